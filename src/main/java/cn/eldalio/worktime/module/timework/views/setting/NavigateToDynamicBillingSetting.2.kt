package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.route.TimeworkRouter

/**
 * 导航至动态计费设置
 */
class NavigateToDynamicBillingSetting(private val navHostController: NavHostController) : () -> Unit {

    /**
     * Being a () -> Unit, an instance can be passed wherever a no-argument callback is expected.
     */
    override fun invoke() {
        // Each call pushes a new back-stack entry, even if this screen is already shown.
        navHostController.navigate(TimeworkRouter.TimeworkDynamicBillingSetting.route)
    }
}
