/*
 * Maps one navigation destination to UserPolicy, composed with the NavHostController given at
 * construction.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.base.views.docs.UserPolicy

class MainScreenDestination35(
    private val navController: NavHostController,
){
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Only the controller is passed; scope and entry are accepted but not forwarded.
        UserPolicy(navController)
    }
}
