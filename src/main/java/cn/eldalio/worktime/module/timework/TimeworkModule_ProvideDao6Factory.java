/*
 * Supplies TimeworkAppConfigDao for injection: get takes a TimeworkDatabase from the held provider
 * and passes it to provideDao6, which delegates to TimeworkModule.INSTANCE. create wraps a
 * provider in a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao6Factory implements Factory<TimeworkAppConfigDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao6Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkAppConfigDao get() {
    return provideDao6(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao6Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao6Factory(appDatabaseProvider);
  }

  public static TimeworkAppConfigDao provideDao6(TimeworkDatabase appDatabase) {
    // checkNotNullFromProvides throws when the module hands back null, so the failure points at
    // this providing method.
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao6(appDatabase));
  }
}
