/*
 * Wraps the data-import screen as a navigation destination whose invocation draws ImportDataView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.tool.ImportDataView

class ImportDataRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Route arguments are not read here, so the view receives only the shared controller.
        ImportDataView(navController = navController)
    }
}
