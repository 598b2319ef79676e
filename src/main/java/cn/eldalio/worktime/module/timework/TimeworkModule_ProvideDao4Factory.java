/*
 * Supplies TimeworkDataDao for injection: get takes a TimeworkDatabase from the held provider and
 * passes it to provideDao4, which delegates to TimeworkModule.INSTANCE. create wraps a provider in
 * a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao4Factory implements Factory<TimeworkDataDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao4Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkDataDao get() {
    return provideDao4(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao4Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao4Factory(appDatabaseProvider);
  }

  public static TimeworkDataDao provideDao4(TimeworkDatabase appDatabase) {
    // A null result from the module is turned into an exception here rather than passed on to the
    // code that injects the DAO.
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao4(appDatabase));
  }
}
