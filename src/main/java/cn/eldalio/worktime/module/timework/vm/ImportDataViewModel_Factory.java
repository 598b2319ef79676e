/*
 * Builds ImportDataViewModel for Dagger from providers of BaseRepository, TimeworkService and
 * ShareApi. Providers are stored as given. Each get() resolves the repository, service and API in
 * that order and passes them to newInstance, which calls the constructor, so each call returns a
 * new instance.
 */
package cn.eldalio.worktime.module.timework.vm;

import cn.eldalio.worktime.api.ShareApi;
import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportDataViewModel_Factory implements Factory<ImportDataViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> serviceProvider;

  private final Provider<ShareApi> apiProvider;

  public ImportDataViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> serviceProvider, Provider<ShareApi> apiProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public ImportDataViewModel get() {
    // A null provider field throws NullPointerException here rather than at create().
    return newInstance(baseRepositoryProvider.get(), serviceProvider.get(), apiProvider.get());
  }

  public static ImportDataViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> serviceProvider, Provider<ShareApi> apiProvider) {
    return new ImportDataViewModel_Factory(baseRepositoryProvider, serviceProvider, apiProvider);
  }

  /**
   * Usable directly when all three dependencies are already resolved.
   */
  public static ImportDataViewModel newInstance(BaseRepository baseRepository,
      TimeworkService service, ShareApi api) {
    return new ImportDataViewModel(baseRepository, service, api);
  }
}
