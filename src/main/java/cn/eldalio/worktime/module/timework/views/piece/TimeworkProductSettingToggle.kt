/*
 * Flips the shared showSetting flag, so each call alternates between showing and hiding.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

class TimeworkProductSettingToggle(
    private val showSetting: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    showSetting.value = !showSetting.value
  }
}
