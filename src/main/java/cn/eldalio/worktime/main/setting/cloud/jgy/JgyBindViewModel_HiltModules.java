/*
 * Registers JgyBindViewModel under its fully qualified class name. KeyModule contributes that name
 * to a set of strings, and BindsModule maps the same string to the view model instance.
 */
package cn.eldalio.worktime.main.setting.cloud.jgy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class JgyBindViewModel_HiltModules {
  private JgyBindViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey below, since the set entry and the map key refer to one view
      // model.
      return "cn.eldalio.worktime.main.setting.cloud.jgy.JgyBindViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.main.setting.cloud.jgy.JgyBindViewModel")
    public abstract ViewModel binds(JgyBindViewModel vm);
  }
}
