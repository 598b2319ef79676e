/*
 * Maps one navigation destination to TimeworkSettleIntroView, passing along the NavHostController
 * stored at construction.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.setting.TimeworkSettleIntroView

class MainScreenDestination28(
    private val navController: NavHostController,
){
    /**
     * Because invoke is an operator, a caller can call an instance like a function with the
     * destination's animation scope and back-stack entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TimeworkSettleIntroView(navController)
    }
}
