/*
 * Callback that only resets removeTagConfirm, leaving the tags list unchanged.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.MutableState

internal class TimeworkWorkTagManageViewLambda61(
    private val removeTagConfirm: MutableState<String>,
    ) : Function0<Unit> {
    override fun invoke() {
        // 恢复初始状态
        removeTagConfirm.value = ""
    }
}
