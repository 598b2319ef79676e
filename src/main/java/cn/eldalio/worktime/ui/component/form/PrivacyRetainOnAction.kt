/*
 * Sets the shared MutableState<Boolean> to true; composables reading it pick up the change.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class PrivacyRetainOnAction(private val retain: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        retain.value = true
    }
}
