package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlin.jvm.internal.Ref

// Adds the week to the selection, or removes it if it is already selected.
class WeekChooseToggleAction(
    private val choosedWeeks: Ref.ObjectRef<SnapshotStateList<String>>,
    private val value: String
): Function0<Unit> {
    override fun invoke() {
        // The list is read from the ref at click time, so whatever list the ref holds then is the
        // one changed.
        if (this.choosedWeeks.element.contains(this.value)) {
            this.choosedWeeks.element.remove(this.value)
        } else {
            this.choosedWeeks.element.add(this.value)
        }
    }
}
