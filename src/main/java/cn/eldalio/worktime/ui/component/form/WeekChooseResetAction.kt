package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Ref

/**
 * Resets the week choice by calling weekChooseMake with -1 and the shared selection holder.
 */
class WeekChooseResetAction(
    private val choosedWeeks: Ref.ObjectRef<SnapshotStateList<String>>,
    private val totalWeeks: Int
) : () -> Unit {
    override fun invoke() {
        weekChooseMake(choosedWeeks, totalWeeks, -1)
    }
}
