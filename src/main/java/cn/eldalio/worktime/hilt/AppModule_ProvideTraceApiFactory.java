/*
 * Dagger factory for TraceApi that builds it from an OkHttpClient through
 * AppModule.provideTraceApi, reached both from get() and from the static provideTraceApi.
 */
package cn.eldalio.worktime.hilt;

import cn.eldalio.worktime.api.TraceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideTraceApiFactory implements Factory<TraceApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideTraceApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public TraceApi get() {
    return provideTraceApi(okHttpClientProvider.get());
  }

  public static AppModule_ProvideTraceApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideTraceApiFactory(okHttpClientProvider);
  }

  public static TraceApi provideTraceApi(OkHttpClient okHttpClient) {
    // A null from the module throws through Preconditions instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTraceApi(okHttpClient));
  }
}
