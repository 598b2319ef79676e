/*
 * Callback that switches the upgrade info flag on by passing the held state and true to
 * setShowUpgradeInfo.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

class ShowUpgradeInfoOn(private val showUpgradeInfo: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        setShowUpgradeInfo(showUpgradeInfo, true)
    }
}
