/*
 * Registers TimeworkBatchSettleViewModel with Hilt. BindsModule binds the instance into a
 * ViewModel map under its fully qualified class name, and KeyModule contributes that same name to
 * a string set.
 */
package cn.eldalio.worktime.module.timework.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeworkBatchSettleViewModel_HiltModules {
  private TimeworkBatchSettleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel")
    public abstract ViewModel binds(TimeworkBatchSettleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule, so moving or renaming the class means editing
      // both.
      return "cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel";
    }
  }
}
