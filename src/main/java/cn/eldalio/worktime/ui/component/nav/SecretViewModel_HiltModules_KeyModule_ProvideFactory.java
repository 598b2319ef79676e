/*
 * Hands Dagger the SecretViewModel key string through one shared, stateless factory; get() and the
 * static provide() both delegate to KeyModule.provide() and throw if it returns null.
 */
package cn.eldalio.worktime.ui.component.nav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecretViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecretViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SecretViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance only when create() first touches it, and JVM
   * class initialization keeps that thread-safe.
   */
  private static final class InstanceHolder {
    private static final SecretViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecretViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
