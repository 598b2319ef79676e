/*
 * Wraps the default-config edit screen as a navigation destination, forwarding the controller and
 * the entry's arguments to TimeworkDefaultConfigEditView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.defaults.TimeworkDefaultConfigEditView

class TimeworkDefaultConfigEditRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The arguments Bundle is passed unchanged and can be null, so reading its values is left
        // to the view.
        TimeworkDefaultConfigEditView(navHostController = navController, entry.arguments)
    }
}
