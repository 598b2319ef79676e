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
        // One label width shared by both segment rows so their labels line up.
        val labelWidth = 46.dp
        // 显示方案
        SegmentItemView(
            "显示方案", labelWidth,
            selectedValue = viewModel.editItem.normalizedCellStyle(),
            items = CELL_STYLE_OPTIONS,
            onSelectedChanged = CellStyleChanged(viewModel),
        )
        // 仅色块堆叠方案显示：色块之间是否留间距
        if (viewModel.editItem.cellStyleStacked()) {
            // The boolean is mapped back to "nogap"/"gap". These must stay the strings
            // ChipGapUpdate compares against, or the selected segment will not match the saved
            // setting.
            SegmentItemView(
                "色块间距", labelWidth,
                selectedValue = if (viewModel.editItem.cellGapOff) "nogap" else "gap",
                items = CHIP_GAP_OPTIONS,
                onSelectedChanged = ChipGapChanged(viewModel),
            )
        }
        SwitchItemView(
            label = "指标加粗",
            checked = viewModel.editItem.boldMetrics,
            onCheckedChange = BoldMetricsChanged(viewModel),
        )
        ColorSelectItemView(
            label = "工时背景色",
            selectedValue = viewModel.editItem.hourBg,
            onNewValue = HourBgChanged(viewModel),
        )
        ColorSelectItemView(
            label = "收入背景色",
            selectedValue = viewModel.editItem.moneyBg,
            onNewValue = MoneyBgChanged(viewModel),
        )
    }
}
