/*
 * Registers TimeworkAppConfigViewModel with Hilt through two modules. BindsModule binds the
 * instance into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a string set.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkAppConfigViewModel_HiltModules {
  private TimeworkAppConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel")
    public abstract ViewModel binds(TimeworkAppConfigViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule exactly.
      return "cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel";
    }
  }
}
