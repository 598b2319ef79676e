/*
 * A zero-argument callable that navigates the held NavHostController to the LocalBackup route,
 * taken from Router rather than TimeworkRouter.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController

import cn.eldalio.worktime.main.Router

private class NavigateLocalBackup(
    private val navHostController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navHostController.navigate(Router.LocalBackup.route)
    }
}
