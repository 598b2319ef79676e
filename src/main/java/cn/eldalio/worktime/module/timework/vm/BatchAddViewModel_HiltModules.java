/*
 * Registers BatchAddViewModel with Hilt through two modules. BindsModule adds the instance to a
 * ViewModel map keyed by its class name, and KeyModule adds the same name to a string set.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BatchAddViewModel_HiltModules {
  private BatchAddViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.BatchAddViewModel")
    public abstract ViewModel binds(BatchAddViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the @StringKey in BindsModule.
      return "cn.eldalio.worktime.module.timework.vm.BatchAddViewModel";
    }
  }
}
