package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

private val FunRestOrange = Color(0xFFFF9800)

private fun funMissingConfigDesc(config: FunSalaryConfig, vm: TimeworkMasterViewModel?): String {
    if (config.isDayMode) {
        if (config.dayAmount <= 0) return "还没填日结工资"
        if (config.beginTime.isEmpty()) return "还没设置上班时间"
        if (config.endTime.isEmpty()) return "还没设置下班时间"
        // Reached only when amount, start and end are all filled in, so the one remaining cause
        // reported is an end time that is not after the start.
        return "下班时间要晚于上班时间"
    }
    if (vm != null) {
        // With no view model the salary check is skipped and the message falls through to the time
        // and rate checks.
        if (vm.salarys.none { it.uuid == config.salaryUuid }) return "还没选择薪水，选好才能开始算钱"
    }
    if (config.beginTime.isEmpty()) return "还没设置上班时间，设好就开始累计"
    return "薪水时薪算不出来，请检查薪水配置（月薪需填每月工作日）"
}

@Composable
private fun funItemView(calc: FunSalaryCalc) {
    // Any status other than these two strings shows itemTip.
    if (calc.status == "before") {
        Text(
            text = "距开始上班还有 ${FunSalaryCalc.remainDesc(calc.beginRemainSeconds)}，到点自动开始计薪",
            color = Color.Gray,
            fontSize = 12.sp,
        )
    } else if (calc.status == "rest") {
        Text(
            text = "休息时间不计薪，${FunSalaryCalc.remainDesc(calc.restRemainSeconds)}后恢复",
            color = FunRestOrange,
            fontSize = 12.sp,
        )
    } else {
        Text(text = calc.itemTip, color = Color.Gray, fontSize = 12.sp)
    }
}

/** 把今天的上下班时间保存成打卡记录的说明 */
private fun funSignSaveDesc(config: FunSalaryConfig, calc: FunSalaryCalc): String {
    if (config.endTime.isEmpty()) return "设置好下班时间后，可以把今天的上下班时间保存成一条打卡记录"
    // Zero counts as invalid too, so an end equal to the start cannot be saved.
    if (calc.workSeconds <= 0) return "下班时间要晚于上班时间才能保存"
    val rest = calc.workdayRestSeconds
    val restPart = if (rest > 0) "，休息 ${FunSalaryCalc.remainDesc(rest)}" else ""
    if (config.isDayMode) {
        return "按日结保存：上班 ${config.beginTime} - 下班 ${config.endTime}$restPart，日结 ¥${FunSalaryCalc.money2(config.dayAmount)}"
    }
    return "按打卡方式保存：上班 ${config.beginTime} - 下班 ${config.endTime}$restPart，计 ${FunSalaryCalc.hoursDesc(calc.workSeconds)} 小时"
}
