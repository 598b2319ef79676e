/*
 * Switches the shared form type to the user policy route.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType

class WelcomeUserPolicyAction(private val formTypeState: MutableState<FormType>) : () -> Unit {
    override fun invoke() {
        // The route is passed as copy's first positional argument.
        formTypeState.value = formTypeState.value.copy(Router.UserPolicy.route)
    }
}
