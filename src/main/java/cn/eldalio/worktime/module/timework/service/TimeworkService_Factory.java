/*
 * Builds TimeworkService for Dagger from twelve Providers: a base repository, the database, nine
 * DAOs and a trace API. The constructor and `create` only store the providers. Each `get` pulls
 * one value from every provider and hands them positionally to `newInstance`, which calls the
 * TimeworkService constructor. Callers that already hold the dependencies can call `newInstance`
 * directly and skip the providers.
 */
package cn.eldalio.worktime.module.timework.service;

import cn.eldalio.worktime.api.TraceApi;
import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.TimeworkDatabase;
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDataDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkDataDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkDefaultConfigDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkProductFeeDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkProjectDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkSalaryDao;
import cn.eldalio.worktime.module.timework.dao.TimeworkShiftDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeworkService_Factory implements Factory<TimeworkService> {
  // None of the providers is called when the factory is built; each is called only inside `get`.
  private final Provider<BaseRepository> baseRepositoryProvider;

  // The service receives the database itself alongside the individual DAOs, so both must be
  // available.
  private final Provider<TimeworkDatabase> dbProvider;

  private final Provider<TimeworkDataDao> dataDaoProvider;

  private final Provider<TimeworkSalaryDao> salaryDaoProvider;

  private final Provider<TimeworkAwardDao> awardDaoProvider;

  private final Provider<TimeworkDefaultConfigDao> defaultConfigDaoProvider;

  private final Provider<TimeworkAwardDataDao> awardDataDaoProvider;

  private final Provider<TimeworkAppConfigDao> appConfigDaoProvider;

  private final Provider<TimeworkProjectDao> projectDaoProvider;

  private final Provider<TimeworkProductFeeDao> productFeeDaoProvider;

  private final Provider<TimeworkShiftDao> shiftDaoProvider;

  private final Provider<TraceApi> traceApiProvider;

  // The constructor only assigns fields, so creating the factory constructs none of the
  // dependencies.
  public TimeworkService_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkDatabase> dbProvider, Provider<TimeworkDataDao> dataDaoProvider,
      Provider<TimeworkSalaryDao> salaryDaoProvider,
      Provider<TimeworkAwardDao> awardDaoProvider,
      Provider<TimeworkDefaultConfigDao> defaultConfigDaoProvider,
      Provider<TimeworkAwardDataDao> awardDataDaoProvider,
      Provider<TimeworkAppConfigDao> appConfigDaoProvider,
      Provider<TimeworkProjectDao> projectDaoProvider,
      Provider<TimeworkProductFeeDao> productFeeDaoProvider,
      Provider<TimeworkShiftDao> shiftDaoProvider, Provider<TraceApi> traceApiProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.dbProvider = dbProvider;
    this.dataDaoProvider = dataDaoProvider;
    this.salaryDaoProvider = salaryDaoProvider;
    this.awardDaoProvider = awardDaoProvider;
    this.defaultConfigDaoProvider = defaultConfigDaoProvider;
    this.awardDataDaoProvider = awardDataDaoProvider;
    this.appConfigDaoProvider = appConfigDaoProvider;
    this.projectDaoProvider = projectDaoProvider;
    this.productFeeDaoProvider = productFeeDaoProvider;
    this.shiftDaoProvider = shiftDaoProvider;
    this.traceApiProvider = traceApiProvider;
  }

  @Override
  public TimeworkService get() {
    // Every call asks each provider once, in parameter order, and builds a new TimeworkService
    // from the results. If any provider throws, no service is built. Whether the values are shared
    // between calls depends on each provider.
    return newInstance(baseRepositoryProvider.get(), dbProvider.get(), dataDaoProvider.get(), salaryDaoProvider.get(), awardDaoProvider.get(), defaultConfigDaoProvider.get(), awardDataDaoProvider.get(), appConfigDaoProvider.get(), projectDaoProvider.get(), productFeeDaoProvider.get(), shiftDaoProvider.get(), traceApiProvider.get());
  }

  // This static method is equivalent to calling the constructor with the same twelve providers in
  // the same order.
  public static TimeworkService_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkDatabase> dbProvider, Provider<TimeworkDataDao> dataDaoProvider,
      Provider<TimeworkSalaryDao> salaryDaoProvider,
      Provider<TimeworkAwardDao> awardDaoProvider,
      Provider<TimeworkDefaultConfigDao> defaultConfigDaoProvider,
      Provider<TimeworkAwardDataDao> awardDataDaoProvider,
      Provider<TimeworkAppConfigDao> appConfigDaoProvider,
      Provider<TimeworkProjectDao> projectDaoProvider,
      Provider<TimeworkProductFeeDao> productFeeDaoProvider,
      Provider<TimeworkShiftDao> shiftDaoProvider, Provider<TraceApi> traceApiProvider) {
    return new TimeworkService_Factory(baseRepositoryProvider, dbProvider, dataDaoProvider, salaryDaoProvider, awardDaoProvider, defaultConfigDaoProvider, awardDataDaoProvider, appConfigDaoProvider, projectDaoProvider, productFeeDaoProvider, shiftDaoProvider, traceApiProvider);
  }

  // The parameters are matched by position to the TimeworkService constructor. Since all twelve
  // have distinct types, passing two of them in the wrong order fails to compile.
  public static TimeworkService newInstance(BaseRepository baseRepository, TimeworkDatabase db,
      TimeworkDataDao dataDao, TimeworkSalaryDao salaryDao, TimeworkAwardDao awardDao,
      TimeworkDefaultConfigDao defaultConfigDao, TimeworkAwardDataDao awardDataDao,
      TimeworkAppConfigDao appConfigDao, TimeworkProjectDao projectDao,
      TimeworkProductFeeDao productFeeDao, TimeworkShiftDao shiftDao, TraceApi traceApi) {
    return new TimeworkService(baseRepository, db, dataDao, salaryDao, awardDao, defaultConfigDao, awardDataDao, appConfigDao, projectDao, productFeeDao, shiftDao, traceApi);
  }
}
