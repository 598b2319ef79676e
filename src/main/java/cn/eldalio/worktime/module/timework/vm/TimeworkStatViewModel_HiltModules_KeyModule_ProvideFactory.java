/*
 * Exposes the TimeworkStatViewModel key string as a Dagger Factory<String>. create returns one
 * lazily built shared instance. get and provide both end in a null-checked call to
 * KeyModule.provide.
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
public final class TimeworkStatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkStatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single holder instance, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null value from KeyModule.provide would raise a NullPointerException here, and any other
    // value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(TimeworkStatViewModel_HiltModules.KeyModule.provide());
  }

  // Loaded on the first call to create, so the JVM builds INSTANCE only once.
  private static final class InstanceHolder {
    private static final TimeworkStatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkStatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
