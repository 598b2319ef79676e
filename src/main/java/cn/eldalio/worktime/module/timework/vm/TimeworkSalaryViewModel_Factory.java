/*
 * Builds TimeworkSalaryViewModel objects for Dagger from a BaseRepository provider and a
 * TimeworkService provider. get resolves both providers and passes the results to newInstance,
 * which calls the constructor. create wraps the constructor so the object graph can obtain a
 * factory without calling it directly.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so each call to get yields a new view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeworkSalaryViewModel_Factory implements Factory<TimeworkSalaryViewModel> {
  // Held as a provider, so the repository is looked up each time get runs rather than once at
  // construction.
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkSalaryViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkSalaryViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  public static TimeworkSalaryViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkSalaryViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  // Takes dependencies that are already resolved, so no provider is involved.
  public static TimeworkSalaryViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkSalaryViewModel(baseRepository, timeworkService);
  }
}
