/*
 * Shows two color pickers for the leaveBg and restBg fields of viewModel.editItem.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.ColorSelectItemView

internal class ColorFieldsContent(private val viewModel: TimeworkAppConfigViewModel) {
    @Composable
    operator fun invoke() {
        // Each picker reads its current color from editItem and sends a new pick through a setter
        // object to updateAndSave.
        ColorSelectItemView(
            label = "请假背景色",
            value = viewModel.editItem.leaveBg,
            onValueChange = LeaveBgSetter(viewModel)
        )
        ColorSelectItemView(
            label = "休息背景色",
            value = viewModel.editItem.restBg,
            onValueChange = RestBgSetter(viewModel)
        )
    }
}
