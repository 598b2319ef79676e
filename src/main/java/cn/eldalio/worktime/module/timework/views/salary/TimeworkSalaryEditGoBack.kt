/*
 * No-argument callback that, on each invocation, hands the held NavHostController to goBack.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.navigation.NavHostController

import cn.eldalio.worktime.util.goBack

internal class TimeworkSalaryEditGoBack(
  private val navHostController: NavHostController
) : () -> Unit {
  override fun invoke() {
    goBack(navHostController)
  }
}
