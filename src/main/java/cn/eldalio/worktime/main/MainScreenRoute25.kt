/*
 * Hosts the destination for TimeworkShiftTableView, reading a boolean "batch" argument from the
 * back stack entry and passing it along with the controller.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.setting.TimeworkShiftTableView

class MainScreenRoute25(private val navController: NavHostController) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // Missing arguments mean single (non-batch) mode
        val batch = entry.arguments?.getBoolean("batch") ?: false
        // A bundle that exists but lacks the "batch" key also gives false, because
        // Bundle.getBoolean defaults to false.
        TimeworkShiftTableView(
            navController,
            batch
        )
    }
}
