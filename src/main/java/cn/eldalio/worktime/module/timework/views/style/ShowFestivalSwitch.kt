/*
 * Callback for the Chinese-holiday switch: each toggle wraps the Boolean in ShowFestivalUpdate and
 * hands it to viewModel.updateAndSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel

/**
 * 样式设置-显示中国节假日
 */
internal class ShowFestivalSwitch(
    private val viewModel: TimeworkAppConfigViewModel
): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.updateAndSave(ShowFestivalUpdate(value))
    }
}
