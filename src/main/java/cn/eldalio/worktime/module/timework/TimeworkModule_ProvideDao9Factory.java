/*
 * Supplies TimeworkShiftDao for injection: get takes a TimeworkDatabase from the held provider and
 * passes it to provideDao9, which delegates to TimeworkModule.INSTANCE. create wraps a provider in
 * a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkShiftDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao9Factory implements Factory<TimeworkShiftDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao9Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkShiftDao get() {
    return provideDao9(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao9Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao9Factory(appDatabaseProvider);
  }

  public static TimeworkShiftDao provideDao9(TimeworkDatabase appDatabase) {
    // checkNotNullFromProvides turns a null return from the module into an immediate exception, so
    // no null DAO is handed out.
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao9(appDatabase));
  }
}
