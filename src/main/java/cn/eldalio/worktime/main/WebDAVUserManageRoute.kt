/*
 * Wraps the WebDAV user management screen as a navigation destination whose invocation draws
 * WebDAVUserManageView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.base.views.webdav.WebDAVUserManageView

class WebDAVUserManageRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the controller is forwarded, and no back-stack arguments are passed to the view.
        WebDAVUserManageView(navController = navController)
    }
}
