/*
 * Supplies Dagger with SecretViewModel instances: the repository and context providers are stored
 * when the factory is built, and each get() call pulls both and passes them to the view model's
 * constructor through newInstance.
 */
package cn.eldalio.worktime.ui.component.nav;

import android.content.Context;

import cn.eldalio.worktime.hilt.respo.BaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecretViewModel_Factory implements Factory<SecretViewModel> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SecretViewModel_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<Context> contextProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecretViewModel get() {
    // Both providers are asked again on every call, so this factory never caches a view model and
    // each result gets whatever the bindings supply at that moment.
    return newInstance(baseRepositoryProvider.get(), contextProvider.get());
  }

  public static SecretViewModel_Factory create(Provider<BaseRepository> baseRepositoryProvider,
      Provider<Context> contextProvider) {
    return new SecretViewModel_Factory(baseRepositoryProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * providers.
   */
  public static SecretViewModel newInstance(BaseRepository baseRepository, Context context) {
    return new SecretViewModel(baseRepository, context);
  }
}
