/*
 * Supplies TimeworkProjectDao for injection: get takes a TimeworkDatabase from the held provider
 * and passes it to provideDao7, which delegates to TimeworkModule.INSTANCE. create wraps a
 * provider in a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkProjectDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao7Factory implements Factory<TimeworkProjectDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao7Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkProjectDao get() {
    // The provider is read on each call, so this factory holds no database or DAO between calls.
    return provideDao7(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao7Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao7Factory(appDatabaseProvider);
  }

  public static TimeworkProjectDao provideDao7(TimeworkDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao7(appDatabase));
  }
}
