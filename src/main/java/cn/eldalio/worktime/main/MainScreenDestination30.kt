/*
 * Maps one navigation destination to TimeworkSecretProtectView, passing the NavHostController held
 * since construction.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.setting.TimeworkSecretProtectView

class MainScreenDestination30(
    private val navController: NavHostController,
){
    /**
     * Runs each time the destination is composed; only the controller is forwarded, not the scope
     * or the entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TimeworkSecretProtectView(navController)
    }
}
