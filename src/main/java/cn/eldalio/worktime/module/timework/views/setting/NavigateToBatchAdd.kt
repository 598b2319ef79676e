/*
 * Click callback that navigates the given controller to the app-level BatchAdd route.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController

import cn.eldalio.worktime.main.Router

internal class NavigateToBatchAdd(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(Router.BatchAdd.route)
    }
}
