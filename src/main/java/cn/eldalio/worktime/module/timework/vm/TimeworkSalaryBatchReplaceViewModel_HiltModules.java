/*
 * Registers TimeworkSalaryBatchReplaceViewModel with Hilt through two Dagger modules. One module
 * puts the instance into a String-keyed map of ViewModel, and the other adds the same class name
 * to a set of strings. Both strings must equal the view model's fully qualified name, or entries
 * looked up by that name will not be found.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkSalaryBatchReplaceViewModel_HiltModules {
  /**
   * Private, so this outer class only groups the modules and is never instantiated.
   */
  private TimeworkSalaryBatchReplaceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel")
    public abstract ViewModel binds(TimeworkSalaryBatchReplaceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel";
    }
  }
}
