/*
 * Starts saveSignFlow inside the view model's viewModelScope. The flow can then suspend without
 * blocking the caller, and it is cancelled when the view model is cleared.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

/**
 * saveSignFlow fills the three MutableState holders with salary, target record and message when it
 * needs confirmation. It leaves them untouched when it saves directly or stops on a validation
 * toast.
 */
internal class LaunchSaveSign(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
    private val saveSignSalary: MutableState<TimeworkSalary?>,
    private val saveSignTarget: MutableState<TimeworkData?>,
    private val saveSignMessage: MutableState<String?>,
) {
    operator fun invoke() {
        viewModel.element.viewModelScope.launch {
            // The Ref itself is passed on, not its element, so the flow reads whichever view model
            // the holder contains when it runs.
            saveSignFlow(viewModel, config, saveSignSalary, saveSignTarget, saveSignMessage)
        }
    }
}
