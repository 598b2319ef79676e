/*
 * Builds TimeworkAppConfigViewModel for Dagger from providers of BaseRepository,
 * TimeworkAppConfigDao and TimeworkService. The factory keeps the providers unresolved. Each get()
 * resolves them in that order and passes them to newInstance, so every call returns a new view
 * model.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkAppConfigViewModel_Factory implements Factory<TimeworkAppConfigViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  /**
   * Unlike the ordering in BatchAddViewModel_Factory, the DAO provider comes second here, matching
   * this view model's constructor.
   */
  private final Provider<TimeworkAppConfigDao> daoProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkAppConfigViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkAppConfigDao> daoProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.daoProvider = daoProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkAppConfigViewModel get() {
    // Arguments are evaluated left to right, so the DAO is fetched before the service. A null
    // provider field throws NullPointerException here.
    return newInstance(baseRepositoryProvider.get(), daoProvider.get(), timeworkServiceProvider.get());
  }

  public static TimeworkAppConfigViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider, Provider<TimeworkAppConfigDao> daoProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkAppConfigViewModel_Factory(baseRepositoryProvider, daoProvider, timeworkServiceProvider);
  }

  public static TimeworkAppConfigViewModel newInstance(BaseRepository baseRepository,
      TimeworkAppConfigDao dao, TimeworkService timeworkService) {
    return new TimeworkAppConfigViewModel(baseRepository, dao, timeworkService);
  }
}
