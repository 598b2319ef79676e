/*
 * Maps one navigation destination to TimeworkSalaryEditView, forwarding both the stored
 * NavHostController and the arguments bundle of the current back-stack entry.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.salary.TimeworkSalaryEditView

class MainScreenDestination3(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // NavBackStackEntry.arguments is a nullable Bundle, so the view receives null when the
        // entry carries no arguments.
        val arguments = entry.arguments
        TimeworkSalaryEditView(navController, arguments)
    }
}
