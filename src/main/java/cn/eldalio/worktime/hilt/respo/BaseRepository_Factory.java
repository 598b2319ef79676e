/*
 * Builds a BaseRepository by holding one Provider per constructor argument and asking each for a
 * value only when get is called. create wraps the seven providers into a factory, get pulls one
 * value from every provider, and newInstance passes those values straight to the BaseRepository
 * constructor. No instance is cached here, so each get call builds a new repository.
 */
package cn.eldalio.worktime.hilt.respo;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import cn.eldalio.worktime.api.BaseApi;
import cn.eldalio.worktime.api.ConfigApi;
import cn.eldalio.worktime.api.TraceApi;
import cn.eldalio.worktime.module.base.dao.WebDAVUserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private final Provider<DataStore<Preferences>> datastoreProvider;

  /**
   * apiProvider and baseApiProvider share the type Provider<BaseApi> but fill separate constructor
   * parameters, so their positions in the constructor, create and newInstance must stay aligned.
   */
  private final Provider<BaseApi> apiProvider;

  private final Provider<WebDAVUserDao> webDAVUserDaoProvider;

  private final Provider<TraceApi> traceApiProvider;

  private final Provider<BaseApi> baseApiProvider;

  private final Provider<ConfigApi> configApiProvider;

  private final Provider<Context> contextProvider;

  public BaseRepository_Factory(Provider<DataStore<Preferences>> datastoreProvider,
      Provider<BaseApi> apiProvider, Provider<WebDAVUserDao> webDAVUserDaoProvider,
      Provider<TraceApi> traceApiProvider, Provider<BaseApi> baseApiProvider,
      Provider<ConfigApi> configApiProvider, Provider<Context> contextProvider) {
    this.datastoreProvider = datastoreProvider;
    this.apiProvider = apiProvider;
    this.webDAVUserDaoProvider = webDAVUserDaoProvider;
    this.traceApiProvider = traceApiProvider;
    this.baseApiProvider = baseApiProvider;
    this.configApiProvider = configApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseRepository get() {
    // Values are read in the same order as newInstance's parameters; swapping apiProvider and
    // baseApiProvider would still compile, because both yield a BaseApi.
    return newInstance(datastoreProvider.get(), apiProvider.get(), webDAVUserDaoProvider.get(), traceApiProvider.get(), baseApiProvider.get(), configApiProvider.get(), contextProvider.get());
  }

  public static BaseRepository_Factory create(Provider<DataStore<Preferences>> datastoreProvider,
      Provider<BaseApi> apiProvider, Provider<WebDAVUserDao> webDAVUserDaoProvider,
      Provider<TraceApi> traceApiProvider, Provider<BaseApi> baseApiProvider,
      Provider<ConfigApi> configApiProvider, Provider<Context> contextProvider) {
    return new BaseRepository_Factory(datastoreProvider, apiProvider, webDAVUserDaoProvider, traceApiProvider, baseApiProvider, configApiProvider, contextProvider);
  }

  /**
   * Calls the constructor directly, so it can be used without providers when all seven values are
   * already built.
   */
  public static BaseRepository newInstance(DataStore<Preferences> datastore, BaseApi api,
      WebDAVUserDao webDAVUserDao, TraceApi traceApi, BaseApi baseApi, ConfigApi configApi,
      Context context) {
    return new BaseRepository(datastore, api, webDAVUserDao, traceApi, baseApi, configApi, context);
  }
}
