/*
 * Composable callable that draws three money figures (settled, unsettled and total) inside a
 * caller's Column through statNumView, each value formatted by MyDataTool.withUnit with the unit
 * 元. It reads statData.value on every invocation, so a change to that state redraws the figures.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import cn.eldalio.worktime.module.timework.dto.TimeworkStatData
import cn.eldalio.worktime.util.MyDataTool

internal class TimeworkStatMoneyContent(
    private val columnScope: ColumnScope,
    private val statData: State<TimeworkStatData>,
) {

    /**
     * 展示金额数据的布局
     */

    @Composable
    operator fun invoke() {
        statNumView(
            "已结金额",
            MyDataTool.withUnit(statData.value.settledMoney, 2, "元"),
            columnScope.run {
                // Modifier.weight is only reachable in ColumnScope, so it is built through the
                // stored scope; the same weight of 1 on each figure gives the three an equal share
                // of the remaining height.
                Modifier.weight(1f);
            }
        )
        statNumView(
            "待结金额",
            MyDataTool.withUnit(statData.value.unSettledMoney, 2, "元"),
            columnScope.run {
                Modifier.weight(1f);
            }
        )
        statNumView(
            "合计金额",
            MyDataTool.withUnit(statData.value.fetchTotalMoney(), 2, "元"),
            columnScope.run {
                Modifier.weight(1f);
            }
        )
    }

}
