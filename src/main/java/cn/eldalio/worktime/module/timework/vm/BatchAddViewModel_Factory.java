/*
 * Builds BatchAddViewModel for Dagger from three providers: BaseRepository, TimeworkService and
 * TimeworkAppConfigDao. The constructor stores the providers without resolving them. Each get()
 * resolves all three in that order and passes them to newInstance, so every call produces a fresh
 * view model from whatever the providers return at that moment.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BatchAddViewModel_Factory implements Factory<BatchAddViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  private final Provider<TimeworkAppConfigDao> appConfigDaoProvider;

  public BatchAddViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider,
      Provider<TimeworkAppConfigDao> appConfigDaoProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
    this.appConfigDaoProvider = appConfigDaoProvider;
  }

  @Override
  public BatchAddViewModel get() {
    // Argument order must match the BatchAddViewModel constructor (repository, service, DAO). A
    // null provider field throws NullPointerException here.
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get(), appConfigDaoProvider.get());
  }

  public static BatchAddViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider,
      Provider<TimeworkAppConfigDao> appConfigDaoProvider) {
    return new BatchAddViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider, appConfigDaoProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build the view model without
   * providers.
   */
  public static BatchAddViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService, TimeworkAppConfigDao appConfigDao) {
    return new BatchAddViewModel(baseRepository, timeworkService, appConfigDao);
  }
}
