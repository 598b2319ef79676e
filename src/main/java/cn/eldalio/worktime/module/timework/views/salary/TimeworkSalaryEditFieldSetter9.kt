/*
 * Callback that writes the new text into monthFullRatePrice on a copy of editItem and passes that
 * copy to setEditItem.
 */
package cn.eldalio.worktime.module.timework.views.salary

import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel

import kotlin.jvm.internal.Ref

private class TimeworkSalaryEditFieldSetter9(
  private val viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>,
  private val editItem: TimeworkSalary
) : (String) -> Unit {
  /**
   * Other fields keep their construction-time values, and viewModel.element is read anew on every
   * call.
   */
  override fun invoke(it: String) = viewModel.element.setEditItem(editItem.copy(
    monthFullRatePrice = it
  ))
}
