/*
 * Wraps the batch-add screen as a navigation destination whose invocation draws BatchAddView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.batch.BatchAddView

class BatchAddRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Only the controller is forwarded, so nothing from the back-stack entry reaches this
        // view.
        BatchAddView(navController = navController)
    }
}
