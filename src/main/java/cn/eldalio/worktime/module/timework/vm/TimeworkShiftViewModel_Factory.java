/*
 * Produces TimeworkShiftViewModel objects for Dagger. The factory stores a BaseRepository provider
 * and a TimeworkService provider. get resolves both and calls newInstance, which invokes the
 * constructor. create offers a static way to wrap the two providers.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, and every call to get yields a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeworkShiftViewModel_Factory implements Factory<TimeworkShiftViewModel> {
  // Looked up lazily: get queries it each time it builds a view model.
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkShiftViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkShiftViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  // Static alternative to the constructor that keeps the same provider order.
  public static TimeworkShiftViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkShiftViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  // Calls the constructor with dependencies the caller has already resolved.
  public static TimeworkShiftViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkShiftViewModel(baseRepository, timeworkService);
  }
}
