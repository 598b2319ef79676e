/*
 * Registers TimeworkProjectViewModel with Dagger. BindsModule maps its class name to the instance
 * as a ViewModel, and KeyModule contributes that same name to a set of keys.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkProjectViewModel_HiltModules {
  private TimeworkProjectViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to KeyModule.provide's string so both bindings refer to one ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkProjectViewModel")
    public abstract ViewModel binds(TimeworkProjectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one string to the Set<String> multibinding.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkProjectViewModel";
    }
  }
}
