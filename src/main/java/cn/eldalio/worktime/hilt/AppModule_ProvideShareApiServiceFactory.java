/*
 * Dagger factory for ShareApi: get() fetches an OkHttpClient from the injected provider and passes
 * it to AppModule.provideShareApiService, returning the result.
 */
package cn.eldalio.worktime.hilt;

import cn.eldalio.worktime.api.ShareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideShareApiServiceFactory implements Factory<ShareApi> {
  /**
   * Read on each get(), not at construction, so the client is looked up only when a ShareApi is
   * requested.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideShareApiServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ShareApi get() {
    return provideShareApiService(okHttpClientProvider.get());
  }

  public static AppModule_ProvideShareApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideShareApiServiceFactory(okHttpClientProvider);
  }

  public static ShareApi provideShareApiService(OkHttpClient okHttpClient) {
    // A null from the module throws rather than being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShareApiService(okHttpClient));
  }
}
