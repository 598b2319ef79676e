package cn.eldalio.worktime.module.timework.views.setting

import androidx.navigation.NavHostController
import cn.eldalio.worktime.util.goBack

/**
 * Function-object callback that calls goBack with the held controller.
 */
private class GoBackAction(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        goBack(navHostController)
    }
}
