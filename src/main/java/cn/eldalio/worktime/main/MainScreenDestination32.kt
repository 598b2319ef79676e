/*
 * Maps one navigation destination to TimeworkHomeStyleView, giving it the NavHostController stored
 * on construction.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.style.TimeworkHomeStyleView

class MainScreenDestination32(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The controller is a constructor property, so the same instance is passed on every
        // recomposition.
        TimeworkHomeStyleView(navController)
    }
}
