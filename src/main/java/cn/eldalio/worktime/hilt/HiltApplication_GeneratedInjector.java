/*
 * Hilt injects dependencies into the HiltApplication instance through this method.
 */
package cn.eldalio.worktime.hilt;

public interface HiltApplication_GeneratedInjector {
  void injectHiltApplication(HiltApplication hiltApplication);
}
