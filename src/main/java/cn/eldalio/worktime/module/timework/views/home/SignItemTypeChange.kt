package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.ifv

/**
 * 修改打卡记录的类型
 */

internal fun SignItemTypeChange(editWorkItem: TimeworkData, viewModel: TimeworkMasterViewModel) = { it: String ->
    var newWorkItem = editWorkItem.copy(
        mode = it
    )
    newWorkItem = if ((it == "work" || it == "piece") && newWorkItem.baseSalaryTime.contains(":")) {
        // In work and piece modes, a baseSalaryTime containing ':' is cleared to empty.
        newWorkItem.copy(
            baseSalaryTime = ""
        )
    } else {
        newWorkItem
    }
    newWorkItem = if (it == "dynamic" && newWorkItem.baseSalaryTime == "") {
        // In dynamic mode, an empty baseSalaryTime takes the configured default overtime-after
        // value.
        newWorkItem.copy(
            baseSalaryTime = viewModel.appConfig.dynamicBillingConfig.defaultOvertimeAfter
        )
    } else {
        newWorkItem
    }
    newWorkItem = if ((it == "time" || it == "dynamic") && editWorkItem.mode != "time" && editWorkItem.mode != "dynamic" && editWorkItem.isAdd) {
        // Checks the old mode, so restTime is filled only when a new record enters time or dynamic
        // mode; it is empty if showSignRest is off.
        newWorkItem.copy(
            restTime = ifv(viewModel.appConfig.showSignRest, viewModel.appConfig.defaultSignRestTime, "")
        )
    } else {
        newWorkItem
    }
    viewModel.editWorkItem = newWorkItem
}
