/*
 * Callback that switches the ad log off by passing false to setShowAdLog with the held state.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

class ShowAdLogOff(private val showAdLog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setShowAdLog(showAdLog, false)
    }
}
