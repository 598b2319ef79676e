/*
 * No-argument callback that, each time it is invoked, asks the held NavHostController to navigate
 * to the TimeworkWorkRateSetting route.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter

internal class TimeworkRateSettingNavigation(
  private val navHostController: NavHostController
) : () -> Unit {
  override fun invoke() = navHostController.navigate(
      TimeworkRouter.TimeworkWorkRateSetting.route)
}
