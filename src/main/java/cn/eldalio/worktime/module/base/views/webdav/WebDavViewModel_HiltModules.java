/*
 * Registers WebDavViewModel with the injection graph in two places: BindsModule puts it into a map
 * of ViewModel bindings keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of strings.
 */
package cn.eldalio.worktime.module.base.views.webdav;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebDavViewModel_HiltModules {
  private WebDavViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.base.views.webdav.WebDavViewModel")
    public abstract ViewModel binds(WebDavViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey on BindsModule.binds, since the set entry
      // and the map key name the same view model.
      return "cn.eldalio.worktime.module.base.views.webdav.WebDavViewModel";
    }
  }
}
