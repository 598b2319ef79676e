/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. Its get() and static provide() return
 * the class-name key after a non-null check.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatchAddViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BatchAddViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BatchAddViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the JVM creates INSTANCE once, on the first create() call, with no locking.
   */
  private static final class InstanceHolder {
    private static final BatchAddViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BatchAddViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
