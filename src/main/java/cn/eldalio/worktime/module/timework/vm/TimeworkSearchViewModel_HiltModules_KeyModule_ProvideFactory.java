/*
 * Turns KeyModule's class-name string for TimeworkSearchViewModel into a Dagger Factory<String>.
 * All callers of create share a single instance, built lazily by a holder class. get goes through
 * provide, which adds a null check around KeyModule.provide.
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
public final class TimeworkSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance held by InstanceHolder, not a new object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from KeyModule.provide would raise a NullPointerException here, but the module
    // returns a string literal.
    return Preconditions.checkNotNullFromProvides(TimeworkSearchViewModel_HiltModules.KeyModule.provide());
  }

  // Class initialization on first access builds INSTANCE exactly once.
  private static final class InstanceHolder {
    private static final TimeworkSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
