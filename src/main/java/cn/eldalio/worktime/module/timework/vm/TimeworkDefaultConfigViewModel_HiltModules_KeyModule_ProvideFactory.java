/*
 * Wraps TimeworkDefaultConfigViewModel_HiltModules.KeyModule.provide() in a Factory<String>. It
 * null-checks the returned class name and serves one shared instance from a lazily loaded holder.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkDefaultConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkDefaultConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module ever returns null, instead of passing a null key on.
    return Preconditions.checkNotNullFromProvides(TimeworkDefaultConfigViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first reference, so INSTANCE is built once, the first time
   * create() is called.
   */
  private static final class InstanceHolder {
    private static final TimeworkDefaultConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkDefaultConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
