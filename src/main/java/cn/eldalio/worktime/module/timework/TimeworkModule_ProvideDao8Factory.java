/*
 * Supplies TimeworkProductFeeDao for injection: get takes a TimeworkDatabase from the held
 * provider and passes it to provideDao8, which delegates to TimeworkModule.INSTANCE. create wraps
 * a provider in a new factory.
 */
package cn.eldalio.worktime.module.timework;

import cn.eldalio.worktime.module.timework.dao.TimeworkProductFeeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDao8Factory implements Factory<TimeworkProductFeeDao> {
  private final Provider<TimeworkDatabase> appDatabaseProvider;

  public TimeworkModule_ProvideDao8Factory(Provider<TimeworkDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TimeworkProductFeeDao get() {
    return provideDao8(appDatabaseProvider.get());
  }

  public static TimeworkModule_ProvideDao8Factory create(
      Provider<TimeworkDatabase> appDatabaseProvider) {
    return new TimeworkModule_ProvideDao8Factory(appDatabaseProvider);
  }

  public static TimeworkProductFeeDao provideDao8(TimeworkDatabase appDatabase) {
    // A null DAO from the module triggers an exception here instead of reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDao8(appDatabase));
  }
}
