/*
 * Wraps the default-config screen as a navigation destination whose invocation draws
 * TimeworkDefaultConfigView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.defaults.TimeworkDefaultConfigView

class TimeworkDefaultConfigRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the controller is forwarded, and the entry's arguments are not consulted here.
        TimeworkDefaultConfigView(navHostController = navController)
    }
}
