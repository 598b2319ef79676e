/*
 * Creates a QuestionViewModel from a BaseRepository and a BaseApi, each taken from its own
 * Provider at the moment get is called. create stores the two providers, get reads them in
 * constructor order, and newInstance calls the constructor. Nothing is cached, so each get returns
 * a new view model.
 */
package cn.eldalio.worktime.main.question;

import cn.eldalio.worktime.api.BaseApi;
import cn.eldalio.worktime.hilt.respo.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionViewModel_Factory implements Factory<QuestionViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<BaseApi> apiProvider;

  public QuestionViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<BaseApi> apiProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public QuestionViewModel get() {
    return newInstance(baseRepositoryProvider.get(), apiProvider.get());
  }

  public static QuestionViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<BaseApi> apiProvider) {
    return new QuestionViewModel_Factory(baseRepositoryProvider, apiProvider);
  }

  /**
   * Usable directly when both dependencies are already built.
   */
  public static QuestionViewModel newInstance(BaseRepository baseRepository, BaseApi api) {
    return new QuestionViewModel(baseRepository, api);
  }
}
