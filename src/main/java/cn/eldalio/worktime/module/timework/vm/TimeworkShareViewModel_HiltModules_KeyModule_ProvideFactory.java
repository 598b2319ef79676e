/*
 * Wraps the TimeworkShareViewModel key string from KeyModule as a Dagger Factory<String>. A single
 * instance is created lazily and returned by create. get and provide both resolve to the same
 * checked call to KeyModule.provide.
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
public final class TimeworkShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out the single holder instance, which is possible because the factory keeps no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Passes the module's result through a null check that throws a NullPointerException if the
    // result is null.
    return Preconditions.checkNotNullFromProvides(TimeworkShareViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder on the first call to create, building INSTANCE once.
  private static final class InstanceHolder {
    private static final TimeworkShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
