/*
 * Supplies TimeworkSalaryDao for injection: get takes a TimeworkDatabase from the held provider
 * and passes it to provideDao1, which delegates to the singleton TimeworkModule.INSTANCE. create
 * wraps a provider in a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkSalaryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao1Factory implements Factory<TimeworkSalaryDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao1Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkSalaryDao get() {
    return provideDao1(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao1Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao1Factory(appDatabaseProvider);
  }

  public static TimeworkSalaryDao provideDao1(TimeworkDatabase appDatabase) {
    // A null DAO from the module makes checkNotNullFromProvides throw here, so the failure shows
    // at the providing method instead of at a later use.
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao1(appDatabase));
  }
}
