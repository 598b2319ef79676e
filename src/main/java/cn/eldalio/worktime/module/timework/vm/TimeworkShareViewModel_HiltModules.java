/*
 * Registers TimeworkShareViewModel with Hilt through two Dagger modules. BindsModule maps the
 * class's fully qualified name to the instance, typed as ViewModel. KeyModule adds that same name
 * to a string set. The two literals must stay equal.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkShareViewModel_HiltModules {
  /**
   * Private, so this class acts only as a container for the modules.
   */
  private TimeworkShareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkShareViewModel")
    public abstract ViewModel binds(TimeworkShareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkShareViewModel";
    }
  }
}
