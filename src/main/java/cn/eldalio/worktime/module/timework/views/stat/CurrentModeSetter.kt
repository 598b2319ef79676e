/*
 * Callback object that writes each mode string it receives into the view model's currentMode
 * property.
 */
package cn.eldalio.worktime.module.timework.views.stat

import cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel

internal class CurrentModeSetter(private val viewModel: TimeworkDetailDataViewModel) : (String) -> Unit {
    override fun invoke(mode: String) {
        viewModel.currentMode = mode
    }
}
