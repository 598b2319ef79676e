/*
 * Supplies TimeworkAwardDao for injection: get takes a TimeworkDatabase from the held provider and
 * passes it to provideDao2, which delegates to TimeworkModule.INSTANCE. create wraps a provider in
 * a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao2Factory implements Factory<TimeworkAwardDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao2Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkAwardDao get() {
    return provideDao2(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao2Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao2Factory(appDatabaseProvider);
  }

  public static TimeworkAwardDao provideDao2(TimeworkDatabase appDatabase) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // DAO from this path.
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao2(appDatabase));
  }
}
