/*
 * Registers TimeworkDetailDataViewModel with Dagger. BindsModule maps its class-name string to the
 * instance as a ViewModel, and KeyModule adds the identical string to a set of keys.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkDetailDataViewModel_HiltModules {
  private TimeworkDetailDataViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this StringKey in step with KeyModule.provide's string, since both identify this
     * ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel")
    public abstract ViewModel binds(TimeworkDetailDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes a single element to the Set<String> multibinding.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel";
    }
  }
}
