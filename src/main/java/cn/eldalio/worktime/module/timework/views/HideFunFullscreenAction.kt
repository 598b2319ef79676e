/*
 * Closes the fun fullscreen view when invoked by setting the view model's showFunFullscreen flag
 * to false.
 */
package cn.eldalio.worktime.module.timework.views

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class HideFunFullscreenAction(
    private val viewModel: TimeworkMasterViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showFunFullscreen = false
    }
}
