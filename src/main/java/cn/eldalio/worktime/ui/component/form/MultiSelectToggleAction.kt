/*
 * Toggles one option in the shared selection when its row is tapped. A value already present is
 * removed, and an absent value is added only while the list holds fewer than maxCount items.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.snapshots.SnapshotStateList

import cn.eldalio.worktime.util.SelectDO

import kotlin.jvm.internal.Ref

internal class MultiSelectToggleAction(
    private val selectedOptions: Ref.ObjectRef<SnapshotStateList<String>>,
    private val option: SelectDO,
    private val maxCount: Int,
) : () -> Unit {
    override fun invoke() {
        // Membership is checked by option.value, the same string the confirm action later sorts
        // and joins. For example, with maxCount 2 and two values picked, tapping a third does
        // nothing.
        if (selectedOptions.element.contains(option.value)) {
            selectedOptions.element.remove(option.value)
        } else {
            // a maxCount of zero or less means no limit
            if (selectedOptions.element.size < maxCount || maxCount <= 0) {
                selectedOptions.element.add(option.value)
            }
        }
    }
}
