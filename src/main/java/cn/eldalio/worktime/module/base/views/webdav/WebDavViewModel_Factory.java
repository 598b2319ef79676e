/*
 * Builds WebDavViewModel instances for injection: get pulls a BaseRepository from the held
 * provider at call time and hands it to newInstance, which calls the constructor, while create
 * only wraps a provider in a new factory.
 */
package cn.eldalio.worktime.module.base.views.webdav;

import cn.eldalio.worktime.hilt.respo.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDavViewModel_Factory implements Factory<WebDavViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  public WebDavViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
  }

  @Override
  public WebDavViewModel get() {
    // Each call makes a new view model, and the repository is read from the provider again, so
    // this factory caches nothing.
    return newInstance(baseRepositoryProvider.get());
  }

  public static WebDavViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider    ) {
    return new WebDavViewModel_Factory(baseRepositoryProvider);
  }

  public static WebDavViewModel newInstance(BaseRepository baseRepository) {
    return new WebDavViewModel(baseRepository);
  }
}
