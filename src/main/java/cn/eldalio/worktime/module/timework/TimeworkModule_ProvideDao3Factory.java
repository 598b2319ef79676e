/*
 * Supplies TimeworkDefaultConfigDao for injection: get takes a TimeworkDatabase from the held
 * provider and passes it to provideDao3, which delegates to TimeworkModule.INSTANCE. create wraps
 * a provider in a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkDefaultConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao3Factory implements Factory<TimeworkDefaultConfigDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao3Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkDefaultConfigDao get() {
    // The database is requested from the provider on every get, so this factory keeps no database
    // or DAO of its own.
    return provideDao3(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao3Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao3Factory(appDatabaseProvider);
  }

  public static TimeworkDefaultConfigDao provideDao3(TimeworkDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao3(appDatabase));
  }
}
