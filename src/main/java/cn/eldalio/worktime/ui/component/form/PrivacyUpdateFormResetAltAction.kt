/*
 * Replaces the shared FormType state with a fresh FormType() built from its defaults, discarding
 * every current field value.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.model.FormType

internal class PrivacyUpdateFormResetAltAction(private val formType: MutableState<FormType>) : () -> Unit {
    override fun invoke() {
        formType.value = FormType()
    }
}
