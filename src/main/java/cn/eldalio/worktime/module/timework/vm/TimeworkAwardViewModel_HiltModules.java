/*
 * Registers TimeworkAwardViewModel with Hilt. BindsModule binds the instance into a ViewModel map
 * keyed by its fully qualified class name, and KeyModule puts that same name into a string set.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkAwardViewModel_HiltModules {
  private TimeworkAwardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving the class means changing this key and KeyModule's string together.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkAwardViewModel")
    public abstract ViewModel binds(TimeworkAwardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkAwardViewModel";
    }
  }
}
