/*
 * Callback that sends the user to password reset only when they are logged in and have a usable
 * email; otherwise it redirects them with a toast.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.util.isValidEmail
import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlin.jvm.internal.Ref

class OpenAccountSecurity(private val appViewModel: Ref.ObjectRef<AppSettingViewModel>, private val navHostController: NavHostController) : () -> Unit{
    override fun invoke() {
        if (!appViewModel.element.baseRepository.isLogin()) {
            // When the user is not logged in, the view model's form is switched to login and a
            // toast asks them to log in first.
            appViewModel.element.formType = FormType("login")
            appViewModel.element.baseRepository.toast("请先登录")
        } else if (appViewModel.element.baseRepository.loginUser.email == ""
            && !appViewModel.element.baseRepository.loginUser.username.isValidEmail()
        ) {
            // A username that is itself a valid email counts as a bound email, so only an empty
            // email plus a non-email username reaches this branch.
            appViewModel.element.baseRepository.toast("请先绑定邮箱")
            navHostController.navigate(Router.UserDetail.route)
        } else {
            navHostController.navigate(Router.ResetPassword.route)
        }
    }

}
