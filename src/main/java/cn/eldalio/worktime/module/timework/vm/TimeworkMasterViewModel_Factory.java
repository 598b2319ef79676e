/*
 * Assembles TimeworkMasterViewModel for Dagger from three Providers: a BaseRepository, a
 * TimeworkService and a TimeworkAppConfigDao. get() resolves them in that order and passes them to
 * newInstance, which calls the constructor. Unlike the two-argument factories in this package, it
 * also carries the DAO, so the constructor and newInstance must keep the same three-parameter
 * order.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkMasterViewModel_Factory implements Factory<TimeworkMasterViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  private final Provider<TimeworkAppConfigDao> appConfigDaoProvider;

  public TimeworkMasterViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider,
      Provider<TimeworkAppConfigDao> appConfigDaoProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
    this.appConfigDaoProvider = appConfigDaoProvider;
  }

  /**
   * Each call asks all three providers again and builds a new ViewModel. Reuse of the repository,
   * service or DAO depends only on the providers' scopes.
   */
  @Override
  public TimeworkMasterViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get(), appConfigDaoProvider.get());
  }

  /**
   * Keeps the providers for later use without resolving any of them.
   */
  public static TimeworkMasterViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider,
      Provider<TimeworkAppConfigDao> appConfigDaoProvider) {
    return new TimeworkMasterViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider, appConfigDaoProvider);
  }

  /**
   * Direct constructor path for callers that already hold the repository, service and DAO;
   * argument order must match the constructor.
   */
  public static TimeworkMasterViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService, TimeworkAppConfigDao appConfigDao) {
    return new TimeworkMasterViewModel(baseRepository, timeworkService, appConfigDao);
  }
}
