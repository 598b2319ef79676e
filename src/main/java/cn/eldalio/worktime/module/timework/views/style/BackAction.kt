/*
 * Turns goBack on the held navigation controller into a no-argument callback object for UI
 * handlers.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.navigation.NavHostController

import cn.eldalio.worktime.util.goBack

internal class BackAction(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        goBack(navHostController)
    }
}
