/*
 * Binds TimeworkDefaultConfigViewModel into Dagger's map of ViewModel under its class-name string
 * in BindsModule. KeyModule adds the same string to a set of keys.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkDefaultConfigViewModel_HiltModules {
  private TimeworkDefaultConfigViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal KeyModule.provide's return value; changing only one leaves the two
     * bindings pointing at different names.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel")
    public abstract ViewModel binds(TimeworkDefaultConfigViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this one name to a Set<String> that Dagger assembles from every contributing module.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel";
    }
  }
}
