/*
 * Builds the data-detail screen for one date range. Records are previewed and exported per module:
 * hour, time, day, work, piece, award and shift. reload loads the config and the salary, award and
 * fee lists, then the range's records. makeWorkDetail annotates work records with salary and fee
 * labels and splits them by mode into the all* lists. makeAwardDetail names and sorts award
 * records, then calls applyFilters. applyFilters narrows every all* list into the visible lists,
 * so work filtering takes effect only once makeAwardDetail or applyFilters runs. previewTable
 * turns one module's visible list into columns, rows and a money total. doExport writes the
 * selected modules as CSV and opens the system share sheet. Multi-select state is stored as
 * "^"-joined strings.
 */
package cn.eldalio.worktime.module.timework.vm

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.model.TimeworkShift
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.module.timework.util.WorkTagUtil
import cn.eldalio.worktime.module.timework.views.stat.PreviewTable
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.SelectDO
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import javax.inject.Inject

/**
 * 数据明细：日期范围内的各类记录，按条件筛选后预览并导出为表格文件
 */
@HiltViewModel
class TimeworkDetailDataViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService
) : BaseViewModel() {
    override fun getRepository(): BaseRepository = baseRepository

    var appConfig by mutableStateOf(TimeworkAppConfigDTO())
    var rangeDate by mutableStateOf(RangeDate())
    /**
     * The module being previewed; pruneModulesToRange moves it to a module that has data.
     */
    var currentMode by mutableStateOf("hour")
    /**
     * Starts with all seven modules selected, "^"-joined.
     */
    var exportModules by mutableStateOf(MODULES.joinToString("^"))
    var settleType by mutableStateOf("all") //all todo done
    var exportSettleTag by mutableStateOf(false)
    var exportTag by mutableStateOf(false)
    /**
     * Each filter is a "^"-joined uuid or tag list; an empty string means no filtering on that
     * field.
     */
    var filterSalaryUuids by mutableStateOf("")
    var filterTags by mutableStateOf("")
    var filterFees by mutableStateOf("")
    var filterAwards by mutableStateOf("")
    var filterFines by mutableStateOf("")

    var salarys by mutableStateOf<List<TimeworkSalary>>(listOf())
    var awards by mutableStateOf<List<TimeworkAward>>(listOf())
    var fees by mutableStateOf<List<TimeworkProductFee>>(listOf())
    var workDatas by mutableStateOf<List<TimeworkData>>(listOf())
    var awardDatas by mutableStateOf<List<TimeworkAwardData>>(listOf())
    var shiftList by mutableStateOf<List<TimeworkShift>>(listOf())

    /**
     * Whole-range records after the mode split but before any filter.
     */
    var allWorkHourList by mutableStateOf<List<TimeworkData>>(listOf())
    var allWorkDayList by mutableStateOf<List<TimeworkData>>(listOf())
    var allWorkTimeList by mutableStateOf<List<TimeworkData>>(listOf())
    var allWorkRecordList by mutableStateOf<List<TimeworkData>>(listOf())
    var allPieceList by mutableStateOf<List<TimeworkData>>(listOf())
    var allAwardList by mutableStateOf<List<TimeworkAwardData>>(listOf())

    /**
     * Filtered copies of the all* lists, rebuilt by applyFilters; previewTable reads these.
     */
    var workHourList by mutableStateOf<List<TimeworkData>>(listOf())
    var workDayList by mutableStateOf<List<TimeworkData>>(listOf())
    var workTimeList by mutableStateOf<List<TimeworkData>>(listOf())
    var workRecordList by mutableStateOf<List<TimeworkData>>(listOf())
    var pieceList by mutableStateOf<List<TimeworkData>>(listOf())
    var awardList by mutableStateOf<List<TimeworkAwardData>>(listOf())

    /**
     * Any unrecognized module name falls through to the shift label.
     */
    fun moduleName(module: String): String = when (module) {
        "hour" -> "工时"
        "time" -> "时间"
        "day" -> "日结"
        "work" -> "记工"
        "piece" -> "计件"
        "award" -> "补扣"
        else -> "排班"
    }

    /** 日期范围内有数据的模块 */
    fun rangeModules(): List<String> = MODULES.filter {
        // Shift data has no separate filtered list, so shiftList decides directly.
        when (it) {
            "hour" -> allWorkHourList.isNotEmpty()
            "time" -> allWorkTimeList.isNotEmpty()
            "day" -> allWorkDayList.isNotEmpty()
            "work" -> allWorkRecordList.isNotEmpty()
            "piece" -> allPieceList.isNotEmpty()
            "award" -> allAwardList.isNotEmpty()
            else -> shiftList.isNotEmpty()
        }
    }

    /**
     * Splitting "" yields one empty element; the filter turns that into an empty list.
     */
    fun selectedExportModules(): List<String> = exportModules.split("^").filter { it != "" }

    fun toggleExportModule(module: String) {
        val modules = selectedExportModules()
        // Toggling appends to or removes from the selection: with "hour^day", toggling "day" gives
        // "hour" and toggling "time" gives "hour^day^time". The export follows this order.
        exportModules = (if (modules.contains(module)) modules - module else modules + module).joinToString("^")
    }

    fun salaryOptions(): List<SelectDO> = salarys.map { it.toSelect() }

    /**
     * Each tag serves as both label and value.
     */
    fun tagFilterOptions(): List<SelectDO> = WorkTagUtil.splitTags(appConfig.workTags).map { SelectDO(it, it) }

    /**
     * Awards whose type is "award" feed this list; every other type is treated as a fine by
     * fineFilterOptions.
     */
    fun awardFilterOptions(): List<SelectDO> = awards.filter { it.type == "award" }.map { SelectDO(it.name, it.uuid) }

    fun fineFilterOptions(): List<SelectDO> = awards.filter { it.type != "award" }.map { SelectDO(it.name, it.uuid) }

    fun shownFees(): List<TimeworkProductFee> = fees.filter { it.shown }

    /**
     * Only fees that are shown and selected are counted; a selected uuid of a hidden fee adds
     * nothing.
     */
    fun shownFeeCount(uuids: String): Int {
        val selected = split(uuids)
        return shownFees().count { selected.contains(it.uuid) }
    }

    override fun reload() {
        viewModelScope.launch {
            oldSid = baseRepository.sid
            currentProjectId = timeworkService.getProjectId()
            appConfig = timeworkService.getAppConfig()
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            awards = timeworkService.listAwardByProject(currentProjectId)
            fees = timeworkService.listProductFeeByProject(currentProjectId)
            loadPeriodData(rangeDate.beginDate, rangeDate.endDate)
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        // Lookup lists and config are kept; only the range's records are reloaded.
        viewModelScope.launch { loadPeriodData(rangeDate.beginDate, rangeDate.endDate) }
    }

    internal fun makeWorkDetail(list: List<TimeworkData>) {
        // Salary prices are resolved against the full salary list; a record whose salary uuid is
        // missing here gets an empty label and a price of 0.
        val priceMap = salarys.associateBy({ it.uuid }, { it.fetchRealHourSalary(salarys) })
        val infoMap = salarys.associateBy({ it.uuid }, { it.toSelect().label })
        list.forEach {
            it.baseSalaryInfo = infoMap[it.salaryUuid] ?: ""
            it.baseSalaryPrice = priceMap[it.salaryUuid] ?: 0f
            it.overSalaryInfo = infoMap[it.overSalaryUuid] ?: ""
            it.overSalaryPrice = priceMap[it.overSalaryUuid] ?: 0f
            val fee = fees.firstOrNull { fee -> fee.uuid == it.feeUuid }
            it.feeInfo = fee?.selectTitle() ?: ""
            // With no matching fee, the unit falls back to "件".
            it.feeUnitName = fee?.unitName() ?: "件"
        }
        val sorted = list.sortedWith(Comparator(WorkDetailComparator))
        // Dynamic-mode records are listed together with hour records.
        allWorkHourList = sorted.filter { it.mode == "hour" || it.isDynamicMode() }
        allWorkTimeList = sorted.filter { it.mode == "time" }
        allWorkDayList = sorted.filter { it.mode == "day" }
        allWorkRecordList = sorted.filter { it.mode == "work" }
        allPieceList = sorted.filter { it.isPieceMode() }
    }

    internal fun makeAwardDetail(list: List<TimeworkAwardData>) {
        // When the award definition no longer exists, the record's own name is used.
        list.forEach { item -> item.awardName = awards.firstOrNull { it.uuid == item.awardUuid }?.name ?: item.name }
        allAwardList = list.sortedWith(Comparator(AwardDetailComparator))
        // Runs the filters again, which also rebuilds the visible work lists.
        applyFilters()
    }

    fun applyFilters() {
        val salaryUuids = split(filterSalaryUuids)
        val tagFilter = TagMatchFilter(split(filterTags))
        val feeUuids = split(filterFees)
        val awardUuids = split(filterAwards)
        val fineUuids = split(filterFines)
        // A record passes the salary filter when either its base or its overtime salary is
        // selected.
        val salaryMatch = { it: TimeworkData ->
            salaryUuids.isEmpty() || salaryUuids.contains(it.salaryUuid) || salaryUuids.contains(it.overSalaryUuid)
        }
        workHourList = allWorkHourList.filter { salaryMatch(it) && tagFilter(it) && matchSettle(it.isSettled) }
        workTimeList = allWorkTimeList.filter { salaryMatch(it) && tagFilter(it) && matchSettle(it.isSettled) }
        // Day and work records ignore the salary filter, and piece records filter by fee instead.
        workDayList = allWorkDayList.filter { tagFilter(it) && matchSettle(it.isSettled) }
        workRecordList = allWorkRecordList.filter { tagFilter(it) && matchSettle(it.isSettled) }
        pieceList = allPieceList.filter { (feeUuids.isEmpty() || feeUuids.contains(it.feeUuid)) && tagFilter(it) && matchSettle(it.isSettled) }
        awardList = allAwardList.filter {
            // Records with awardType "award" use the award filter; all others use the fine filter.
            val picked = if (it.awardType == "award") awardUuids else fineUuids
            (picked.isEmpty() || picked.contains(it.awardUuid)) && matchSettle(it.isSettled)
        }
    }

    /** 去掉日期范围内没有数据的导出模块，当前预览的模块没有数据时换到第一个有数据的 */
    fun pruneModulesToRange() {
        val modules = rangeModules()
        // Drops selections that have no data: if the range has only hour and award data,
        // "hour^shift" becomes "hour".
        exportModules = selectedExportModules().filter { modules.contains(it) }.joinToString("^")
        // With no data in any module, the preview falls back to "hour".
        if (!modules.contains(currentMode)) currentMode = modules.firstOrNull() ?: "hour"
    }

    private fun matchSettle(settled: Boolean): Boolean = when (settleType) {
        "todo" -> !settled
        "done" -> settled
        else -> true
    }

    private fun split(value: String): List<String> = value.split("^").filter { it != "" }

    /**
     * Hour and dynamic records add base money (0 when onlyOver) and over money (when overTime is
     * set or the mode is dynamic). Time records without an end time get an empty amount. Day
     * records use the entered amount; work and piece records use fetchWorkMoney.
     */
    private fun workMoney(item: TimeworkData): String = when {
        item.mode == "hour" || item.isDynamicMode() -> MyDataTool.plusPriceWithString(
            if (item.onlyOver) "0" else item.fetchBaseMoney(item.baseSalaryPrice),
            if (item.overTime || item.isDynamicMode()) item.fetchOverMoney(item.overSalaryPrice) else "0"
        )
        item.mode == "time" -> if (item.endTime != "") item.fetchBaseMoney(item.baseSalaryPrice) else ""
        item.mode == "day" -> item.amount
        else -> item.fetchWorkMoney()
    }

    /** 某一模块的表格：列宽、表头、数据行与合计 */
    internal fun previewTable(module: String): PreviewTable {
        // Settle and tag columns appear only when the app setting and the export switch are both
        // on.
        val settleTag = appConfig.settleEnabled && exportSettleTag
        val tagged = appConfig.workTagEnabled && exportTag
        // The remark column is always added; award tables pass false and a null tag, so they never
        // get a tag column.
        fun extraHeaders(workTag: Boolean) = listOfNotNull(if (settleTag) "结算" else null, if (tagged && workTag) "标签" else null, "备注")
        fun extraRow(settled: Boolean, tag: String?, remark: String) =
            listOfNotNull(if (settleTag) (if (settled) "已结算" else "待结算") else null, if (tagged && tag != null) tag else null, remark)
        // Running total kept as a decimal string and increased while each row is mapped.
        var sum = "0"
        val (widths, headers, rows) = when (module) {
            "hour" -> Triple(
                listOf(90, 70, 70, 140, 140, 80),
                listOf("日期", "正班", "加班", "正班薪水", "加班薪水", "金额") + extraHeaders(true),
                workHourList.map {
                    val money = workMoney(it).also { m -> sum = MyDataTool.plusPriceWithString(sum, m) }
                    listOf(
                        it.day, if (it.onlyOver) "" else MyDataTool.getShownTime(it.fetchBaseHour()),
                        MyDataTool.getShownTime(it.fetchOverHour()), it.baseSalaryInfo + it.rateDesc(),
                        it.overSalaryInfo + it.overRateDesc(), money
                    ) + extraRow(it.isSettled, it.tag, it.remark)
                }
            )
            "time" -> Triple(
                listOf(90, 110, 70, 140, 80),
                listOf("日期", "时间段", "时长", "薪水", "金额") + extraHeaders(true),
                workTimeList.map {
                    val money = workMoney(it).also { m -> sum = MyDataTool.plusPriceWithString(sum, m) }
                    listOf(it.day, it.beginTime + "~" + it.endTime, MyDataTool.getShownTime(it.fetchBaseHour()), it.baseSalaryInfo, money) +
                        extraRow(it.isSettled, it.tag, it.remark)
                }
            )
            "day" -> Triple(
                listOf(90, 110, 80),
                listOf("日期", "时间段", "金额") + extraHeaders(true),
                workDayList.map {
                    sum = MyDataTool.plusPriceWithString(sum, it.amount)
                    // The time span is blank when no begin time was entered.
                    listOf(it.day, if (it.beginTime != "") it.beginTime + "~" + it.endTime else "", it.amount) +
                        extraRow(it.isSettled, it.tag, it.remark)
                }
            )
            "work" -> Triple(
                listOf(90, 70, 70, 80),
                listOf("日期", "数量", "单价", "金额") + extraHeaders(true),
                workRecordList.map {
                    val money = workMoney(it).also { m -> sum = MyDataTool.plusPriceWithString(sum, m) }
                    listOf(it.day, it.fetchWorkUnitShown(), it.amount, money) + extraRow(it.isSettled, it.tag, it.remark)
                }
            )
            "piece" -> Triple(
                listOf(90, 140, 70, 70, 80),
                listOf("日期", "产品", "数量", "单价", "金额") + extraHeaders(true),
                pieceList.map {
                    val money = workMoney(it).also { m -> sum = MyDataTool.plusPriceWithString(sum, m) }
                    listOf(it.day, it.feeInfo, it.fetchPieceUnitShown(), it.amount, money) + extraRow(it.isSettled, it.tag, it.remark)
                }
            )
            "award" -> Triple(
                listOf(90, 60, 120, 80),
                listOf("日期", "类型", "名称", "金额") + extraHeaders(false),
                awardList.map {
                    sum = MyDataTool.plusPriceWithString(sum, it.realAwardValue())
                    listOf(it.day, it.typeName(), it.awardName, it.realAwardValue()) + extraRow(it.isSettled, null, it.remark)
                }
            )
            else -> Triple(listOf(90, 120), listOf("日期", "班次"), shiftList.map { listOf(it.day, it.name) })
        }
        // Shift tables report a day count; all others report the row count and the total formatted
        // to 2 decimals.
        val sumText = if (module == "shift") "共${rows.size}天" else "共${rows.size}条，合计${MyDataTool.getShownPrice(sum, 2)}元"
        // Columns without a width get 120: an hour table with settle and tag on has 9 headers and
        // 6 widths, so three 120s are appended.
        return PreviewTable(widths + List(headers.size - widths.size) { 120 }, headers, rows, sumText)
    }

    /** 把选中的模块写成 CSV 文件放在应用的文件目录，再用系统分享发出 */
    fun doExport() {
        viewModelScope.launch {
            val modules = selectedExportModules()
            // An empty selection only shows a toast; no file is written.
            if (modules.isEmpty()) {
                toast("请选择导出的数据")
                return@launch
            }
            // The file is built and written on the IO dispatcher; sharing then continues on the
            // launching context.
            val file = withContext(Dispatchers.IO) { writeExportFile(modules) }
            val context = baseRepository.context
            // getUriForFile throws when no FileProvider path for this authority covers the file.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).setType("text/csv")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // Activity.
            context.startActivity(Intent.createChooser(intent, "导出明细").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Each module becomes a name line, a header row, data rows, the total line and a blank line.
     * Every cell is quoted with inner quotes doubled, so a"b becomes "a""b".
     */
    internal fun writeExportFile(modules: List<String>): File {
        val text = StringBuilder()
        modules.forEach { module ->
            val table = previewTable(module)
            text.append(moduleName(module)).append('\n')
            (listOf(table.headers) + table.rows).forEach { row ->
                text.append(row.joinToString(",") { "\"" + it.replace("\"", "\"\"") + "\"" }).append('\n')
            }
            text.append(table.sumText).append("\n\n")
        }
        val dir = File(baseRepository.context.filesDir, "export").apply { mkdirs() }
        // The name depends only on the range, so exporting the same range again overwrites the
        // earlier file.
        return File(dir, "明细_${rangeDate.beginDate}_${rangeDate.endDate}.csv").apply { writeText(text.toString()) }
    }

    companion object {
        /**
         * This order sets the default selection and the order of rangeModules.
         */
        val MODULES = listOf("hour", "time", "day", "work", "piece", "award", "shift")
    }
}
