/*
 * Click callback that navigates the given controller to the TimeworkBatchSettle route when
 * invoked.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter

internal class NavigateToBatchSettle(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(TimeworkRouter.TimeworkBatchSettle.route)
    }
}
