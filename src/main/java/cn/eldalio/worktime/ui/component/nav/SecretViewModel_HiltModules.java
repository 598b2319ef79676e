/*
 * Registers SecretViewModel for Hilt's view-model lookup in two parts: KeyModule adds its fully
 * qualified class name to a set of strings, and BindsModule puts the view model into a map of
 * ViewModel under that same string.
 */
package cn.eldalio.worktime.ui.component.nav;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecretViewModel_HiltModules {
  private SecretViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    @Provides
    @IntoSet
    public static String provide() {
      // This string is identical to the StringKey on BindsModule.binds, which ties the set entry
      // to the map binding.
      return "cn.eldalio.worktime.ui.component.nav.SecretViewModel";
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.ui.component.nav.SecretViewModel")
    public abstract ViewModel binds(SecretViewModel vm);

    private BindsModule() {
    }
  }
}
