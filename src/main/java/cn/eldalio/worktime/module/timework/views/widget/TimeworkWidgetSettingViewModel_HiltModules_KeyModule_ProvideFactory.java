/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. get() delegates to the static
 * provide(), which rejects a null result, and create() returns one shared instance.
 */
package cn.eldalio.worktime.module.timework.views.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeworkWidgetSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeworkWidgetSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimeworkWidgetSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first create() call, giving a single factory
   * without locks.
   */
  private static final class InstanceHolder {
    private static final TimeworkWidgetSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeworkWidgetSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
