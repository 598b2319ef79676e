/*
 * Applies one checkbox change to the shared selection. Checking adds key only while the list is
 * below maxCount, where zero or less means no limit; unchecking removes key.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlin.jvm.internal.Ref

internal class MultiSelectOptionChangedAction(
    private val selectedOptions: Ref.ObjectRef<SnapshotStateList<String>>,
    private val maxCount: Int,
    private val key: String,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            if (selectedOptions.element.size < maxCount || maxCount <= 0) {
                selectedOptions.element.add(key)
            }
        } else {
            // Removing a key that is not in the list leaves the list unchanged.
            selectedOptions.element.remove(key)
        }
    }
}
