/*
 * Gives Dagger a Factory<String> for the class-name key that
 * TimeworkCloudManageViewModel_HiltModules.KeyModule.provide() returns. It null-checks that value
 * and shares one instance through a lazily initialized holder.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkCloudManageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkCloudManageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(TimeworkCloudManageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The singleton is created on first access to InstanceHolder, and JVM class initialization
   * guarantees this happens once.
   */
  private static final class InstanceHolder {
    private static final TimeworkCloudManageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkCloudManageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
