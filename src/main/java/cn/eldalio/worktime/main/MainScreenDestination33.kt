/*
 * Maps one navigation destination to FunSalaryView with the NavHostController kept from
 * construction.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.funsalary.FunSalaryView

class MainScreenDestination33(
    private val navController: NavHostController,
){
    /**
     * It is invoked with the animation scope and back-stack entry but forwards neither, composing
     * the view with the controller alone.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        FunSalaryView(navController)
    }
}
