/*
 * Shows four step controls for the hourSize, moneySize, dateSize and shiftFontSize fields of
 * viewModel.editItem. Each control passes its own min and max to AdderView. Each one sends a
 * change through a setter that calls updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.AdderView

internal class FontSizeFieldsContent(private val viewModel: TimeworkAppConfigViewModel) {
    @Composable
    operator fun invoke() {
        AdderView(
            title = "工时字体大小",
            value = viewModel.editItem.hourSize,
            min = 8,
            max = 18,
            onChange = HourSizeSetter(viewModel)
        )
        AdderView(
            title = "金额字体大小",
            value = viewModel.editItem.moneySize,
            min = 8,
            max = 18,
            onChange = MoneySizeSetter(viewModel)
        )
        // The date size uses a higher range, 10 to 20, than the hour and money sizes, which both
        // use 8 to 18.
        AdderView(
            title = "日期字体大小",
            value = viewModel.editItem.dateSize,
            min = 10,
            max = 20,
            onChange = DateSizeSetter(viewModel)
        )
        // The shift size has the lowest range, 6 to 14.
        AdderView(
            title = "班次字体大小",
            value = viewModel.editItem.shiftFontSize,
            min = 6,
            max = 14,
            onChange = ShiftFontSizeSetter(viewModel)
        )
    }
}
