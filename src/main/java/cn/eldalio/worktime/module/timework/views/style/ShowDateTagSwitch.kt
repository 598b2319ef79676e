/*
 * Callback for the date-tag switch: each toggle wraps the Boolean in ShowDateTagUpdate and hands
 * it to viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

/**
 * 样式设置-显示日期标记
 */
internal class ShowDateTagSwitch(
    private val viewModel: TimeworkAppConfigViewModel
): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.updateAndSave(ShowDateTagUpdate(value))
    }
}
