/*
 * Exposes the WebDAVUserViewModel key string as a Factory: get and provide both return
 * KeyModule.provide() after a non-null check that throws on null, and create always returns one
 * shared instance.
 */
package cn.eldalio.worktime.module.base.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebDAVUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebDAVUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WebDAVUserViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens on the first
   * create call.
   */
  private static final class InstanceHolder {
    private static final WebDAVUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebDAVUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
