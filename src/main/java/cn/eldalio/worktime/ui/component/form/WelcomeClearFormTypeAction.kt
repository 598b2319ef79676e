/*
 * Clears the form type by storing a new default FormType() in the shared state.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.model.FormType

class WelcomeClearFormTypeAction(
    private val formTypeState: MutableState<FormType>
) : () -> Unit {
    override fun invoke() {
        formTypeState.value = FormType()
    }
}
