/*
 * Exposes TimeworkSalaryViewModel's class-name key as a Dagger Factory<String>. create hands out
 * one lazily built instance. get delegates to provide, which calls KeyModule.provide and checks
 * the result for null before returning it.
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
public final class TimeworkSalaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkSalaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Shares the single holder instance, because the factory has no state and one copy is enough.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide returns null, and otherwise returns the
    // name unchanged.
    return Preconditions.checkNotNullFromProvides(TimeworkSalaryViewModel_HiltModules.KeyModule.provide());
  }

  // Loaded only when create first touches it, so the JVM builds INSTANCE once, on first use.
  private static final class InstanceHolder {
    private static final TimeworkSalaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkSalaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
