/*
 * Builds WebDAVUserViewModel instances for injection from two providers, one for BaseRepository
 * and one for WebDAVUserDao. get reads both providers at call time and forwards the values to
 * newInstance, which passes them to the constructor as repository first, then DAO; create only
 * wraps the providers.
 */
package cn.eldalio.worktime.module.base.vm;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.base.dao.WebDAVUserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDAVUserViewModel_Factory implements Factory<WebDAVUserViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<WebDAVUserDao> daoProvider;

  public WebDAVUserViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<WebDAVUserDao> daoProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public WebDAVUserViewModel get() {
    // Both providers are queried on every get, so neither the repository nor the DAO is held by
    // this factory.
    return newInstance(baseRepositoryProvider.get(), daoProvider.get());
  }

  public static WebDAVUserViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<WebDAVUserDao> daoProvider) {
    return new WebDAVUserViewModel_Factory(baseRepositoryProvider, daoProvider);
  }

  public static WebDAVUserViewModel newInstance(BaseRepository baseRepository,
      WebDAVUserDao dao) {
    return new WebDAVUserViewModel(baseRepository, dao);
  }
}
