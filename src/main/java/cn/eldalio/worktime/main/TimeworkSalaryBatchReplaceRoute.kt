/*
 * Wraps the salary batch-replace screen as a navigation destination whose invocation draws
 * TimeworkSalaryBatchReplaceView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.salary.TimeworkSalaryBatchReplaceView

class TimeworkSalaryBatchReplaceRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The view receives the controller alone, and no arguments are forwarded from the
        // back-stack entry.
        TimeworkSalaryBatchReplaceView(navHostController = navController)
    }
}
