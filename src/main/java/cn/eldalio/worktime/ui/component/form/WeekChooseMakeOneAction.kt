/*
 * Button callback that calls weekChooseMake on the shared selection, passing the total week count
 * and mode 1.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlin.jvm.internal.Ref

class WeekChooseMakeOneAction(
    private val choosedWeeks: Ref.ObjectRef<SnapshotStateList<String>>,
    private val totalWeeks: Int
): Function0<Unit> {
    override fun invoke() { weekChooseMake(this.choosedWeeks, this.totalWeeks, 1) }
}
