/*
 * Turns KeyModule.provide() into a Dagger Factory of String. get() delegates to provide(), which
 * fails on a null key, and create() returns a single shared instance.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkAppConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkAppConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimeworkAppConfigViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized once, on the first create() call, so INSTANCE is built lazily
   * without locks.
   */
  private static final class InstanceHolder {
    private static final TimeworkAppConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkAppConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
