/*
 * Dagger factory for ConfigApi: get() pulls an OkHttpClient from its provider and hands it to
 * AppModule.provideConfigApiService, so the service uses whatever client the graph binds.
 */
package cn.eldalio.worktime.hilt;

import cn.eldalio.worktime.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideConfigApiServiceFactory implements Factory<ConfigApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideConfigApiServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ConfigApi get() {
    return provideConfigApiService(okHttpClientProvider.get());
  }

  public static AppModule_ProvideConfigApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideConfigApiServiceFactory(okHttpClientProvider);
  }

  /**
   * Static entry point that needs no factory instance; it throws if the module returns null rather
   * than passing null on.
   */
  public static ConfigApi provideConfigApiService(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfigApiService(okHttpClient));
  }
}
