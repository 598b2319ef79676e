/*
 * Builds TimeworkProjectViewModel from Providers of BaseRepository and TimeworkService. get()
 * resolves both, repository first, and passes them to newInstance, which calls the constructor.
 * create() only captures the providers.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkProjectViewModel_Factory implements Factory<TimeworkProjectViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkProjectViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  /**
   * Every call produces a new ViewModel; the providers' scopes decide dependency reuse.
   */
  @Override
  public TimeworkProjectViewModel get() {
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  /**
   * Defers all resolution to get().
   */
  public static TimeworkProjectViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkProjectViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  /**
   * Constructor shortcut for callers holding both dependencies already.
   */
  public static TimeworkProjectViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkProjectViewModel(baseRepository, timeworkService);
  }
}
