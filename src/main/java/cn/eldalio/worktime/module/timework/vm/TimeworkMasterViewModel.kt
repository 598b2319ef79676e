/*
 * Holds the state of the main work-time screen: tabs, the calendar and its attendance period, sign
 * and award forms, and the work-encouragement page. reload loads the config and lookup lists,
 * derives currentPeriodRange from currentDate and the stat day, and fills the per-day maps through
 * loadPeriodData. Forms are opened by the tryOpen functions and saved by doSaveWorkData or
 * doSaveAwardData. Edits update directly; new records that repeat a same-day entry stop at a
 * deleteType confirmation and are written later by makeSign2 or makeAward2. Each write ends in
 * reloadData(true), which reloads the period and the shared repository.
 * buildComprehensiveAllocation spreads the period's pooled hours across tiered salaries per
 * record.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao
import cn.eldalio.worktime.module.timework.dto.AnchorCalendarColors
import cn.eldalio.worktime.module.timework.dto.AnchorCalendarEvent
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryConfig
import cn.eldalio.worktime.module.timework.dto.CustomStatMaps
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.dto.TimeworkStatData
import cn.eldalio.worktime.module.timework.dto.buildAnchorCalendarEvents
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.FunSalaryTimeUtil
import cn.eldalio.worktime.module.timework.model.TimeworkAppCache
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.model.TimeworkShift
import cn.eldalio.worktime.module.timework.service.ComprehensiveSalaryService
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.module.timework.util.TimeworkVersionNote
import cn.eldalio.worktime.module.timework.util.WorkTagUtil
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.TimeworkPeriodTool
import cn.eldalio.worktime.util.betweenIn
import cn.eldalio.worktime.util.dateStr
import cn.eldalio.worktime.util.timeToFloat
import cn.eldalio.worktime.util.uuid
import com.alibaba.fastjson2.JSON
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

/** 综合计薪分摊到单条记录的金额与薪水说明 */
data class ComprehensiveAllocation(
    var totalMoney: String = "0",
    var salaryInfo: String = "",
)

/**
 * 综合计薪：把周期内计时与时间打卡的总工时按配置的区间依次分摊到每条记录，
 * 键为 "<uuid>:base" 与 "<uuid>:over"。未开启或总工时未被区间覆盖时为空。
 */
internal fun buildComprehensiveAllocation(
    config: ComprehensiveSalaryConfig,
    workDatas: List<TimeworkData>,
    salarys: List<TimeworkSalary>,
    salaryInfoMap: Map<String, String>,
): Map<String, ComprehensiveAllocation> {
    /**
     * The data for a disabled config produces no allocation at all.
     */
    if (!config.enabled) return emptyMap()
    val parts = mutableListOf<Pair<String, Double>>()
    /**
     * Sorting by day and then begin time lets earlier hours consume the earlier tiers first.
     */
    workDatas.sortedWith(compareBy({ it.day }, { it.beginTime })).forEach { work ->
        if (work.mode == "hour") {
            // Hour records contribute a base part unless they are overtime-only, and an over part
            // when overTime is set. Time records count only once they have an end time, and other
            // modes add nothing.
            if (!work.onlyOver) parts += "${work.uuid}:base" to timeToFloat(work.fetchBaseHour(), 2).toDouble()
            if (work.overTime) parts += "${work.uuid}:over" to timeToFloat(work.fetchOverHour(), 2).toDouble()
        }
        if (work.mode == "time" && work.endTime != "") {
            parts += "${work.uuid}:base" to timeToFloat(work.fetchBaseHour(), 2).toDouble()
        }
    }
    /**
     * The tiers come from the summed hours; a null result yields an empty map.
     */
    val result = ComprehensiveSalaryService.calcResult(
        parts.sumOf { it.second }, config, salarys.associateBy { it.uuid }
    ) ?: return emptyMap()
    /**
     * Keeps keys in the order the parts were built.
     */
    val allocations = LinkedHashMap<String, ComprehensiveAllocation>()
    var detailIndex = 0
    /**
     * Hours still unused in the current tier.
     */
    var detailLeft = result.items.firstOrNull()?.hour ?: 0.0
    parts.forEach { (key, hour) ->
        var left = hour
        val allocation = ComprehensiveAllocation()
        val infos = mutableListOf<String>()
        // Each part takes hours from the current tier until the part or the tiers run out; 0.0001
        // absorbs double rounding. With tiers of 8 h then 4 h and parts A:base 6, A:over 3, B:base
        // 3, A:base takes 6 from tier 1. A:over takes the last 2 of tier 1 and 1 of tier 2, and
        // B:base takes 3 of tier 2. Hours left after the last tier earn nothing.
        while (left > 0.0001 && detailIndex < result.items.size) {
            val detail = result.items[detailIndex]
            val used = minOf(left, detailLeft)
            val price = detail.salaryDO.fetchRealHourSalary(salarys)
            // Each slice is rounded to 2 decimals before it is added to the total.
            allocation.totalMoney = MyDataTool.plusPriceWithString(
                allocation.totalMoney, MyDataTool.toFixed((used * price).toFloat(), 2)
            )
            val info = salaryInfoMap[detail.salaryDO.uuid] ?: detail.salaryDO.name
            // A part that spans several tiers lists each salary once, joined by "+".
            if (info !in infos) infos += info
            left -= used
            detailLeft -= used
            if (detailLeft <= 0.0001) {
                detailIndex += 1
                detailLeft = result.items.getOrNull(detailIndex)?.hour ?: 0.0
            }
        }
        allocation.salaryInfo = infos.joinToString("+")
        allocations[key] = allocation
    }
    return allocations
}

/**
 * 工时主界面 ViewModel：底部页签、首页日历与考勤周期、打卡/补扣表单，以及上班鼓励神器。
 */
@HiltViewModel
class TimeworkMasterViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
    val appConfigDao: TimeworkAppConfigDao
) : BaseViewModel() {

    var appConfig by mutableStateOf(TimeworkAppConfigDTO())

    // 页签：home stat salary award setting
    var pageType by mutableStateOf(FormType("home"))
    /**
     * Set to "sameSign" or "sameAward" to ask before saving a duplicate; an empty FormType closes
     * the question.
     */
    var deleteType by mutableStateOf(FormType())

    var editWorkItem by mutableStateOf(TimeworkData())
    var editAwardItem by mutableStateOf(TimeworkAwardData())
    var renameMode by mutableStateOf(false)
    var renameInfo by mutableStateOf("")

    // 当前考勤周期内的一天（决定日历所在的周期）
    var currentDate by mutableStateOf(Date())
    /**
     * Recomputed from currentDate and the stat day together in changeCurrentPeriod and reload.
     */
    var currentPeriodRange by mutableStateOf(RangeDate())
    var focusDate by mutableStateOf(Date())
    /**
     * Distinct day strings that were tapped; entries are only added in this class.
     */
    var chooseDates: SnapshotStateList<String> = mutableStateListOf()
    var hideMoneyOnHome by mutableStateOf(false)

    var salarys by mutableStateOf(listOf<TimeworkSalary>())
    var awards by mutableStateOf(listOf<TimeworkAward>())
    var fees by mutableStateOf(listOf<TimeworkProductFee>())
    var defaultConfigs by mutableStateOf(listOf<TimeworkDefaultConfig>())
    var workDatas by mutableStateOf(listOf<TimeworkData>())
    var awardDatas by mutableStateOf(listOf<TimeworkAwardData>())
    /**
     * These maps are keyed by day string and are replaced on every period load.
     */
    var shownDataMap by mutableStateOf<Map<String, TimeworkShownData?>>(mapOf())
    var workDataMap by mutableStateOf<Map<String, List<TimeworkData>>>(mapOf())
    var awardDataMap by mutableStateOf<Map<String, List<TimeworkAwardData>>>(mapOf())
    var shiftDayMap by mutableStateOf<Map<String, TimeworkShift>>(mapOf())
    var holidayMap by mutableStateOf<Map<String, FestivalData>>(mapOf())
    var monthStatModel by mutableStateOf(TimeworkStatData())
    var customStatMaps by mutableStateOf(CustomStatMaps(mapOf(), mapOf(), mapOf()))

    // 每次打卡成功加一，首页据此弹出购买提醒、迁移提醒
    var signEventSeq by mutableLongStateOf(0L)
    var purchaseRemindHandledSeq by mutableLongStateOf(0L)
    var migrateTipLongGap by mutableStateOf(false)
    /**
     * The day checkTodayWhenEnterHome last saw; empty before the first check.
     */
    var lastHomeCheckDay by mutableStateOf("")
    var remarkBubbleClosedDay by mutableStateOf("")
    var showFunFullscreen by mutableStateOf(false)
    // 今天最后一条时间或日结打卡，上班鼓励页据此配置计费
    var todayLatestSign by mutableStateOf<TimeworkData?>(null)

    val focusDateStr: String
        get() = dateStr(focusDate)

    val currentPeriodBeginDay: String
        get() = currentPeriodRange.beginDate

    val currentPeriodEndDay: String
        get() = currentPeriodRange.endDate

    // 月份选择器显示的月份：previous 模式以周期结束月命名，current 模式以开始月命名
    val currentDateStr: String
        get() = if (appConfig.normalizedStatMonthMode() == "current") currentPeriodRange.beginDate.ifEmpty { dateStr(currentDate) }
        else currentPeriodRange.endDate.ifEmpty { dateStr(currentDate) }

    // 选月份时用的日期，须落在该月对应的考勤周期内
    val monthPickerBeginDay: String
        get() = if (appConfig.normalizedStatMonthMode() == "current") appConfig.normalizedStatDay() else "1"

    init {
        // Loading starts as soon as the ViewModel is created.
        reload()
    }

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        viewModelScope.launch {
            oldSid = baseRepository.sid
            currentProjectId = timeworkService.getProjectId()
            appConfig = appConfigDao.get()
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            awards = timeworkService.listAwardByProject(currentProjectId)
            fees = timeworkService.listProductFeeByProject(currentProjectId)
            defaultConfigs = timeworkService.defaultConfigDao.listByProject(currentProjectId)
            // The range must be set before loadPeriodData, which skips loading on empty bounds.
            currentPeriodRange = TimeworkPeriodTool.getPeriodRange(currentDate, appConfig.normalizedStatDay())
            loadPeriodData()
            reloadHolidayMap(MyDateTool.getYear(currentDate))
            reloadRecount()
            // The version note opens only on the first load, for users registered at least a day,
            // when it is unread and no other form is open.
            if (!inited && baseRepository.registDay >= 1 &&
                !baseRepository.booleanCache(VERSION_NOTE_KEY) && formType.isForm("")
            ) {
                formType = FormType("versionFeature")
            }
            // Set only after the period data, holidays and recount are done.
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        viewModelScope.launch {
            loadPeriodData()
            // 数据有改动时通知其它页面刷新
            if (dataChanged) {
                // oldSid then follows the reloaded repository's sid.
                baseRepository.reload()
                oldSid = baseRepository.sid
            }
        }
    }

    /** 读当前周期的打卡、补扣与排班并汇总 */
    private suspend fun loadPeriodData() {
        val beginDay = currentPeriodBeginDay
        val endDay = currentPeriodEndDay
        // Empty period bounds load nothing and leave the previous data in place.
        if (beginDay == "" || endDay == "") return
        workDatas = timeworkService.dataDao.listByPeriod(currentProjectId, beginDay, endDay)
        awardDatas = timeworkService.awardDataDao.listByPeriod(currentProjectId, beginDay, endDay)
        shiftDayMap = timeworkService.listShiftByPeriod(currentProjectId, beginDay, endDay).associateBy { it.day }
        // Built once per load: each salary's real hourly price, and a label made of its name with
        // the price in parentheses.
        val salaryMap = salarys.associateBy({ it.uuid }, { it.fetchRealHourSalary(salarys) })
        val salaryInfoMap = salarys.associateBy(
            { it.uuid },
            { it.name + "(" + MyDataTool.getShownPriceTrim(it.fetchRealHourSalary(salarys).toString(), 2) + ")" }
        )
        // Salary uuids of type "over".
        val overSalarySet = salarys.filter { it.type == "over" }.map { it.uuid }.toSet()
        // Every call starts from a new TimeworkStatData and empty sets and maps.
        reloadDataRange(
            salaryInfoMap, beginDay, endDay, TimeworkStatData(),
            mutableSetOf(), mutableSetOf(), mutableSetOf(), mutableSetOf(),
            mutableMapOf(), mutableMapOf(), salaryMap, overSalarySet
        )
    }

    fun isHomePage(): Boolean = pageType.isForm("home")

    fun isStatPage(): Boolean = pageType.isForm("stat")

    fun isSalaryPage(): Boolean = pageType.isForm("salary")

    fun isAwardPage(): Boolean = pageType.isForm("award")

    fun isSettingPage(): Boolean = pageType.isForm("setting")

    /** 切换到 date 所在的考勤周期 */
    fun changeCurrentPeriod(date: Date) {
        // Does not load anything; doChange must follow for the calendar data to match.
        currentDate = date
        currentPeriodRange = TimeworkPeriodTool.getPeriodRange(date, appConfig.normalizedStatDay())
    }

    /** 周期切换后重新加载，跨年时换节假日 */
    fun doChange() {
        viewModelScope.launch {
            loadPeriodData()
            reloadHolidayMap(MyDateTool.getYear(currentDate))
        }
    }

    /** 点选日历中的一天 */
    fun makeCurrentDate(date: Date) {
        val dateStr = dateStr(date)
        focusDate = date
        if (chooseDates.none(TimeworkMasterViewModelMakeCurrentDate1(dateStr))) {
            chooseDates.add(dateStr)
        }
    }

    /** 日历翻到另一页：聚焦日不在该页时聚焦到 date，并切换到该页的周期 */
    @JvmName("changeFocusDate")
    fun setFocusDate(date: Date) {
        val range = TimeworkPeriodTool.getPeriodRange(date, appConfig.normalizedStatDay())
        // When the current focus day already lies in that page's period, nothing changes.
        if (betweenIn(focusDateStr, range.beginDate, range.endDate)) return
        focusDate = date
        // Data is reloaded only when the page belongs to a different period.
        if (range != currentPeriodRange) {
            changeCurrentPeriod(date)
            doChange()
        }
    }

    fun isFocus(date: Date): Boolean = dateStr(date) == focusDateStr

    fun fetchShownData(date: Date, hideMoney: Boolean = false): TimeworkShownData {
        val data = shownDataMap[dateStr(date)] ?: TimeworkShownData()
        // The copy hides money without changing the stored map entry.
        return if (hideMoney) data.copy(showMoney = false) else data
    }

    fun shiftFor(date: Date): TimeworkShift? = shiftDayMap[dateStr(date)]

    fun anchorCalendarEvents(dateStr: String): List<AnchorCalendarEvent> =
        buildAnchorCalendarEvents(workDataMap[dateStr].orEmpty(), awardDataMap[dateStr].orEmpty())

    /** 主播日历里薪水的颜色：自定义优先，否则按调色板自动分配 */
    fun anchorCalendarColorOf(uuid: String): String {
        // The colour map is rebuilt on every call from the custom JSON, the salary order and the
        // palette.
        val custom = AnchorCalendarColors.parseColorMap(appConfig.anchorCalendarConfig.salaryColorJson)
        val colors = AnchorCalendarColors.assign(
            salarys.map { it.uuid }, custom, AnchorCalendarColors.palette(baseRepository.context)
        )
        return colors[uuid] ?: appConfig.anchorCalendarConfig.bg
    }

    /** 切换主播日历；还没配置过时返回 false，由页面去设置 */
    fun toggleAnchorCalendarMode(): Boolean {
        val config = appConfig.anchorCalendarConfig
        if (!config.hasConfig()) return false
        // Flipping the mode goes through saveAppConfig, which updates state at once, then persists
        // and reloads.
        saveAppConfig(appConfig.copy(anchorCalendarConfig = config.copy(mode = !config.mode)))
        return true
    }

    fun setFocusShift(name: String) {
        val color = appConfig.shiftConfig.colorOf(name)
        viewModelScope.launch {
            timeworkService.saveShift(currentProjectId, focusDateStr, name, color)
            // Reloads with dataChanged so other screens also refresh.
            reloadData(true)
        }
    }

    fun clearFocusShift() {
        viewModelScope.launch {
            timeworkService.removeShift(currentProjectId, focusDateStr)
            reloadData(true)
        }
    }

    private fun saveAppConfig(config: TimeworkAppConfigDTO) {
        appConfig = config
        viewModelScope.launch {
            appConfigDao.set(config.toConfig())
            reloadData(true)
        }
    }

    /** 打开打卡表单，mode 为打卡类型，不传时取打卡设置里的第一种 */
    fun tryOpenSignForm(signMode: String = "") {
        // Takes the first non-empty entry of the "^"-joined sign modes, or "hour" when there is
        // none.
        val mode = signMode.ifEmpty { appConfig.effectiveSignModes().split("^").firstOrNull { it != "" } ?: "hour" }
        // Rest time is prefilled only for time and dynamic modes, and only when the rest field is
        // shown.
        val restTime = if (mode == "time" || mode == "dynamic") {
            if (appConfig.showSignRest) appConfig.defaultSignRestTime else ""
        } else ""
        editWorkItem = TimeworkData(
            mode = mode,
            salaryUuid = salarys.firstOrNull { it.type != "over" }?.uuid ?: "",
            overSalaryUuid = salarys.firstOrNull { it.type == "over" }?.uuid ?: "",
            baseSalaryTime = if (mode == "dynamic") appConfig.dynamicBillingConfig.defaultOvertimeAfter else "",
            restTime = restTime,
        )
        renameMode = false
        formType = FormType("sign")
    }

    /** 打开补贴（award）或扣款（fine）表单 */
    fun tryOpenAwardForm(type: String) {
        val award = awards.firstOrNull { it.type == type }
        editAwardItem = TimeworkAwardData(
            awardType = type,
            awardUuid = award?.uuid ?: "",
            awardValue = award?.defaultValue ?: "",
        )
        renameMode = false
        formType = FormType("award")
    }

    /** 保存打卡表单：修改直接更新；新增时当天已有同类打卡先确认 */
    fun doSaveWorkData() {
        // A form without a day is saved on the focused day.
        val item = editWorkItem.copy(day = editWorkItem.day.ifEmpty { focusDateStr })
        val msg = item.isValid()
        // isValid returns "ok" on success and a message to show otherwise.
        if (msg != "ok") {
            toast(msg)
            return
        }
        // A non-empty uuid means an existing record, which is updated without the duplicate check.
        if (item.uuid != "") {
            resetForm()
            viewModelScope.launch {
                timeworkService.dataDao.update(item)
                saveInputTags(item.tag)
                reloadData(true)
            }
            return
        }
        // The filled-in day is kept in the form so that makeSign2 saves the same record after the
        // confirmation.
        editWorkItem = item
        // A same-day record of the same mode stops here and asks first.
        if (workDataMap[focusDateStr].orEmpty().any { it.mode == item.mode }) {
            deleteType = FormType("sameSign")
            return
        }
        makeSign2()
    }

    fun makeSign2() {
        // Read before resetForm so the write uses the form as it was submitted.
        val item = editWorkItem
        resetForm()
        viewModelScope.launch {
            makeSign2(item)
            saveInputTags(item.tag)
        }
    }

    /** 保存补扣表单 */
    fun doSaveAwardData() {
        val item = editAwardItem.copy(day = editAwardItem.day.ifEmpty { focusDateStr })
        val msg = item.isValid()
        if (msg != "ok") {
            toast(msg)
            return
        }
        if (item.uuid != "") {
            resetForm()
            viewModelScope.launch {
                timeworkService.awardDataDao.update(item)
                reloadData(true)
            }
            return
        }
        editAwardItem = item
        // For awards, a duplicate means the same award definition on the focused day.
        if (awardDataMap[focusDateStr].orEmpty().any { it.awardUuid == item.awardUuid }) {
            deleteType = FormType("sameAward")
            return
        }
        makeAward2()
    }

    fun makeAward2() {
        val item = editAwardItem
        resetForm()
        viewModelScope.launch { makeAward2(item) }
    }

    fun doDeleteSign() {
        // The record is captured before the dialog and form are cleared.
        val item = editWorkItem
        deleteType = FormType()
        resetForm()
        viewModelScope.launch {
            timeworkService.dataDao.delete(item)
            reloadData(true)
        }
    }

    fun doDeleteAward() {
        val item = editAwardItem
        deleteType = FormType()
        resetForm()
        viewModelScope.launch {
            timeworkService.awardDataDao.delete(item)
            reloadData(true)
        }
    }

    /** 快捷打卡：按预设直接打到聚焦日 */
    fun makeDefaultSign(uuid: String) {
        // An unknown preset uuid does nothing.
        val config = defaultConfigs.firstOrNull { it.uuid == uuid } ?: return
        viewModelScope.launch {
            if (config.type == "sign") {
                val item = JSON.parseObject(config.config, TimeworkData::class.java) ?: return@launch
                makeDefaultHour3(item)
            } else {
                val item = JSON.parseObject(config.config, TimeworkAwardData::class.java) ?: return@launch
                makeDefaultAward3(item)
            }
        }
    }

    /** 把当前表单存为快捷打卡 */
    fun saveDefaultConfig(name: String) {
        // Decided from the open form before the rename state is cleared.
        val isAward = formType.isForm("award")
        renameMode = false
        viewModelScope.launch { saveDefaultConfig(name, isAward) }
    }

    internal suspend fun saveInputTags(tag: String) {
        // Only tags not yet in the list are appended, and the list is stored comma-joined; when
        // none are new, nothing is saved.
        val tags = WorkTagUtil.splitTags(tag).filter { it !in appConfig.normalizedWorkTags() }
        if (tags.isEmpty()) return
        appConfig = appConfig.copy(workTags = (appConfig.normalizedWorkTags() + tags).joinToString(","))
        appConfigDao.set(appConfig.toConfig())
    }

    fun loadHistoryRates(): List<Double> = appConfig.workRateConfig.rateHistoryList()

    fun saveInputRate(rate: Double) {
        // The update is applied to state at once and persisted in the background.
        appConfig = SaveInputRateUpdate(rate)(appConfig)
        viewModelScope.launch { appConfigDao.set(appConfig.toConfig()) }
    }

    /** 这条打卡挣到的钱 */
    internal fun fetchWorkEarnMoney(workItem: TimeworkData): String {
        // A missing salary gives a price of 0.
        val price = salarys.firstOrNull { it.uuid == workItem.salaryUuid }?.fetchRealHourSalary(salarys) ?: 0f
        val overPrice = salarys.firstOrNull { it.uuid == workItem.overSalaryUuid }?.fetchRealHourSalary(salarys) ?: 0f
        // Day, work and piece modes are checked before time and hour. Hour records add over money
        // only when overTime is set, while dynamic records always add it.
        return when {
            workItem.mode == "day" -> workItem.amount
            workItem.mode == "work" -> workItem.fetchWorkMoney()
            workItem.isPieceMode() -> workItem.fetchPieceMoney()
            workItem.mode == "time" -> workItem.fetchBaseMoney(price)
            workItem.mode == "hour" || workItem.isDynamicMode() -> MyDataTool.plusPriceWithString(
                if (workItem.onlyOver) "0" else workItem.fetchBaseMoney(price),
                if (workItem.mode == "hour" && !workItem.overTime) "0" else workItem.fetchOverMoney(overPrice)
            )
            else -> ""
        }
    }

    internal fun fetchAwardEarnMoney(awardValue: String): String = awardValue

    /** 打卡成功：计数并播放音效 */
    internal fun playSuccessFx(kind: String, money: String) {
        // Sign events always count; awards count only when their money is non-zero at 2 decimals,
        // so "0.001" is not counted.
        if (kind == "sign" || MyDataTool.getPriceWithFloat(money, 2) != 0f) {
            signEventSeq += 1
        }
        playSuccessSound()
    }

    internal fun playSuccessSound() {
        if (appConfig.showVoice) baseRepository.playTap()
    }

    /** 回到首页时若已跨天，聚焦到新的今天 */
    fun checkTodayWhenEnterHome() {
        val today = dateStr(Date())
        // The first call only records the day; later calls refocus on today only after the date
        // has changed.
        if (lastHomeCheckDay == today) return
        if (lastHomeCheckDay != "") {
            focusDate = Date()
            changeCurrentPeriod(Date())
            doChange()
        }
        lastHomeCheckDay = today
    }

    /** 迁移数据提醒：每隔几天提醒一次，同步过的用户间隔更久 */
    fun checkMigrateTip() {
        viewModelScope.launch {
            if (TimeworkAppCache.isHomeTipOff(baseRepository)) return@launch
            val lastShowDay = TimeworkAppCache.getMigrateTipLastShowDay(baseRepository)
            // The first check only records today, so the first tip waits a full interval.
            if (lastShowDay.isEmpty()) {
                TimeworkAppCache.setMigrateTipLastShowDay(baseRepository, dateStr(Date()))
                return@launch
            }
            migrateTipLongGap = TimeworkAppCache.hasSharedWorkTime(baseRepository)
            val interval = if (migrateTipLongGap) TimeworkAppCache.MIGRATE_TIP_LONG_INTERVAL_DAYS
            else TimeworkAppCache.MIGRATE_TIP_INTERVAL_DAYS
            // The tip opens only when the interval has passed and no other form is open.
            if (TimeworkAppCache.isMigrateTipIntervalReached(lastShowDay, interval) && formType.isForm("")) {
                formType = FormType("migrateTip")
            }
        }
    }

    fun markMigrateTipShown() {
        formType = FormType()
        viewModelScope.launch {
            TimeworkAppCache.setMigrateTipLastShowDay(baseRepository, dateStr(Date()))
        }
    }

    fun currentVersionNoteTitle(): String = TimeworkVersionNote.TITLE

    fun currentVersionNoteMessage(): String = TimeworkVersionNote.HOME_MESSAGE

    fun markCurrentVersionRead() {
        formType = FormType()
        // The flag persists, so the first-load check in reload will not show the note again.
        viewModelScope.launch { baseRepository.cacheBoolean(VERSION_NOTE_KEY, true) }
    }

    /** 切换项目 */
    fun chooseProject(projectUuid: String) {
        formType = FormType()
        viewModelScope.launch {
            timeworkService.setProjectId(projectUuid)
            // The shared repository reload picks up the new project.
            baseRepository.reload()
        }
    }

    // ---------- 上班鼓励神器 ----------

    fun loadFunPageData() {
        viewModelScope.launch {
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            loadTodayLatestSign()
        }
    }

    private suspend fun loadTodayLatestSign() {
        val today = dateStr(Date())
        // Today's newest time or day record by creation time, or null when there is none.
        todayLatestSign = timeworkService.dataDao.listByPeriod(currentProjectId, today, today)
            .filter { it.mode == "time" || it.mode == "day" }
            .maxByOrNull { it.gmtCreate }
    }

    fun saveFunSalaryConfig(c: FunSalaryConfig) {
        // Notices need reloading only when the off-work reminder or the end time changes.
        val reloadNotice = c.offWorkRemind != appConfig.funSalaryConfig.offWorkRemind ||
            c.endTime != appConfig.funSalaryConfig.endTime
        viewModelScope.launch { saveFunSalaryConfig(c, reloadNotice) }
    }

    /** 改上班鼓励的开关类配置并保存 */
    fun saveFunDisplayConfig(update: (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO) {
        // State changes at once; persisting and the repository reload follow in the background.
        appConfig = update(appConfig)
        viewModelScope.launch {
            appConfigDao.set(appConfig.toConfig())
            baseRepository.reload()
        }
    }

    fun saveFunSalaryEnabled(enabled: Boolean) = saveFunDisplayConfig { it.copy(funSalaryOn = enabled) }

    fun saveFunAutoSignConfig(enabled: Boolean) = saveFunDisplayConfig { it.copy(funAutoSignConfig = enabled) }

    fun saveFunSalaryFullscreenOff(off: Boolean) = saveFunDisplayConfig { it.copy(funSalaryFullscreenOff = off) }

    fun saveFunFloatHidden(hidden: Boolean) = saveFunDisplayConfig { it.copy(funFloatHidden = hidden) }

    fun saveFunFloatRoll(roll: Boolean) = saveFunDisplayConfig { it.copy(funFloatRoll = roll) }

    /**
     * 把今天的计费存成打卡记录：日结存为 day，其余存为 time（休息时长为各休息段之和）。
     * target 不为空时覆盖这条记录。返回 "ok" 或出错提示。
     */
    suspend fun saveFunSign(config: FunSalaryConfig, salary: TimeworkSalary?, target: TimeworkData?): String {
        val calc = FunSalaryCalc(config, salary, Date(), salarys)
        // With a target, its uuid and day are kept; otherwise a new record is built for today.
        val draft = (target ?: TimeworkData()).copy(
            day = target?.day ?: dateStr(Date()),
            mode = if (config.isDayMode) "day" else "time",
            salaryUuid = if (config.isDayMode) "" else salary?.uuid ?: "",
            amount = if (config.isDayMode) MyDataTool.getShownPriceTrim(config.dayAmount.toString(), 2) else "",
            beginTime = config.beginTime,
            endTime = config.endTime,
            restTime = if (config.isDayMode || calc.workdayRestSeconds <= 0.0) ""
            else FunSalaryTimeUtil.toTimeStr((calc.workdayRestSeconds / 60).toInt()),
        )
        val msg = draft.isValid()
        if (msg != "ok") return msg
        if (target != null) {
            timeworkService.dataDao.update(draft)
        } else {
            // Only inserted records get a new uuid and project and are added to the sign-time
            // history.
            draft.uuid = uuid()
            draft.projectUuid = currentProjectId
            timeworkService.dataDao.insert(draft)
            TimeworkAppCache.recordSignTimeHistory(baseRepository, draft)
        }
        // Passing "sign" always increases signEventSeq.
        playSuccessFx("sign", fetchWorkEarnMoney(draft))
        reloadData(true)
        loadTodayLatestSign()
        return "ok"
    }

    /** 今天要覆盖的打卡记录（日结找日结，其余找同薪水的上下班记录，取最新的）和这类记录的条数 */
    suspend fun funSignTarget(config: FunSalaryConfig): Pair<TimeworkData?, Int> {
        val today = dateStr(Date())
        val same = timeworkService.dataDao.listByPeriod(currentProjectId, today, today).filter {
            if (config.isDayMode) it.mode == "day" else it.mode == "time" && it.salaryUuid == config.salaryUuid
        }
        // Returns the newest matching record, or null, together with the number of matches.
        return same.maxByOrNull { it.gmtCreate } to same.size
    }

    /** 按今天的打卡记录配置计费，配置有变化时返回 true */
    suspend fun applyFunConfigFromTodaySign(): Boolean {
        loadTodayLatestSign()
        val sign = todayLatestSign ?: return false
        val old = appConfig.funSalaryConfig
        val next = if (sign.mode == "day") {
            // Day mode takes the record's amount at 2 decimals, and both branches stamp the config
            // with today.
            old.copy(mode = "day", dayAmount = MyDataTool.getPriceWithFloat(sign.amount, 2).toDouble(),
                beginTime = sign.beginTime, endTime = sign.endTime, date = dateStr(Date()))
        } else {
            old.copy(mode = "hour", salaryUuid = sign.salaryUuid, beginTime = sign.beginTime,
                endTime = sign.endTime, date = dateStr(Date()))
        }
        // An unchanged config is not saved.
        if (next == old) return false
        saveFunSalaryConfig(next, next.endTime != old.endTime)
        return true
    }

    /** 回到前台：开着自动配置时按打卡记录配置，再看是否弹全屏 */
    suspend fun tickFunSalary(tick: Int) {
        if (!appConfig.funSalaryEnabled()) return
        // The config is filled from today's record only when it is not already set for today.
        if (appConfig.funAutoSignConfig && !appConfig.funSalaryConfig.isForToday()) {
            applyFunConfigFromTodaySign()
        }
        tryPresentFunFullscreen(tick)
    }

    /** 上班中且没关全屏时，每次回到前台弹一次全屏 */
    suspend fun tryPresentFunFullscreen(funTick: Int) {
        // A tick of zero or less, fullscreen turned off, or the feature disabled shows nothing.
        if (funTick <= 0 || appConfig.funSalaryFullscreenOff || !appConfig.funSalaryEnabled()) return
        val config = appConfig.funSalaryConfig
        if (!config.isForToday()) return
        val salary = salarys.firstOrNull { it.uuid == config.salaryUuid }
        // Fullscreen is requested only while the calculated status is "working".
        if (FunSalaryCalc(config, salary, Date(), salarys).status == "working") {
            showFunFullscreen = true
        }
    }

    companion object {
        private const val VERSION_NOTE_KEY = "timeworkVersionNoteRead"
    }
}
