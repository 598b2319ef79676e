/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. get() and the static provide() return
 * the key after a non-null check, and create() returns one shared instance.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkAwardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkAwardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimeworkAwardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates this once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final TimeworkAwardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkAwardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
