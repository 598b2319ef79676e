/*
 * Maps one navigation destination to TimeworkAnchorSettingView using the NavHostController
 * supplied when the class is created.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.setting.TimeworkAnchorSettingView

class MainScreenDestination31(
    private val navController: NavHostController,
){
    /**
     * Because invoke is an operator, callers can write destination(scope, entry) directly inside a
     * navigation composable block.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        TimeworkAnchorSettingView(navController)
    }
}
