/*
 * Wraps the WebDAV user edit screen as a navigation destination, forwarding the controller and the
 * entry's arguments to WebDAVUserEditView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.base.views.webdav.WebDAVUserEditView

class WebDAVUserEditRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The arguments Bundle can be null when the route carries no arguments, and it is passed
        // on unchanged.
        WebDAVUserEditView(navController = navController, entry.arguments)
    }
}
