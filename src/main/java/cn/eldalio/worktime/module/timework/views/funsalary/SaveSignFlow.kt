/*
 * Validates the config, computes the shift through funCalc at the current time, then either asks
 * for confirmation or saves at once. A confirmation request fills three MutableState values and
 * returns; a direct save goes through saveFunSign and toasts its result.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.runtime.MutableState

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import java.util.Date

import kotlin.jvm.internal.Ref

/**
 * 「保存到打卡记录」的主流程：校验齐不齐 → 算出这次上下班 → 有没有要覆盖的旧记录。
 * 还没到下班时间或有要覆盖的旧记录就先弹框确认，否则直接存。
 */
internal suspend fun saveSignFlow(
    viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    config: FunSalaryConfig,
    saveSignSalary: MutableState<TimeworkSalary?>,
    saveSignTarget: MutableState<TimeworkData?>,
    saveSignMessage: MutableState<String?>,
) {
    // The salary may be null in day mode, where only a positive dayAmount is required.
    val salary = viewModel.element.salarys.firstOrNull { it.uuid == config.salaryUuid }
    // The begin and end dates come from this Date; the later before-check takes a fresh Date.
    val calc = funCalc(viewModel.element, Date())
    if (config.isDayMode) {
        if (config.dayAmount <= 0.0) {
            viewModel.element.baseRepository.toast("先填写日结工资")
            return
        }
    } else if (salary == null) {
        viewModel.element.baseRepository.toast("先选择薪水")
        return
    }
    if (config.beginTime.isEmpty()) {
        viewModel.element.baseRepository.toast("先设置上班时间")
        return
    }
    if (config.endTime.isEmpty()) {
        viewModel.element.baseRepository.toast("先设置下班时间，再保存到打卡记录")
        return
    }
    val begin = calc.beginDate
    val endTime = calc.endDate
    // Example: begin 09:00 and end 09:00 fails, because after is strict.
    if (begin == null || endTime == null || !endTime.after(begin)) {
        viewModel.element.baseRepository.toast("下班时间要晚于上班时间")
        return
    }
    // Gives the existing record to overwrite, if any, and how many same-day records there are.
    val (target, sameDayCount) = viewModel.element.funSignTarget(config)
    // 还没到下班时间，或今天已有要覆盖的记录 → 先弹框确认
    val notPastEnd = Date().before(endTime)
    if (target != null || notPastEnd) {
        val lines = mutableListOf<String>()
        if (notPastEnd) lines.add("现在还没到下班时间 ${config.endTime}，今天的时间还没结束。")
        if (target != null) {
            // Example: sameDayCount 3 adds a note that one of the three is overwritten; a count of
            // 1 adds nothing.
            val dup = if (sameDayCount > 1) "（今天共 ${sameDayCount} 条，覆盖其中这条）" else ""
            // salary!! is reached only outside day mode, where a null salary has already returned.
            lines.add("${if (config.isDayMode) "今天已经有日结记录" else "今天已经用「${salary!!.name}」打过卡"}：${FunSalaryCalc.signRecordDesc(target)}$dup，保存会覆盖这条记录。")
        }
        lines.add(if (target == null) "确定要保存到打卡记录吗？" else "确定要覆盖吗？")
        // The flow stops after setting these values, so nothing is saved on this path.
        saveSignSalary.value = salary
        saveSignTarget.value = target
        saveSignMessage.value = lines.joinToString("\n")
        return
    }
    // The third argument is null on the direct path; "ok" means success, and any other string is
    // toasted as the error.
    val err = viewModel.element.saveFunSign(config, salary, null)
    if (err == "ok") viewModel.element.baseRepository.toast(funSignDoneToast(config, calc, false))
    else viewModel.element.baseRepository.toast(err)
}
