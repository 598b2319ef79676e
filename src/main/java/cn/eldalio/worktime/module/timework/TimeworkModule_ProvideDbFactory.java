/*
 * Supplies the TimeworkDatabase for injection: get takes an Android Context from the held provider
 * and passes it to provideDb, which delegates to TimeworkModule.INSTANCE and throws if the result
 * is null. The DAO factories in this package each take a TimeworkDatabase provider as input.
 */
package cn.eldalio.worktime.module.timework;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeworkModule_ProvideDbFactory implements Factory<TimeworkDatabase> {
  private final Provider<Context> appContextProvider;

  public TimeworkModule_ProvideDbFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TimeworkDatabase get() {
    // Every get calls provideDb again, and this class keeps no database instance of its own.
    return provideDb(appContextProvider.get());
  }

  public static TimeworkModule_ProvideDbFactory create(Provider<Context> appContextProvider) {
    return new TimeworkModule_ProvideDbFactory(appContextProvider);
  }

  public static TimeworkDatabase provideDb(Context appContext) {
    return Preconditions.checkNotNullFromProvides(TimeworkModule.INSTANCE.provideDb(appContext));
  }
}
