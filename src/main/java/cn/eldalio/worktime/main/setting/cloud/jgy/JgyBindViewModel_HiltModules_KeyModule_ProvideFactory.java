/*
 * Exposes KeyModule's class-name string as a Factory<String>. One shared instance lives in
 * InstanceHolder, which the JVM initializes on the first create call. get and provide both return
 * the result of KeyModule.provide, after checkNotNullFromProvides rejects a null value.
 */
package cn.eldalio.worktime.main.setting.cloud.jgy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JgyBindViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JgyBindViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(JgyBindViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final JgyBindViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JgyBindViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
