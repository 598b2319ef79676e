/*
 * Dagger factory for the BaseApi binding, which the module method calls a festival API service.
 * Each get() takes an OkHttpClient from the provider and builds the service through
 * AppModule.provideFestivalApiService.
 */
package cn.eldalio.worktime.hilt;

import cn.eldalio.worktime.api.BaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideFestivalApiServiceFactory implements Factory<BaseApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideFestivalApiServiceFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BaseApi get() {
    return provideFestivalApiService(okHttpClientProvider.get());
  }

  public static AppModule_ProvideFestivalApiServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideFestivalApiServiceFactory(okHttpClientProvider);
  }

  /**
   * Wraps the module call in a non-null check, so a null from the module fails at injection time.
   */
  public static BaseApi provideFestivalApiService(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFestivalApiService(okHttpClient));
  }
}
