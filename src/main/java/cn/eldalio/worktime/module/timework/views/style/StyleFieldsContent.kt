/*
 * Draws the style settings form from viewModel.editItem: a display-scheme segment, a chip-gap
 * segment only when cellStyleStacked() is true, a bold-metrics switch and two background color
 * pickers. Each control reads its value from editItem and reports changes through a matching
 * Changed callback, which hands an update to updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.ColorSelectItemView
import cn.eldalio.worktime.ui.component.form.SegmentItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView

internal class StyleFieldsContent(private val viewModel: TimeworkAppConfigViewModel) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Shared by both segment rows so their labels line up; the switch and color rows don't
        // take it.
        val labelWidth = 46.dp
        // 显示方案
        SegmentItemView(
            "显示方案", labelWidth,
            value = viewModel.editItem.normalizedCellStyle(),
            options = CELL_STYLE_OPTIONS,
            onValueChange = CellStyleChanged(viewModel),
        )
        // 仅色块堆叠方案显示：色块之间是否留间距
        if (viewModel.editItem.cellStyleStacked()) {
            // The Boolean becomes a segment key: cellGapOff true shows "nogap", false shows "gap",
            // and ChipGapUpdate maps the chosen key back the same way.
            SegmentItemView(
                "色块间距", labelWidth,
                value = if (viewModel.editItem.cellGapOff) "nogap" else "gap",
                options = CHIP_GAP_OPTIONS,
                onValueChange = ChipGapChanged(viewModel),
            )
        }
        SwitchItemView(
            label = "指标加粗",
            value = viewModel.editItem.boldMetrics,
            onCheckedChange = BoldMetricsChanged(viewModel),
        )
        ColorSelectItemView(
            label = "工时背景色",
            value = viewModel.editItem.hourBg,
            onValueChange = HourBgChanged(viewModel),
        )
        ColorSelectItemView(
            label = "收入背景色",
            value = viewModel.editItem.moneyBg,
            onValueChange = MoneyBgChanged(viewModel),
        )
    }
}
