/*
 * Supplies TimeworkAwardDataDao for injection: get takes a TimeworkDatabase from the held provider
 * and passes it to provideDao5, which delegates to TimeworkModule.INSTANCE. create wraps a
 * provider in a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao5Factory implements Factory<TimeworkAwardDataDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao5Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkAwardDataDao get() {
    // Every get repeats the database lookup and the module call, so no DAO is cached in this
    // class.
    return provideDao5(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao5Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao5Factory(appDatabaseProvider);
  }

  public static TimeworkAwardDataDao provideDao5(TimeworkDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao5(appDatabase));
  }
}
