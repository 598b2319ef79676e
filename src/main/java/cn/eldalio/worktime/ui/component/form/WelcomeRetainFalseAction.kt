/*
 * Sets the shared retain flag to false each time it is invoked.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState

class WelcomeRetainFalseAction(private val retainState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        retainState.value = false
    }
}
