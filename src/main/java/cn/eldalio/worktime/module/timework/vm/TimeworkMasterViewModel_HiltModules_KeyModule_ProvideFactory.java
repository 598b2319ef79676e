/*
 * Exposes the class-name key from TimeworkMasterViewModel_HiltModules.KeyModule.provide() as a
 * Factory<String>. It null-checks the value and returns one shared instance from create().
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkMasterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkMasterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(TimeworkMasterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built on first reference to the holder; JVM class initialization runs it once.
   */
  private static final class InstanceHolder {
    private static final TimeworkMasterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkMasterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
