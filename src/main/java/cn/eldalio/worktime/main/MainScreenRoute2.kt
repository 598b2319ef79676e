/*
 * Hosts one navigation destination whose Content extension composes TimeworkMainView, forwarding
 * both the navigation controller and the MainActivity it was built with, and leaves the back stack
 * entry unread.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.TimeworkMainView

class MainScreenRoute2(private val navController: NavHostController, private val activity: MainActivity) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        TimeworkMainView(navController, activity)
    }
}
