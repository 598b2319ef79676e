/*
 * Lets the user move time-punch records in a date range from one salary to another, and previews
 * the change first. reload sets the range to the current month, loads the project's salaries and
 * then calls reloadDataInternal, which fills dutyList with the hour- or time-mode records whose
 * base or overtime part uses the source salary. The preview, duration and total functions all work
 * from dutyList and the two selected uuids, which are held in Compose state. confirmReplace
 * validates the form and opens the confirmation; doReplace then rewrites the records and the
 * comprehensive salary rules and reloads.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.timeToFloat
import cn.eldalio.worktime.util.toFloatData

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 时间工时薪水批量替换vm
 */
@HiltViewModel
class TimeworkSalaryBatchReplaceViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
) : BaseViewModel() {
    override fun getRepository(): BaseRepository = baseRepository

    var rangeDate by mutableStateOf(RangeDate())   //日期范围
    var salarys by mutableStateOf(emptyList<TimeworkSalary>())   //薪水列表
    /**
     * An empty string means no salary has been chosen, and reloadDataInternal and confirmReplace
     * both treat it that way.
     */
    var sourceSalaryUuid by mutableStateOf("")   //原始薪水uuid
    var targetSalaryUuid by mutableStateOf("")   //目标薪水uuid
    var dutyList by mutableStateOf(emptyList<TimeworkData>())   //符合原始薪水的打卡记录

    override fun reload() {
        viewModelScope.launch {
            getRepository().loading()
            oldSid = getRepository().sid
            currentProjectId = timeworkService.getProjectId()
            // The default range runs from the first to the last day of the current month, stored
            // as date strings.
            rangeDate = RangeDate(
                MyDateTool.toDateString(MyDateTool.getStartDayOfMonth(Date())),
                MyDateTool.toDateString(MyDateTool.getLastDayOfMonth(Date())),
            )
            // Non-normal salaries sort after all normal ones, and each group is ordered by
            // ordinal.
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId).sortedWith(
                compareBy({ salary ->
                    if (salary.type == "normal") 0 else 1
                }, { it.ordinal })
            )
            // On the first load sourceSalaryUuid is still empty, so dutyList comes back empty
            // until a source salary is picked and reloadData runs.
            reloadDataInternal()
            // inited is set only after salaries and records have loaded.
            inited = true
            getRepository().finish()
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        viewModelScope.launch {
            reloadDataInternal()
        }
    }

    /**
     * 重新加载数据-内部
     */
    private suspend fun reloadDataInternal() {
        currentProjectId = timeworkService.getProjectId()
        // If any of these guards fails, dutyList is cleared, so the previews and totals all show
        // zero instead of stale records.
        if (!rangeDate.isValid() || sourceSalaryUuid == "" || rangeDate.beginDate > rangeDate.endDate) {
            dutyList = emptyList()
            return
        }
        dutyList = timeworkService.dataDao.listByPeriod(
            projectUuid = currentProjectId,
            gmtBegin = rangeDate.beginDate,
            gmtEnd = rangeDate.endDate,
        ).filter {
            matchSourceSalary(it)
        }.filter {
            // Records in other modes are dropped even when they use the source salary.
            it.mode == "hour" || it.mode == "time"
        }.sortedWith(compareBy({ it.day }, { it.gmtCreate }))
    }

    //薪水选项
    fun salaryOptions(): List<SelectDO> {
        return salarys.map {
            // For example, a hidden salary named A whose showValue is 20 is labelled A(隐藏)(20).
            SelectDO(
                label = "${if (it.shown) it.name else "${it.name}(隐藏)"}(${it.showValue})",
                value = it.uuid
            )
        }
    }

    //原始薪水基准时薪
    fun sourceSalaryAmount(): Float {
        // An unset or unknown uuid yields 0f, and any amount then computed from it is zero.
        return salarys.find { it.uuid == sourceSalaryUuid }?.fetchRealHourSalary(salarys) ?: 0f
    }

    //目标薪水基准时薪
    fun targetSalaryAmount(): Float {
        return salarys.find { it.uuid == targetSalaryUuid }?.fetchRealHourSalary(salarys) ?: 0f
    }

    //总工时
    fun totalDuration(): Float {
        var duration = 0f
        dutyList.forEach {
            // The base and overtime parts are checked separately, so a record using the source
            // salary for both adds both. For example, parts that convert to 8 and 2 add 10.
            if (it.salaryUuid == sourceSalaryUuid && !it.onlyOver && it.fetchBaseHour() != "") {
                duration += timeToFloat(it.fetchBaseHour(), 2)
            }
            if (it.overSalaryUuid == sourceSalaryUuid && it.overTime && it.fetchOverHour() != "") {
                duration += timeToFloat(it.fetchOverHour(), 2)
            }
        }
        return duration
    }

    //原始薪水总收入
    fun sourceTotalAmount(): Float {
        return makeTotalAmount(sourceSalaryAmount())
    }

    //目标薪水总收入
    fun targetTotalAmount(): Float {
        return makeTotalAmount(targetSalaryAmount())
    }

    //计算总收入
    private fun makeTotalAmount(amount: Float): Float {
        // Each part is rounded to two decimals before it is summed, so the total can differ
        // slightly from rounding the raw sum.
        var totalAmount = 0f
        dutyList.forEach {
            if (it.salaryUuid == sourceSalaryUuid && !it.onlyOver && it.fetchBaseHour() != "") {
                totalAmount += toFloatData(it.fetchBaseMoney(amount), 2)
            }
            if (it.overSalaryUuid == sourceSalaryUuid && it.overTime && it.fetchOverHour() != "") {
                totalAmount += toFloatData(it.fetchOverMoney(amount), 2)
            }
        }
        return totalAmount
    }

    //预览数据列表
    fun previewRows(): List<SalaryReplacePreviewRow> {
        // Each record gives at most two rows, and the _base and _over suffixes keep their uuids
        // distinct.
        val rows = mutableListOf<SalaryReplacePreviewRow>()
        val originAmount = sourceSalaryAmount()
        val targetAmount = targetSalaryAmount()
        dutyList.forEach {
            if (it.salaryUuid == sourceSalaryUuid && !it.onlyOver && it.fetchBaseHour() != "") {
                rows.add(
                    SalaryReplacePreviewRow(
                        uuid = "${it.uuid}_base",
                        day = it.day,
                        type = "正班",
                        duration = it.fetchBaseHourShownInfo(),
                        sourceAmount = it.fetchBaseMoney(originAmount),
                        targetAmount = it.fetchBaseMoney(targetAmount),
                    )
                )
            }
            if (it.overSalaryUuid == sourceSalaryUuid && it.overTime && it.fetchOverHour() != "") {
                rows.add(
                    SalaryReplacePreviewRow(
                        uuid = "${it.uuid}_over",
                        day = it.day,
                        type = "加班",
                        duration = it.fetchOverHourShownInfo(),
                        sourceAmount = it.fetchOverMoney(originAmount),
                        targetAmount = it.fetchOverMoney(targetAmount),
                    )
                )
            }
        }
        return rows
    }

    //确认替换
    fun confirmReplace() {
        // The checks run in order, and the first one that fails shows its toast and stops.
        if (!rangeDate.isValid()) {
            toast("请选择日期范围")
            return
        }
        if (rangeDate.beginDate > rangeDate.endDate) {
            toast("开始日期不能大于结束日期")
            return
        }
        if (sourceSalaryUuid == "" || targetSalaryUuid == "") {
            toast("请选择原始薪水和目标薪水")
            return
        }
        if (sourceSalaryUuid == targetSalaryUuid) {
            toast("原始薪水和目标薪水不能相同")
            return
        }
        if (dutyList.isEmpty()) {
            toast("该日期范围内没有可替换的打卡记录")
            return
        }
        // The confirmation form type is set only when every check passes.
        formType = FormType("confirmReplace")
    }

    //执行替换
    fun doReplace(onDone: () -> Unit) {
        viewModelScope.launch {
            getRepository().loading()
            var count = 0
            dutyList.forEach {
                var item = it
                var changed = false
                // Here only the uuid is compared, without the onlyOver, overTime or hour
                // conditions used by the filter. So any record in dutyList whose base salary is
                // the source has it rewritten.
                if (item.salaryUuid == sourceSalaryUuid) {
                    item = item.copy(salaryUuid = targetSalaryUuid)
                    count++
                    changed = true
                }
                if (item.overSalaryUuid == sourceSalaryUuid) {
                    item = item.copy(overSalaryUuid = targetSalaryUuid)
                    // count counts replaced parts, not records, so a record changed in both fields
                    // adds 2.
                    count++
                    changed = true
                }
                if (changed) {
                    // Both changes to a record are merged into one copy and written with a single
                    // update.
                    timeworkService.dataDao.update(item)
                }
            }
            var configChanged = false
            val dto = timeworkService.getAppConfig()
            val comprehensiveSalaryConfig =
                replaceComprehensiveSalary(dto.comprehensiveSalaryConfig)
            // The config is saved only when a rule item actually changed. The check relies on
            // value equality of the returned config.
            if (comprehensiveSalaryConfig != dto.comprehensiveSalaryConfig) {
                dto.comprehensiveSalaryConfig = comprehensiveSalaryConfig
                timeworkService.appConfigDao.set(dto.toConfig())
                configChanged = true
            }
            // salarys is refetched only when the saved config changed.
            getRepository().reload()
            if (configChanged) {
                salarys = timeworkService.listSalaryWithShowValue(currentProjectId).sortedWith(
                    compareBy({ salary ->
                        if (salary.type == "normal") 0 else 1
                    }, { it.ordinal })
                )
            }
            // Updated records now carry the target uuid, so they no longer match the source and
            // drop out of the reloaded list.
            reloadDataInternal()
            getRepository().finish()
            // The form is reset before the toast, and onDone is called last.
            resetForm()
            toast("已替换${count}条薪水记录")
            onDone()
        }
    }

    //是否匹配原始薪水
    private fun matchSourceSalary(item: TimeworkData): Boolean {
        // Part of a record matches when it uses the source salary and has a non-empty hour value.
        // For the base part the record must also not be onlyOver, and for the overtime part
        // overTime must be set.
        return (item.salaryUuid == sourceSalaryUuid && !item.onlyOver && item.fetchBaseHour() != "") ||
            (item.overSalaryUuid == sourceSalaryUuid && item.overTime && item.fetchOverHour() != "")
    }

    //获取显示的价格
    fun shownPrice(value: Float): String {
        // The value is passed as its toString form and shown with two decimals.
        return MyDataTool.getShownPrice(value.toString(), 2)
    }

    //替换综合薪资规则中的原始薪水
    private fun replaceComprehensiveSalary(config: ComprehensiveSalaryConfig): ComprehensiveSalaryConfig {
        // A disabled or empty config is returned as the same instance, so doReplace sees no change
        // and skips saving.
        if (!config.enabled || config.ruleItems.isEmpty()) {
            return config
        }
        val newRuleItems = config.ruleItems.map { item ->
            if (item.salaryUuid == sourceSalaryUuid) {
                // Only salaryUuid is changed; the other fields of the rule item are kept.
                item.copy(salaryUuid = targetSalaryUuid)
            } else {
                item
            }
        }
        return config.copy(ruleItems = newRuleItems)
    }
}
