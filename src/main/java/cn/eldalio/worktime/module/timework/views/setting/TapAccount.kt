/*
 * Serves as a no-argument click handler that reads the settings view model through a shared
 * reference on every call, then either navigates away or only changes the view model's form state.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlin.jvm.internal.Ref

// Opens the user details when logged in, otherwise shows the login form
class TapAccount(
    private val appViewModel: Ref.ObjectRef<AppSettingViewModel>,
    private val navHostController: NavHostController
):()->Unit {
    /**
     * The ref's element is read at call time, so a view model swapped into the ref later is used.
     */
    override fun invoke() {
        if(appViewModel.element.baseRepository.isLogin()){
            navHostController.navigate(Router.UserDetail.route)
        }else{
            // This path does no navigation.
            appViewModel.element.formType = FormType("login")
        }
    }
}
