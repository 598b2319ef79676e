/*
 * Registers TimeworkProductFeeViewModel with Dagger. BindsModule puts it into the ViewModel map
 * keyed by its class name, and KeyModule adds that name to a set of keys.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkProductFeeViewModel_HiltModules {
  private TimeworkProductFeeViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Must stay identical to KeyModule.provide's string, because both name this ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel")
    public abstract ViewModel binds(TimeworkProductFeeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes this single name to the Set<String> built across modules.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel";
    }
  }
}
