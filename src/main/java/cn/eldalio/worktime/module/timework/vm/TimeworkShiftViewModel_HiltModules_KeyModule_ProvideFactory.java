/*
 * Makes the TimeworkShiftViewModel key string available as a Dagger Factory<String>. create
 * returns one shared instance built on first use. get delegates to provide, which null-checks
 * KeyModule.provide before returning its value.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TimeworkShiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkShiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the holder's single instance rather than creating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null, and otherwise returns the
    // literal name.
    return Preconditions.checkNotNullFromProvides(TimeworkShiftViewModel_HiltModules.KeyModule.provide());
  }

  // Initialized by the JVM on first access, so INSTANCE is built lazily and once.
  private static final class InstanceHolder {
    private static final TimeworkShiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkShiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
