/*
 * Builds CalculatorViewModel instances for Dagger. The factory holds a Provider of BaseRepository,
 * and each get() resolves that provider and passes the result to newInstance, which calls the
 * constructor.
 */
package cn.eldalio.worktime.module.timework.views.salary;

import cn.eldalio.worktime.hilt.respo.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalculatorViewModel_Factory implements Factory<CalculatorViewModel> {
  /**
   * Resolved lazily, so get() asks it for a repository on every call instead of once at
   * construction.
   */
  private final Provider<BaseRepository> baseRepositoryProvider;

  public CalculatorViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public CalculatorViewModel get() {
    return newInstance(baseRepositoryProvider.get());
  }

  public static CalculatorViewModel_Factory create(
      Provider<BaseRepository> baseRepositoryProvider) {
    return new CalculatorViewModel_Factory(baseRepositoryProvider);
  }

  public static CalculatorViewModel newInstance(BaseRepository baseRepository) {
    return new CalculatorViewModel(baseRepository);
  }
}
