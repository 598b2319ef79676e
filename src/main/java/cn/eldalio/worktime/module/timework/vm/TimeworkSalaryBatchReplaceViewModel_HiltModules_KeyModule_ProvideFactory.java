/*
 * Wraps KeyModule.provide as a Dagger Factory<String> so the class-name set entry can be requested
 * like any other binding. Every call to create returns one shared instance. get and provide both
 * end in KeyModule.provide, so they always yield the same name.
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
public final class TimeworkSalaryBatchReplaceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkSalaryBatchReplaceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the instance created by the holder class rather than allocating a new factory on
    // each call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // and otherwise passes the value through.
    return Preconditions.checkNotNullFromProvides(TimeworkSalaryBatchReplaceViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM loads this class on the first call to create, so INSTANCE is built only then and only
  // once.
  private static final class InstanceHolder {
    private static final TimeworkSalaryBatchReplaceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkSalaryBatchReplaceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
