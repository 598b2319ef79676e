/*
 * Registers TimeworkCloudManageViewModel with Dagger twice. BindsModule puts the instance into a
 * map of ViewModel keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkCloudManageViewModel_HiltModules {
  private TimeworkCloudManageViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text must stay equal to the string KeyModule.provide returns, because both
     * name the same ViewModel. If one is renamed alone, the map entry and the key set stop
     * matching.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkCloudManageViewModel")
    public abstract ViewModel binds(TimeworkCloudManageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one element to a Set<String> multibinding; Dagger merges it with entries other
     * modules add.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkCloudManageViewModel";
    }
  }
}
