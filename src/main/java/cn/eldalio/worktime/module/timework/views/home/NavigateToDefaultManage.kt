/*
 * When invoked, this callback navigates the given NavHostController to the TimeworkDefaultManage
 * route.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter

class NavigateToDefaultManage(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(TimeworkRouter.TimeworkDefaultManage.route)
    }
}
