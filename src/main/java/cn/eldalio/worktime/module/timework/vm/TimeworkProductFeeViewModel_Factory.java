/*
 * Creates TimeworkProductFeeViewModel from Providers of BaseRepository and TimeworkService. get()
 * resolves the repository, then the service, and calls newInstance, which invokes the constructor.
 * create() stores the providers unresolved.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkProductFeeViewModel_Factory implements Factory<TimeworkProductFeeViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkProductFeeViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  /**
   * Returns a fresh ViewModel each time; whether dependencies are shared comes from the providers'
   * scopes.
   */
  @Override
  public TimeworkProductFeeViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  /**
   * No provider is read until get() runs.
   */
  public static TimeworkProductFeeViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkProductFeeViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  /**
   * Builds the ViewModel straight from existing dependencies, bypassing the providers.
   */
  public static TimeworkProductFeeViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkProductFeeViewModel(baseRepository, timeworkService);
  }
}
