/*
 * Registers TimeworkWidgetSettingViewModel with Hilt. BindsModule maps the bound instance into the
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * a string set.
 */
package cn.eldalio.worktime.module.timework.views.widget;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkWidgetSettingViewModel_HiltModules {
  private TimeworkWidgetSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.views.widget.TimeworkWidgetSettingViewModel")
    public abstract ViewModel binds(TimeworkWidgetSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule character for character.
      return "cn.eldalio.worktime.module.timework.views.widget.TimeworkWidgetSettingViewModel";
    }
  }
}
