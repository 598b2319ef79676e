/*
 * Builds TimeworkCloudManageViewModel objects for Dagger from three Providers kept in final
 * fields. get() resolves the repository, then the TimeworkService, then the TraceApi, and hands
 * the three values to newInstance, which calls the constructor. create() only wraps the providers
 * and resolves nothing until get() runs.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.api.TraceApi;
import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkCloudManageViewModel_Factory implements Factory<TimeworkCloudManageViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> baseServiceProvider;

  private final Provider<TraceApi> traceApiProvider;

  public TimeworkCloudManageViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> baseServiceProvider, Provider<TraceApi> traceApiProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.baseServiceProvider = baseServiceProvider;
    this.traceApiProvider = traceApiProvider;
  }

  /**
   * Each call asks every provider again and returns a new ViewModel. Whether the three
   * dependencies are shared between calls depends only on how their providers are scoped.
   */
  @Override
  public TimeworkCloudManageViewModel get() {
    return newInstance(baseRepositoryProvider.get(), baseServiceProvider.get(), traceApiProvider.get());
  }

  /**
   * Same as calling the constructor; it keeps the providers without touching them.
   */
  public static TimeworkCloudManageViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> baseServiceProvider, Provider<TraceApi> traceApiProvider) {
    return new TimeworkCloudManageViewModel_Factory(baseRepositoryProvider, baseServiceProvider, traceApiProvider);
  }

  /**
   * Static route to the constructor for callers that already hold the three dependencies, such as
   * tests, with no Provider involved.
   */
  public static TimeworkCloudManageViewModel newInstance(BaseRepository baseRepository,
      TimeworkService baseService, TraceApi traceApi) {
    return new TimeworkCloudManageViewModel(baseRepository, baseService, traceApi);
  }
}
