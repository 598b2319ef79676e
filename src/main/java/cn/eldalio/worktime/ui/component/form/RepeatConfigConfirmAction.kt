/*
 * Confirms the repeat-config dialog by closing it and then reporting the two wheel selections
 * joined by a colon.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.util.SelectDO
import kotlin.jvm.internal.Ref

private class RepeatConfigConfirmAction(
    private var onValueChange: (String) -> Unit,
    private var nums: Ref.ObjectRef<List<SelectDO>>,
    private var hourState: Ref.ObjectRef<FWheelPickerState>,
    private var units: Ref.ObjectRef<List<SelectDO>>,
    private var minuteState: Ref.ObjectRef<FWheelPickerState>,
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        // Each wheel's current index picks an entry from its list. For example, index 2 in nums
        // with value "3" and index 0 in units with value "d" gives "3:d". The lists and states are
        // read through their references at click time, and an index outside a list throws.
        onValueChange(
            nums.element[hourState.element.currentIndexSnapshot].value + ":" +
                    units.element[minuteState.element.currentIndexSnapshot].value
        )
    }
}
