/*
 * Fills MainActivity's two injected fields with lazy handles instead of built objects.
 * injectMembers wraps each Provider in DoubleCheck.lazy and hands the result to a static setter
 * that writes the field directly. The repository and the service are therefore created only on the
 * first get call on each handle, and later calls on that handle return the same object.
 */
package cn.eldalio.worktime.main;

import cn.eldalio.worktime.hilt.respo.BaseRepository;
import cn.eldalio.worktime.module.timework.service.TimeworkService;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<TimeworkService> timeworkServiceProvider;

  public MainActivity_MembersInjector(Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.timeworkServiceProvider = timeworkServiceProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<TimeworkService> timeworkServiceProvider) {
    return new MainActivity_MembersInjector(baseRepositoryProvider, timeworkServiceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A new Lazy is made on every injectMembers call, so each MainActivity instance gets its own
    // handle.
    injectBaseRepositoryProvider(instance, DoubleCheck.lazy(baseRepositoryProvider));
    injectTimeworkServiceProvider(instance, DoubleCheck.lazy(timeworkServiceProvider));
  }

  /**
   * Assigns the field directly, so MainActivity.baseRepositoryProvider must be visible within this
   * package.
   */
  public static void injectBaseRepositoryProvider(MainActivity instance,
      Lazy<BaseRepository> baseRepositoryProvider) {
    instance.baseRepositoryProvider = baseRepositoryProvider;
  }

  public static void injectTimeworkServiceProvider(MainActivity instance,
      Lazy<TimeworkService> timeworkServiceProvider) {
    instance.timeworkServiceProvider = timeworkServiceProvider;
  }
}
