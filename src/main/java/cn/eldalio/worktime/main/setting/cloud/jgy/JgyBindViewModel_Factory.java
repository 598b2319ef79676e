/*
 * Creates a JgyBindViewModel from the BaseRepository it obtains from a Provider when get is
 * called. get delegates to newInstance, which calls the constructor, so every call produces a new
 * view model holding whatever repository the provider returns.
 */
package cn.eldalio.worktime.main.setting.cloud.jgy;

import cn.eldalio.worktime.hilt.respo.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JgyBindViewModel_Factory implements Factory<JgyBindViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  public JgyBindViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public JgyBindViewModel get() {
    return newInstance(baseRepositoryProvider.get());
  }

  public static JgyBindViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider) {
    return new JgyBindViewModel_Factory(baseRepositoryProvider);
  }

  public static JgyBindViewModel newInstance(BaseRepository baseRepository) {
    return new JgyBindViewModel(baseRepository);
  }
}
