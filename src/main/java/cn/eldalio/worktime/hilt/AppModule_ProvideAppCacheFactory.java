/*
 * Dagger factory that supplies the Preferences DataStore by taking a Context from its provider and
 * passing it to AppModule.provideAppCache. Both get() and the static provideAppCache run the
 * module method anew on every call.
 */
package cn.eldalio.worktime.hilt;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppCacheFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideAppCacheFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // The Context is fetched on each call, so the provider decides whether one Context is shared.
    return provideAppCache(appContextProvider.get());
  }

  public static AppModule_ProvideAppCacheFactory create(Provider<Context> appContextProvider) {
    return new AppModule_ProvideAppCacheFactory(appContextProvider);
  }

  public static DataStore<Preferences> provideAppCache(Context appContext) {
    // A null from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppCache(appContext));
  }
}
