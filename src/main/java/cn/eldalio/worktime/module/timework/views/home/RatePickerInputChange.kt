/*
 * Input-change handler that passes each new text value, with the inputRate state, to setInputRate.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.MutableState

internal class RatePickerInputChange(
  private val inputRate: MutableState<String>
) : Function1<String, Unit> {
  override fun invoke(it: String) {
    setInputRate(inputRate, it)
  }
}
