/*
 * Supplies Dagger with SwipeViewModel instances from a single repository provider; each get() call
 * asks that provider again and hands the result to the constructor via newInstance, so no instance
 * is kept in the factory.
 */
package cn.eldalio.worktime.ui.component.nav;

import cn.eldalio.worktime.hilt.respo.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwipeViewModel_Factory implements Factory<SwipeViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  public SwipeViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public SwipeViewModel get() {
    return newInstance(baseRepositoryProvider.get());
  }

  public static SwipeViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider) {
    return new SwipeViewModel_Factory(baseRepositoryProvider);
  }

  /**
   * Lets code that already has a repository build the view model without a provider.
   */
  public static SwipeViewModel newInstance(BaseRepository baseRepository) {
    return new SwipeViewModel(baseRepository);
  }
}
