/*
 * Callable bound to one settlement summary item; invoking it makes that item's key the active
 * settlement category in shared state.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.dto.TimeworkSettleSummaryData

internal class SettleTapLambda(
    private val item: TimeworkSettleSummaryData,
    private val settleTapKey: MutableState<String>,
) {

/**
 * 项目结算分类切换
 */

    operator fun invoke() {
        // Overwrites any earlier key, so only one category is active at a time.
        settleTapKey.value = item.key
    }


}
