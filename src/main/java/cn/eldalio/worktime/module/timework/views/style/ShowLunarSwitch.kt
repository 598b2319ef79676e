/*
 * Callback for the lunar-calendar switch: each toggle wraps the Boolean in ShowLunarUpdate and
 * hands it to viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

/**
 * 样式设置-显示农历
 */
internal class ShowLunarSwitch(
    private val viewModel: TimeworkAppConfigViewModel
): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.updateAndSave(ShowLunarUpdate(value))
    }
}
