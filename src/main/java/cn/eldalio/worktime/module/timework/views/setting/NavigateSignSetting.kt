/*
 * A zero-argument callable that navigates the held NavHostController to TimeworkRouter's sign
 * setting route each time it is invoked.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter

private class NavigateSignSetting(
    private val navHostController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navHostController.navigate(TimeworkRouter.TimeworkSignSetting.route)
    }
}
