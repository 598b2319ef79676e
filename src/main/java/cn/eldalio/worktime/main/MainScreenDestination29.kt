/*
 * Maps one navigation destination to TimeworkSecretSettingView, handing it the NavHostController
 * given at construction.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.setting.TimeworkSecretSettingView

class MainScreenDestination29(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Nothing from scope or entry is forwarded; the view receives only the controller.
        TimeworkSecretSettingView(navController)
    }
}
