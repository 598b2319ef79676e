/*
 * Hosts one navigation destination whose Content extension, run inside an AnimatedContentScope,
 * composes TimeworkWorkRateCommonView with the held controller and leaves the back stack entry
 * unread.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.views.setting.TimeworkWorkRateCommonView

class MainScreenRoute21 (private val navController: NavHostController) {

    @Composable
    fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        TimeworkWorkRateCommonView(navController)
    }
}
