/*
 * Holds the navigation controller and activity so that each invocation renders MainView with both;
 * the animation scope and back stack entry are not read.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class MainViewDestination(private val navController: NavHostController, private val activity: MainActivity) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
    MainView(navController, activity)
  }
}
