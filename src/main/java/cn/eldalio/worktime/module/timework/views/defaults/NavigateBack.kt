/*
 * No-argument callback that passes its stored navigation controller to goBack when invoked.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import androidx.navigation.NavHostController
import cn.eldalio.worktime.util.goBack

class NavigateBack(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        goBack(navHostController)
    }
}
