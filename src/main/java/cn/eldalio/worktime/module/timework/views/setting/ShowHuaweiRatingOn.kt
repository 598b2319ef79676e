/*
 * Callback that switches the held rating flag on by passing it and true to its setter helper.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

class ShowHuaweiRatingOn(private val showHuaweiRating: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        setShowHuaweiRating(showHuaweiRating, true)
    }
}
