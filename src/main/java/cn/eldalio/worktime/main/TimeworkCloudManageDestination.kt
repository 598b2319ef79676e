/*
 * Keeps a navigation controller and, whenever invoked as a destination, renders the cloud-manage
 * view with it; the animation scope and back stack entry passed in are not read.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.cloud.TimeworkCloudManageView

internal class TimeworkCloudManageDestination(private val navController: NavHostController) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
    TimeworkCloudManageView(navController)
  }
}
