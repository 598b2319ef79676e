/*
 * Stores a copy of the current FormType whose first constructor property is
 * Router.UserPolicy.route; other properties stay unchanged.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType

internal class PrivacyUpdateUserPolicyAction(private val formType: MutableState<FormType>) : () -> Unit {
    override fun invoke() {
        formType.value = formType.value.copy(Router.UserPolicy.route)
    }
}
