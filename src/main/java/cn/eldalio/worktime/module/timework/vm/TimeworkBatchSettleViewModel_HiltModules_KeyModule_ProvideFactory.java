/*
 * Exposes the string from TimeworkBatchSettleViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory<String>. Every caller of create() shares one instance, and get() and the static
 * provide() return the same checked value.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkBatchSettleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkBatchSettleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key cannot
    // reach the set of keys.
    return Preconditions.checkNotNullFromProvides(TimeworkBatchSettleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only on first use of INSTANCE. The JVM's class initialization
   * then builds the singleton once, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final TimeworkBatchSettleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkBatchSettleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
