/*
 * Builds TimeworkAwardViewModel for Dagger from providers of BaseRepository and TimeworkService.
 * The constructor only stores the providers. get() resolves both, repository first, and passes
 * them to newInstance, which calls the constructor, so each get() returns a new view model.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkAwardViewModel_Factory implements Factory<TimeworkAwardViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkAwardViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkAwardViewModel get() {
    // A null provider field surfaces here as NullPointerException, since create() and the
    // constructor do not check their arguments.
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  public static TimeworkAwardViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkAwardViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  public static TimeworkAwardViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkAwardViewModel(baseRepository, timeworkService);
  }
}
