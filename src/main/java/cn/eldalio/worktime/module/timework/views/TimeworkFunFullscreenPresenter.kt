/*
 * Asks the view model, from a coroutine, to try to show the fun fullscreen for the tick given at
 * construction.
 */
package cn.eldalio.worktime.module.timework.views

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

internal class TimeworkFunFullscreenPresenter(
    private val viewModel: TimeworkMasterViewModel,
    private val funTick: Int,
) {
    suspend operator fun invoke() {
        viewModel.tryPresentFunFullscreen(funTick)
    }
}
