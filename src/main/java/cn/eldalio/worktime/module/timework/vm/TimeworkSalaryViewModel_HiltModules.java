/*
 * Links TimeworkSalaryViewModel to Hilt's view model registry. BindsModule adds the instance to a
 * map of ViewModel keyed by its class name, and KeyModule adds that same name to a set of strings.
 * The two literal names must stay identical for the map entry and the set entry to correspond.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkSalaryViewModel_HiltModules {
  /**
   * Private constructor so this outer class serves only as a namespace for the two modules.
   */
  private TimeworkSalaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract method, exposing the concrete view model as a ViewModel
     * under the string key.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel")
    public abstract ViewModel binds(TimeworkSalaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel";
    }
  }
}
