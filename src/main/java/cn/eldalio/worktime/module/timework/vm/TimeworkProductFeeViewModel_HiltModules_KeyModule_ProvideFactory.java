/*
 * Wraps TimeworkProductFeeViewModel_HiltModules.KeyModule.provide() as a Factory<String>. It
 * null-checks the class name and shares one instance created lazily by a holder class.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkProductFeeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkProductFeeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the module returns null.
    return Preconditions.checkNotNullFromProvides(TimeworkProductFeeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this class on first use, so INSTANCE is created once.
   */
  private static final class InstanceHolder {
    private static final TimeworkProductFeeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkProductFeeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
