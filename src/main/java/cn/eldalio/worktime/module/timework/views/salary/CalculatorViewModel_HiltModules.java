/*
 * Registers CalculatorViewModel with Hilt through two Dagger modules. BindsModule puts the
 * instance into a ViewModel map under its class-name key, and KeyModule adds that same key to a
 * string set.
 */
package cn.eldalio.worktime.module.timework.views.salary;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalculatorViewModel_HiltModules {
  private CalculatorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string KeyModule returns must stay identical, so moving or renaming the
     * class means editing both.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.views.salary.CalculatorViewModel")
    public abstract ViewModel binds(CalculatorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.views.salary.CalculatorViewModel";
    }
  }
}
