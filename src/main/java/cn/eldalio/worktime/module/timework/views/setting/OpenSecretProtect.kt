/*
 * Click callback that navigates the held NavHostController to the TimeworkSecretProtect route on
 * every call.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.route.TimeworkRouter

class OpenSecretProtect(private val navHostController: NavHostController) : () -> Unit{
    override fun invoke() {
        navHostController.navigate(TimeworkRouter.TimeworkSecretProtect.route)
    }
}
