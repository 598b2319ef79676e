/*
 * Callback that switches the ad log on by passing true to setShowAdLog with the held state.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

class ShowAdLogOn(private val showAdLog: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        setShowAdLog(showAdLog, true)
    }
}
