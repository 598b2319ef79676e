/*
 * Creates a LocalBackupViewModel from the BaseRepository supplied by a Provider, reading the
 * provider only when get is called. create wraps the provider, get forwards to newInstance, and
 * newInstance calls the constructor, so no view model is reused between calls.
 */
package cn.eldalio.worktime.main.setting.local;

import cn.eldalio.worktime.hilt.respo.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalBackupViewModel_Factory implements Factory<LocalBackupViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  public LocalBackupViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public LocalBackupViewModel get() {
    return newInstance(baseRepositoryProvider.get());
  }

  public static LocalBackupViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider) {
    return new LocalBackupViewModel_Factory(baseRepositoryProvider);
  }

  public static LocalBackupViewModel newInstance(BaseRepository baseRepository) {
    return new LocalBackupViewModel(baseRepository);
  }
}
