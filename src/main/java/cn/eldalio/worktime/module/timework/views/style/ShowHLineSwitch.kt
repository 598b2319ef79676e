/*
 * Callback for the calendar divider-line switch: each toggle wraps the Boolean in ShowHLineUpdate
 * and hands it to viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

/**
 * 样式设置-日历显示分割线
 */
internal class ShowHLineSwitch(
    private val viewModel: TimeworkAppConfigViewModel
): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.updateAndSave(ShowHLineUpdate(value))
    }
}
