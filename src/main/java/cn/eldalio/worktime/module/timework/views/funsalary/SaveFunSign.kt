/*
 * Saves a sign record through the view model, then refreshes the Compose states that show today's
 * sign. saveFunSign finds the salary and hands it to viewModel.saveFunSign. If the result is "ok",
 * it clears the error and calls refreshSignState. refreshSignState resets now, reloads the target
 * and its description, and clears the draft.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import java.util.Date

// Saves the sign for the current target; day mode signs without a salary.
internal suspend fun saveFunSign(
    config: FunSalaryConfig,
    viewModel: TimeworkMasterViewModel,
    signTarget: MutableState<TimeworkData?>,
    signError: MutableState<String?>,
    now: MutableState<Date>,
    signState: MutableState<String>,
    signDraft: MutableState<TimeworkData?>
) {
    // In day mode no salary is looked up; otherwise the first salary whose uuid matches
    // config.salaryUuid is used, or null if none matches.
    val targetSalary: TimeworkSalary? = if (config.isDayMode) null else viewModel.salarys.firstOrNull { it.uuid == config.salaryUuid }
    val result = viewModel.saveFunSign(config, targetSalary, signTarget.value)
    // Any other result becomes the error text and leaves the target and draft unchanged.
    if (result != "ok") {
        signError.value = result
        return
    }
    signError.value = ""
    refreshSignState(viewModel, now, signState, signTarget, signDraft)
}

/** 存好后按今天的打卡记录刷新：要覆盖的记录和它的说明，草稿清空。 */
internal suspend fun refreshSignState(
    viewModel: TimeworkMasterViewModel,
    now: MutableState<Date>,
    signState: MutableState<String>,
    signTarget: MutableState<TimeworkData?>,
    signDraft: MutableState<TimeworkData?>
) {
    now.value = Date()
    // Only the first value of the returned pair is used, and the config comes from
    // viewModel.appConfig, not from the config that saveFunSign was given.
    val target = viewModel.funSignTarget(viewModel.appConfig.funSalaryConfig).first
    signTarget.value = target
    // With no target, the description is set to an empty string.
    signState.value = if (target == null) "" else FunSalaryCalc.signRecordDesc(target)
    signDraft.value = null
}
