/*
 * Reports the chosen weeks to onChange as a sorted list of integers.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

class WeekChooseConfirmAction(
    private val onChange: (List<Int>) -> Unit,
    private val choosedWeeks: Ref.ObjectRef<SnapshotStateList<String>>
) : () -> Unit {
    override fun invoke() {
        // Sorting is numeric, so ["10", "2"] gives [2, 10].
        onChange(choosedWeeks.element.map { it.toInt() }.sorted())
    }
}
