/*
 * Supplies TimeworkStatViewModel instances to Dagger. It keeps a BaseRepository provider and a
 * TimeworkService provider. get resolves both and passes them through newInstance to the
 * constructor. create wraps the two providers in a new factory.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory implementation: get is called whenever the graph needs a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeworkStatViewModel_Factory implements Factory<TimeworkStatViewModel> {
  // Resolved only when get runs, never at construction.
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkStatViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkStatViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  // Equivalent to the constructor, and stores both providers unchanged.
  public static TimeworkStatViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkStatViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  // Uses already resolved dependencies, so no provider is queried.
  public static TimeworkStatViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkStatViewModel(baseRepository, timeworkService);
  }
}
