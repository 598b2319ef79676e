/*
 * Declares the hook a Dagger component implements to fill MainActivity's injected fields.
 */
package cn.eldalio.worktime.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
