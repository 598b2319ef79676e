/*
 * Wraps the WebDAV data screen as a navigation destination, passing the controller and the entry's
 * arguments to WebDavDataView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.base.views.webdav.WebDavDataView

class WebDavDataRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The arguments Bundle is handed over unchanged and can be null.
        WebDavDataView(navController = navController, entry.arguments)
    }
}
