/*
 * Supplies the TimeworkProjectViewModel class-name key from KeyModule.provide() through a
 * Factory<String>, with a null check. One instance is shared through a lazily loaded holder.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkProjectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkProjectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(TimeworkProjectViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized on first access, and JVM class initialization guarantees a single
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final TimeworkProjectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkProjectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
