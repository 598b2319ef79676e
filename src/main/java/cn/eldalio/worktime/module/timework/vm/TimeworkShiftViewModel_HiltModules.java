/*
 * Connects TimeworkShiftViewModel to Hilt's view model lookup. One Dagger module puts the instance
 * into a String-keyed ViewModel map, and the other adds the same class name to a string set. Both
 * literals must match the view model's fully qualified name.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkShiftViewModel_HiltModules {
  /**
   * Private constructor, because this class only groups the nested modules.
   */
  private TimeworkShiftViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the binding for this abstract method, exposing the concrete view model as a
     * ViewModel under its name.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkShiftViewModel")
    public abstract ViewModel binds(TimeworkShiftViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkShiftViewModel";
    }
  }
}
