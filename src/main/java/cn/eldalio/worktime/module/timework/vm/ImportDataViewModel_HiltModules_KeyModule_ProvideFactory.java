/*
 * Adapts KeyModule.provide() to a Dagger Factory of String. provide() checks that the key is
 * non-null, and create() always returns one shared factory.
 */
package cn.eldalio.worktime.module.timework.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ImportDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ImportDataViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on first access, so no locking is needed.
   */
  private static final class InstanceHolder {
    private static final ImportDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImportDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
