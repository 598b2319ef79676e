/*
 * Handles taps on the floating salary panel. A long press hides it by saving the display config
 * with funFloatHidden set, then shows a toast. A single tap recomputes the salary state and opens
 * either the fullscreen view or the setup page.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import java.util.Date

internal suspend fun PointerInputScope.detectFunSalaryTapGestures(
    viewModel: TimeworkMasterViewModel, navHostController: NavHostController,
    now: MutableState<Date>,
) {
    detectTapGestures(onLongPress = { offset ->
            // 长按：隐藏悬浮窗
            viewModel.saveFunDisplayConfig{
                // copy changes only the hidden flag and keeps the other display settings.
                it.copy(funFloatHidden = true)
            }
            viewModel.baseRepository.toast("悬浮窗已隐藏，可在「上班鼓励神器」页重新打开")
        }, onTap = {
            // 单击：看全屏（或跳配置）
            val curState = funCalc(viewModel, now.value)
            if (curState.validForToday) {
                viewModel.showFunFullscreen = true
            } else {
                navHostController.navigate(TimeworkRouter.FunSalary.route)
            }
        })
}
