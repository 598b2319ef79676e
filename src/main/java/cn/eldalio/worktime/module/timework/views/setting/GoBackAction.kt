/*
 * Wraps goBack on the given NavHostController as a no-argument callback for click handlers.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController

import cn.eldalio.worktime.util.goBack

internal class GoBackAction(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        goBack(navHostController)
    }
}
