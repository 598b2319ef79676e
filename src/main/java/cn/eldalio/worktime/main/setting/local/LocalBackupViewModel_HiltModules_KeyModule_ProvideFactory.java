/*
 * Wraps KeyModule's LocalBackupViewModel class-name string in a Factory<String>. create always
 * returns the single instance held in InstanceHolder, which the JVM builds on first access.
 * provide calls KeyModule.provide, and checkNotNullFromProvides throws if that call yields null.
 */
package cn.eldalio.worktime.main.setting.local;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalBackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocalBackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocalBackupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LocalBackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalBackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
