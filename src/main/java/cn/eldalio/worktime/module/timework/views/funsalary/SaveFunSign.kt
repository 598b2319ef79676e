package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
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
    // Day mode passes no salary; otherwise the first salary with the configured uuid is used, or
    // null when none matches.
    val targetSalary: TimeworkSalary? = if (config.isDayMode) null else viewModel.salarys.firstOrNull { it.uuid == config.salaryUuid }
    val result = viewModel.saveFunSign(config, targetSalary, signTarget.value)
    // Any result other than "ok" is kept as the error message, and the sign state is not
    // refreshed.
    if (result != "ok") {
        signError.value = result
        return
    }
    signError.value = ""
    refreshSignState(viewModel, now, signState, signTarget, signDraft)
}
