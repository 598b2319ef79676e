/*
 * Builds TimeworkWidgetSettingViewModel for Dagger from two providers, a BaseRepository and a
 * TimeworkService. Each get() pulls one value from each provider and hands both to newInstance,
 * which calls the constructor, so each get() yields a new view model.
 */
package cn.eldalio.worktime.module.timework.views.widget;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeworkWidgetSettingViewModel_Factory implements Factory<TimeworkWidgetSettingViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public TimeworkWidgetSettingViewModel_Factory(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  @Override
  public TimeworkWidgetSettingViewModel get() {
    // Java evaluates arguments left to right, so the repository is resolved before the service. A
    // null provider field fails here with NullPointerException, not in create().
    return newInstance(baseRepositoryProvider.get(), timeworkServiceProvider.get());
  }

  public static TimeworkWidgetSettingViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new TimeworkWidgetSettingViewModel_Factory(baseRepositoryProvider, timeworkServiceProvider);
  }

  public static TimeworkWidgetSettingViewModel newInstance(BaseRepository baseRepository,
      TimeworkService timeworkService) {
    return new TimeworkWidgetSettingViewModel(baseRepository, timeworkService);
  }
}
