/*
 * Maps one navigation destination to PrivatePolicy, composed with the NavHostController held by
 * the class.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.views.base.PrivatePolicy

class MainScreenDestination36(
    private val navController: NavHostController,
){
    /**
     * Each call composes PrivatePolicy within the caller's composition, with the same controller
     * each time.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        PrivatePolicy(navController)
    }
}
