/*
 * Supplies TimeworkSearchViewModel instances to Dagger. The factory keeps a BaseRepository
 * provider and a TimeworkService provider. get asks each for its value and hands the results to
 * newInstance, which calls the constructor. create is the static way to build the factory from the
 * two providers.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger's Factory contract: get is called whenever the graph needs a view model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeworkSearchViewModel_Factory implements Factory<TimeworkSearchViewModel> {
  // Queried only inside get, once per view model built.
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkSearchViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkSearchViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  // Same as calling the constructor directly, and the providers are stored unchanged.
  public static TimeworkSearchViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkSearchViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  // Builds the view model from already resolved objects, with no provider lookup.
  public static TimeworkSearchViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkSearchViewModel(baseRepository, timeworkService);
  }
}
