/*
 * Maps one navigation destination to UserDetailView, composed with the NavHostController passed to
 * the constructor.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.main.setting.user.UserDetailView

class MainScreenDestination37(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // No back-stack arguments reach this view, unlike the destinations that forward
        // entry.arguments.
        UserDetailView(navController)
    }
}
