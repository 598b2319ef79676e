/*
 * Wraps the comprehensive-salary screen as a navigation destination whose invocation draws
 * TimeworkComprehensiveSalaryView.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.salary.TimeworkComprehensiveSalaryView

class TimeworkComprehensiveSalaryRoute(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unlike the edit routes, this one hands over no back-stack arguments, so the view gets
        // only the controller.
        TimeworkComprehensiveSalaryView(navHostController = navController)
    }
}
