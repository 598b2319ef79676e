/*
 * Builds TimeworkBatchSettleViewModel for Dagger from providers of BaseRepository and
 * TimeworkService. The providers stay unresolved until get(), which resolves the repository and
 * then the service and passes both to newInstance, so each call yields a new view model.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkBatchSettleViewModel_Factory implements Factory<TimeworkBatchSettleViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkBatchSettleViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkBatchSettleViewModel get() {
    // Each call asks both providers again. A null provider field throws NullPointerException here,
    // not in create().
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  public static TimeworkBatchSettleViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkBatchSettleViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies skip the providers.
   */
  public static TimeworkBatchSettleViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkBatchSettleViewModel(baseRepository, timeworkService);
  }
}
