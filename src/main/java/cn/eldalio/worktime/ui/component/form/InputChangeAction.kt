/*
 * Writes each new string into the held MutableState, so composables reading that state see the
 * update.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

internal class InputChangeAction(private val input: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        input.value = it
    }
}
