/*
 * Resets the shared form type to a new FormType() built with default arguments.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.model.FormType

class WelcomeResetFormTypeAction(
    private val formTypeState: MutableState<FormType>
) : () -> Unit {
    override fun invoke() {
        formTypeState.value = FormType()
    }
}
