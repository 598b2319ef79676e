/*
 * Registers TimeworkMasterViewModel with Dagger. BindsModule places it in the ViewModel map under
 * its fully qualified name, and KeyModule adds that name to a string set.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkMasterViewModel_HiltModules {
  private TimeworkMasterViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text must equal KeyModule.provide's return value, or the map entry and the key
     * set no longer correspond.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel")
    public abstract ViewModel binds(TimeworkMasterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds exactly one string to the Set<String> multibinding.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel";
    }
  }
}
