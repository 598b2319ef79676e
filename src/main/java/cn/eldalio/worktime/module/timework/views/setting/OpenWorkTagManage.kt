/*
 * Click callback that navigates the held NavHostController to the TimeworkWorkTagManage route on
 * every call.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.route.TimeworkRouter

class OpenWorkTagManage(private val navHostController: NavHostController) : () -> Unit{
    override fun invoke() {
        navHostController.navigate(TimeworkRouter.TimeworkWorkTagManage.route)
    }
}
