/*
 * Registers ImportDataViewModel with Hilt. BindsModule adds the bound instance to a ViewModel map
 * under its fully qualified class name, while KeyModule adds that same name to a string set.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ImportDataViewModel_HiltModules {
  private ImportDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.ImportDataViewModel")
    public abstract ViewModel binds(ImportDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.ImportDataViewModel";
    }
  }
}
