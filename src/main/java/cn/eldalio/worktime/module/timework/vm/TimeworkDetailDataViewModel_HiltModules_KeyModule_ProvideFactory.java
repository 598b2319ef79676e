/*
 * Supplies the TimeworkDetailDataViewModel class-name key from KeyModule.provide() as a
 * Factory<String>, with a null check. One shared instance is held in a lazily initialized holder.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkDetailDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkDetailDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method raises an exception here rather than entering the key set.
    return Preconditions.checkNotNullFromProvides(TimeworkDetailDataViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on first access; JVM class loading ensures one instance.
   */
  private static final class InstanceHolder {
    private static final TimeworkDetailDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkDetailDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
