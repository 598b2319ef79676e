/*
 * Click callback that navigates the given controller to the FunSalary route of the timework
 * router.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter

internal class NavigateToFunSalary(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(TimeworkRouter.FunSalary.route)
    }
}
