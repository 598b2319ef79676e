/*
 * Maps one navigation destination to ResetPasswordWeb, composed with the NavHostController passed
 * to the constructor.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.views.base.ResetPasswordWeb

class MainScreenDestination38(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        ResetPasswordWeb(navController)
    }
}
