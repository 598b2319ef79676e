/*
 * Click callback that navigates the given controller to the TimeworkComprehensiveSalary route each
 * time it is invoked.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter

internal class NavigateToComprehensiveSalary(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(TimeworkRouter.TimeworkComprehensiveSalary.route)
    }
}
