/*
 * Wraps the award-edit screen as a navigation destination, passing the controller and the entry's
 * arguments to TimeworkAwardEditView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.award.TimeworkAwardEditView

class TimeworkAwardEditRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // entry.arguments is the back-stack entry's Bundle, and it can be null when the route
        // carries no arguments.
        TimeworkAwardEditView(navHostController = navController, entry.arguments)
    }
}
