/*
 * Sets the shared retain flag to true each time it is invoked.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

class WelcomeRetainTrueAction(private val retainState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        retainState.value = true
    }
}
