/*
 * Keeps a navigation controller and, whenever invoked as a destination, renders the detail data
 * view with it and the entry's arguments bundle, which may be null; the animation scope is not
 * read.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.stat.TimeworkDetailDataView

internal class TimeworkDetailDestination(private val navController: NavHostController) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    TimeworkDetailDataView(navController, entry.arguments)
  }
}
