/*
 * Creates TimeworkDefaultConfigViewModel instances from two Providers, a BaseRepository and a
 * TimeworkService. get() resolves both in that order and passes them to newInstance, which calls
 * the constructor. create() stores the providers without resolving them.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkDefaultConfigViewModel_Factory implements Factory<TimeworkDefaultConfigViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkDefaultConfigViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  /**
   * Each call yields a fresh ViewModel; the providers decide whether the repository and service
   * objects are reused.
   */
  @Override
  public TimeworkDefaultConfigViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  /**
   * Resolves nothing here; the providers are only read when get() is invoked.
   */
  public static TimeworkDefaultConfigViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkDefaultConfigViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  /**
   * Static entry to the constructor for callers that already hold both dependencies.
   */
  public static TimeworkDefaultConfigViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkDefaultConfigViewModel(baseRepository, timeworkService);
  }
}
