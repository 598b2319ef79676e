/*
 * Wraps the VIP page as a navigation destination, handing VipPage both the controller and the
 * MainActivity instance.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.main.setting.vip.VipPage

/**
 * Unlike the other routes, this one must be built with the activity, and it keeps that activity
 * for every invocation.
 */
class VipRoute(private val navController: NavHostController, private val activity: MainActivity) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        VipPage(navController = navController, activity = activity)
    }
}
