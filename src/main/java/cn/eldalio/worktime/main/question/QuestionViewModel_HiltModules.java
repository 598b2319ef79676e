/*
 * Registers QuestionViewModel with Hilt's view-model lookup under its fully qualified class name.
 * KeyModule adds that name to a set of strings, and BindsModule adds the view model to a map keyed
 * by the same string, so both strings must stay identical.
 */
package cn.eldalio.worktime.main.question;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuestionViewModel_HiltModules {
  private QuestionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "cn.eldalio.worktime.main.question.QuestionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("cn.eldalio.worktime.main.question.QuestionViewModel")
    public abstract ViewModel binds(QuestionViewModel vm);
  }
}
