/*
 * Registers LocalBackupViewModel for Hilt's view-model lookup. KeyModule puts its fully qualified
 * class name into a string set, and BindsModule binds the view model into a map under that same
 * key, so the two strings must match.
 */
package cn.eldalio.worktime.main.setting.local;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocalBackupViewModel_HiltModules {
  private LocalBackupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.main.setting.local.LocalBackupViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.main.setting.local.LocalBackupViewModel")
    public abstract ViewModel binds(LocalBackupViewModel vm);
  }
}
