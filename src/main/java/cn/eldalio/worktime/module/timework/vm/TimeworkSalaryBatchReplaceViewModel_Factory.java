/*
 * Builds TimeworkSalaryBatchReplaceViewModel objects for Dagger. The factory holds a provider for
 * a BaseRepository and a provider for a TimeworkService, asks each for a value, and passes both to
 * the view model constructor. Callers get the factory through create and then call get for each
 * instance they need. newInstance is the static path for when both dependencies are already
 * resolved.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the object graph can request the view model through get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeworkSalaryBatchReplaceViewModel_Factory implements Factory<TimeworkSalaryBatchReplaceViewModel> {
  // Stays unresolved until get is called, and only get queries it.
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkSalaryBatchReplaceViewModel_Factory(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkSalaryBatchReplaceViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  // Static equivalent of the constructor, with the same argument order.
  public static TimeworkSalaryBatchReplaceViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkSalaryBatchReplaceViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  // Skips the providers and passes the given objects straight to the constructor.
  public static TimeworkSalaryBatchReplaceViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkSalaryBatchReplaceViewModel(baseRepository, timeworkService);
  }
}
