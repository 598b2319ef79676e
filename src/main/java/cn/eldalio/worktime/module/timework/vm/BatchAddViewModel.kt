/*
 * Adds the same entry to many chosen days of a month calendar at once: a work entry, an allowance
 * or deduction, or a quick check-in preset. reload loads the current project's config, salaries,
 * awards and visible presets, then reloadData fetches holidays and the days of the shown month
 * that already have work or award records. The make functions validate the form, then checkDays
 * either stops for an empty selection, or sets deleteType to ask for confirmation when a chosen
 * day already has a record. batchInsert then runs the insert once per chosen day, setting
 * currentDateStr to that day before each call, and finally clears the selection and form and
 * reloads.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.isOk

import com.alibaba.fastjson2.JSON

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 批量打卡 vm：在月历上选多天，一次给每天记一条工时、补扣或快捷打卡
 */
@HiltViewModel
class BatchAddViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
    val appConfigDao: TimeworkAppConfigDao,
) : BaseViewModel() {

    var currentDate by mutableStateOf(Date())   //显示的月份
    /**
     * Plain field, not Compose state; batchInsert overwrites it with each day in turn while the
     * inserts run.
     */
    var currentDateStr = ""   //正在写入的那一天
    var holidayMap by mutableStateOf<Map<String, FestivalData>>(mapOf())
    /**
     * FormType(type) asks for confirmation, and FormType() clears it again after a batch.
     */
    var deleteType by mutableStateOf(FormType())   //所选日期已有记录时的确认
    var appConfig by mutableStateOf(TimeworkAppConfigDTO())
    var chosenDays by mutableStateOf(emptyList<String>())
    /**
     * A set built from both record tables, so a day with both kinds of record appears once.
     * checkDays uses it to find chosen days that already have records.
     */
    var signedDays by mutableStateOf(emptySet<String>())   //本月已有记录的日期
    var salarys by mutableStateOf(emptyList<TimeworkSalary>())
    var awards by mutableStateOf(emptyList<TimeworkAward>())
    var defaultConfigs by mutableStateOf(emptyList<TimeworkDefaultConfig>())
    var editWorkItem by mutableStateOf(TimeworkData())
    var editAwardItem by mutableStateOf(TimeworkAwardData())

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            currentProjectId = timeworkService.getProjectId()
            appConfig = appConfigDao.get()
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            awards = timeworkService.listAwardByProject(currentProjectId)
            // Only presets marked shown, ordered by ordinal.
            defaultConfigs = timeworkService.defaultConfigDao.listByProject(currentProjectId).filter { it.shown }.sortedBy { it.ordinal }
            // reloadData starts its own coroutine, so inited becomes true before the holidays and
            // signedDays have loaded.
            reloadData()
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        viewModelScope.launch {
            loadHolidays()
            val begin = MyDateTool.getStartDayStringOfMonth(currentDate)
            val end = MyDateTool.getLastDayStringOfMonth(currentDate)
            signedDays = (timeworkService.dataDao.listByPeriod(currentProjectId, begin, end).map { it.day } +
                timeworkService.awardDataDao.listByPeriod(currentProjectId, begin, end).map { it.day }).toSet()
        }
    }

    fun changeMonth(dateStr: String) {
        currentDate = MyDateTool.parseDateString(dateStr)
        reloadData()
    }

    fun toggleDay(day: String) {
        // Tapping a chosen day removes it; a new day is inserted and the list re-sorted, so
        // batches always run in day-string order.
        chosenDays = if (chosenDays.contains(day)) chosenDays - day else (chosenDays + day).sorted()
    }

    //所选日期有已记录的，先确认再添加
    private fun checkDays(force: Boolean, type: String): Boolean {
        if (chosenDays.isEmpty()) {
            toast("请先选择日期")
            return false
        }
        // With force set, the overlap check is skipped. The type string records which action
        // raised the confirmation.
        if (!force && chosenDays.any { signedDays.contains(it) }) {
            deleteType = FormType(type)
            return false
        }
        return true
    }

    /**
     * days is captured before the loop, so the count in the toast matches the days inserted.
     * Inserts run one after another in one coroutine; if one throws, the rest, the toast and the
     * reset do not run, and days already written stay written.
     */
    private fun batchInsert(insert: suspend () -> Unit) {
        viewModelScope.launch {
            val days = chosenDays
            days.forEach {
                currentDateStr = it
                insert()
            }
            toast("已添加 ${days.size} 天")
            chosenDays = emptyList()
            deleteType = FormType()
            resetForm()
            reloadData()
        }
    }

    //每个所选日期记一条工时
    fun makeSign(force: Boolean = false) {
        // The real day is only known per insert, so the item is checked with the placeholder day
        // "-" to let the day check pass.
        val err = editWorkItem.copy(day = "-").isValid()
        if (!isOk(err)) {
            toast(err)
            return
        }
        if (!checkDays(force, "sameSign")) return
        // The lambda runs once per day, so each inserted copy gets its own creation time.
        batchInsert { insertSignItem(editWorkItem.copy(gmtCreate = MyDateTool.toDateTimeString(Date()))) }
    }

    //每个所选日期记一条补贴/扣款
    fun makeAward(force: Boolean = false) {
        val err = editAwardItem.copy(day = "-").isValid()
        if (!isOk(err)) {
            toast(err)
            return
        }
        if (!checkDays(force, "sameAward")) return
        batchInsert { insertAwardItem(editAwardItem.copy(gmtCreate = MyDateTool.toDateTimeString(Date()))) }
    }

    //每个所选日期按快捷打卡记一条
    fun makeDefault(config: TimeworkDefaultConfig) {
        // Presets pass force=true, so they never ask for confirmation, even on days that already
        // have records. Type "sign" parses the stored JSON as a work entry; any other type parses
        // it as award data.
        if (!checkDays(true, "")) return
        batchInsert {
            if (config.type == "sign") {
                insertDefaultHour(JSON.parseObject(config.config, TimeworkData::class.java))
            } else {
                insertDefaultAward(JSON.parseObject(config.config, TimeworkAwardData::class.java))
            }
        }
    }
}
