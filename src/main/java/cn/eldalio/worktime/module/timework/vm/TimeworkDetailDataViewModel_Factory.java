/*
 * Produces TimeworkDetailDataViewModel objects from Providers of BaseRepository and
 * TimeworkService. get() pulls one value from each, repository first, then calls newInstance,
 * which runs the constructor. create() only captures the providers.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkDetailDataViewModel_Factory implements Factory<TimeworkDetailDataViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkDetailDataViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  /**
   * A new ViewModel comes back on every call; whether the dependencies are shared is up to the
   * providers' scopes.
   */
  @Override
  public TimeworkDetailDataViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  /**
   * Nothing is resolved here; both providers are first read inside get().
   */
  public static TimeworkDetailDataViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkDetailDataViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  /**
   * Constructs the ViewModel directly from ready dependencies, with no Provider indirection.
   */
  public static TimeworkDetailDataViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkDetailDataViewModel(baseRepository, timeworkService);
  }
}
