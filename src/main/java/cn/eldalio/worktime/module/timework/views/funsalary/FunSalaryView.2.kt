package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.theme.ThemeColor
import cn.eldalio.worktime.util.MyDateTool
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

private val FunRestOrange = Color(0xFFFF9800)

/** 实时计算口径。 */
private fun funCalc(viewModel: TimeworkMasterViewModel, now: Date): FunSalaryCalc {
    val funConfig = viewModel.appConfig.funSalaryConfig
    // No salary matches when the uuid is missing or stale; FunSalaryCalc then receives null.
    val salary = viewModel.salarys.find { it.uuid == funConfig.salaryUuid }
    return FunSalaryCalc(funConfig, salary, now, viewModel.salarys)
}

private fun TimeworkMasterViewModel.viewModelScopeApplyFromSign() {
    viewModelScope.launch {
        // The toast shows only when the apply call reports that the config changed.
        if (applyFunConfigFromTodaySign())
            baseRepository.toast("已按打卡记录配置今天的计费")
    }
}

private fun TimeworkMasterViewModel.viewModelScopeAutoApplySign() {
    viewModelScope.launch {
        if (autoApplyFunConfigFromSign())
            baseRepository.toast("已按今天的打卡记录自动配置计费")
    }
}

private fun funSignDoneToast(config: FunSalaryConfig, calc: FunSalaryCalc, covered: Boolean): String {
    val rest = calc.workdayRestSeconds
    // The rest suffix is added only when today's rest time is positive.
    return (if (covered) "已覆盖今天的打卡记录" else "已保存到今天的打卡记录") +
            if (rest > 0.0) "，休息 ${FunSalaryCalc.remainDesc(rest)}" else ""
}

/** 日期、星期与时间的一行文字。 */
private fun funDateTimeLine(now: Date): String {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now)
    val time = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(now)
    return "$date ${MyDateTool.getWeekdayName(now)} $time"
}

/** 状态标签（before 还没上班 / working 上班中 / over 已下班 / rest 休息中[橙色，暂停计薪]） */
@Composable
private fun funStatusView(calc: FunSalaryCalc) {
    val (label, color) = when (calc.status) {
        "working" -> "上班中" to ThemeColor
        "rest" -> "休息中 · 暂停计薪" to FunRestOrange
        "over" -> "已下班" to Color.Gray
        "before" -> "还没上班" to Color.Gray
        else -> "" to Color.Gray
    }
    // An unrecognised status maps to an empty label, so no tag is drawn at all.
    if (label != "")
        TagView(text = label, color = color, paddingV = true)
}

/** 配置摘要（时薪或日结、上下班时间与休息时段）。 */
private fun funConfigSummary(config: FunSalaryConfig, calc: FunSalaryCalc, viewModel: TimeworkMasterViewModel): String {
    val rateLine = if (!config.isDayMode) {
        // If no salary matches, the parenthesised name is left off.
        val name = viewModel.salarys.find { it.uuid == config.salaryUuid }?.name
        "时薪 ¥${FunSalaryCalc.money2(calc.hourlyRate)}" + (if (name == null) "" else "（$name）")
    } else {
        "日结 ¥${FunSalaryCalc.money2(config.dayAmount)}（折合时薪 ¥${FunSalaryCalc.money2(calc.hourlyRate)}）"
    }
    val work = "上班 ${config.beginTime.ifEmpty { "未配" }}"
    // An empty end time is shown as unset, meaning pay keeps accumulating.
    val end = if (config.endTime.isEmpty()) "下班未配(持续累计)" else "下班 ${config.endTime}"
    // Day mode ignores rest periods, because pay accrues evenly from start to end, so none are
    // listed.
    val rests = if (config.isDayMode) emptyList() else config.validRestPeriods().map { "${it.beginTime}-${it.endTime}" }
    return rateLine + " · " + work + " · " + end + (if (rests.isEmpty()) "" else " · 休息 " + rests.joinToString("、"))
}

/** 功能说明文字。 */
private fun funConfigGuide(config: FunSalaryConfig): String {
    return if (config.isDayMode) {
        "按日结：填好日结工资，再设置上班和下班时间（日结两个时间都必须设置，不计休息，从上班到下班平均累计，下班时正好赚满日结工资），就能实时看到今天赚了多少钱。${funMissingConfigDesc(config, null)}"
    } else {
        "先在下方选择一个薪水，再设置上班时间，就能实时看到自己赚了多少钱（下班时间可不填，不填就一直累计）"
    }
}
