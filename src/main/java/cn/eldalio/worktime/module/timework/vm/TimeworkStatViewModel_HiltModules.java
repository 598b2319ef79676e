/*
 * Registers TimeworkStatViewModel with Hilt through two Dagger modules. BindsModule puts the
 * instance into a ViewModel map under its fully qualified class name. KeyModule contributes the
 * same name to a set of strings. The two literals must stay identical.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkStatViewModel_HiltModules {
  /**
   * Private, so this class serves only as a holder for the modules.
   */
  private TimeworkStatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkStatViewModel")
    public abstract ViewModel binds(TimeworkStatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkStatViewModel";
    }
  }
}
