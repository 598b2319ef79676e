/*
 * Creates TimeworkShareViewModel objects for Dagger from three providers: a BaseRepository, a
 * TimeworkService and a TraceApi. get resolves the three providers in that order and passes the
 * results to newInstance, which calls the constructor. create builds the factory from the same
 * three providers. A dependency added to the view model constructor must be added to the fields,
 * the constructor, get, create and newInstance together.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.api.TraceApi;
import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory contract: each call to get produces a view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeworkShareViewModel_Factory implements Factory<TimeworkShareViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  // Third dependency, which only this view model needs among the factories here, and which get
  // resolves last.
  private final Provider<TraceApi> traceApiProvider;

  public TimeworkShareViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider, Provider<TraceApi> traceApiProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
    this.traceApiProvider = traceApiProvider;
  }

  @Override
  public TimeworkShareViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get(), traceApiProvider.get());
  }

  // Static equivalent of the constructor, with the parameter order unchanged.
  public static TimeworkShareViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider, Provider<TraceApi> traceApiProvider) {
    return new TimeworkShareViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider, traceApiProvider);
  }

  // Constructs the view model directly from three resolved objects.
  public static TimeworkShareViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService, TraceApi traceApi) {
    return new TimeworkShareViewModel(baseRepository, timeworkService, traceApi);
  }
}
