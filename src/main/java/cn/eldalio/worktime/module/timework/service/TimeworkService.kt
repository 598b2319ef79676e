/*
 * Singleton service over the timework Room database, the repository cache and the backup API. It
 * keeps the current project id in the cache, lists project rows sorted by ordinal, and keeps at
 * most one shift per day. It writes every table into one JSON map for cloud backup and restores
 * from that map in a single transaction. It also builds the home-screen widget's month grid with
 * each day's hours, pay and markers. makeNotifyAsync follows data changes with a widget refresh
 * and then an automatic backup.
 */
package cn.eldalio.worktime.module.timework.service

import androidx.room.withTransaction
import cn.eldalio.worktime.api.TraceApi
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.timework.TimeworkDatabase
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDao
import cn.eldalio.worktime.module.timework.dao.TimeworkAwardDataDao
import cn.eldalio.worktime.module.timework.dao.TimeworkDataDao
import cn.eldalio.worktime.module.timework.dao.TimeworkDefaultConfigDao
import cn.eldalio.worktime.module.timework.dao.TimeworkProductFeeDao
import cn.eldalio.worktime.module.timework.dao.TimeworkProjectDao
import cn.eldalio.worktime.module.timework.dao.TimeworkSalaryDao
import cn.eldalio.worktime.module.timework.dao.TimeworkShiftDao
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkAppConfig
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.model.TimeworkShift
import cn.eldalio.worktime.module.timework.vm.ShareDataDO
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetDataModel
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetDayCell
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetDayStatus
import cn.eldalio.worktime.util.LunarCalendar
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.mlog
import cn.eldalio.worktime.util.uuid
import com.alibaba.fastjson2.JSON
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Singleton
class TimeworkService @Inject constructor(
    val baseRepository: BaseRepository,
    val db: TimeworkDatabase,
    val dataDao: TimeworkDataDao,
    val salaryDao: TimeworkSalaryDao,
    val awardDao: TimeworkAwardDao,
    val defaultConfigDao: TimeworkDefaultConfigDao,
    val awardDataDao: TimeworkAwardDataDao,
    val appConfigDao: TimeworkAppConfigDao,
    val projectDao: TimeworkProjectDao,
    val productFeeDao: TimeworkProductFeeDao,
    val shiftDao: TimeworkShiftDao,
    val traceApi: TraceApi,
) {
    /**
     * The scope belongs to the singleton, so work launched on it runs apart from any screen.
     */
    private val scope = MainScope()

    /** 当前项目，未选择时为空串 */
    suspend fun getProjectId(): String = baseRepository.getCache(PROJECT_ID)

    /**
     * Writing this cache entry switches the project that getProjectId returns, including for the
     * widget.
     */
    suspend fun setProjectId(projectId: String) = baseRepository.cache(PROJECT_ID, projectId)

    suspend fun getAppConfig(): TimeworkAppConfigDTO = appConfigDao.get()

    /**
     * The DAO filters by project; sorting by ordinal happens here in memory, and rows with the
     * same ordinal keep the DAO's order because sortedBy is stable.
     */
    suspend fun listSalaryByProject(projectId: String): List<TimeworkSalary> =
        salaryDao.listByProject(projectId).sortedBy { it.ordinal }

    /** 项目的薪水，showValue 按整个列表算（一个薪水的折算值可能取决于别的薪水） */
    suspend fun listSalaryWithShowValue(projectId: String): List<TimeworkSalary> =
        listSalaryByProject(projectId).let { list -> list.map { it.copy(showValue = it.makeShowValue(list)) } }

    suspend fun listAwardByProject(projectId: String): List<TimeworkAward> =
        awardDao.listByProject(projectId).sortedBy { it.ordinal }

    suspend fun listProductFeeByProject(projectId: String): List<TimeworkProductFee> =
        productFeeDao.listByProject(projectId).sortedBy { it.ordinal }

    suspend fun listShiftByPeriod(projectId: String, beginDay: String, endDay: String): List<TimeworkShift> =
        shiftDao.listByPeriod(projectId, beginDay, endDay)

    /** 一天只保留一个班次 */
    suspend fun saveShift(projectId: String, day: String, name: String, color: String) {
        // Deletes first because each save creates a new uuid, so the old row is removed rather
        // than updated.
        removeShift(projectId, day)
        shiftDao.insert(
            TimeworkShift(day, name, color, uuid(), projectId, gmtCreate = MyDateTool.toDateTimeString(Date()))
        )
    }

    suspend fun removeShift(projectId: String, day: String) {
        // A one-day period lists every shift stored for that day, so duplicates are removed as
        // well.
        shiftDao.listByPeriod(projectId, day, day).forEach { shiftDao.delete(it) }
    }

    /** 数据变化后：刷新桌面小组件并自动云备份 */
    fun makeNotifyAsync() {
        // Returns at once. The widget refresh finishes before the backup starts, and a backup
        // failure is only logged.
        scope.launch {
            baseRepository.refreshWidget()
            autoServerBackup()
        }
    }

    /** 会员自动把全部数据备份到云端 */
    suspend fun autoServerBackup() {
        // Users who are not members return here, before any table is read.
        if (!baseRepository.isRealVip()) return
        val backup = ShareDataDO().apply {
            uuid = uuid()
            userUuid = baseRepository.loginUser.uuid
            appCode = "workTime"
            name = "自动备份"
            // Holds the full JSON of every table, read when the backup runs.
            content = makeBackupContent()
            gmtCreate = MyDateTool.toDateTimeString(Date())
        }
        // Errors from the backup call are caught and logged, so they never reach makeNotifyAsync.
        try {
            traceApi.backup(backup)
        } catch (e: Exception) {
            mlog("auto backup error", e)
        }
    }

    /** 全部数据的 JSON，用于云备份 */
    suspend fun makeBackupContent(): String = JSON.toJSONString(
        mapOf(
            "projects" to projectDao.list(),
            "salarys" to salaryDao.list(),
            "awards" to awardDao.list(),
            "defaultConfigs" to defaultConfigDao.list(),
            "datas" to dataDao.list(),
            "awardDatas" to awardDataDao.list(),
            "appConfigs" to listOfNotNull(appConfigDao.find()),
            "productFees" to productFeeDao.list(),
            "shifts" to shiftDao.list(),
        )
    )

    /** 用备份内容替换全部数据 */
    suspend fun restoreBackupContent(content: String) {
        // Parsing happens before the transaction opens, so content that cannot be parsed throws
        // before any table is cleared.
        val json = JSON.parseObject(content)
        // Each table is cleared and then refilled. A key missing from the backup leaves its table
        // empty, and an exception inside the transaction rolls back every clear.
        db.withTransaction {
            projectDao.clearAll()
            json.getList("projects", TimeworkProject::class.java).orEmpty().forEach { projectDao.insert(it) }
            salaryDao.clearAll()
            json.getList("salarys", TimeworkSalary::class.java).orEmpty().forEach { salaryDao.insert(it) }
            awardDao.clearAll()
            json.getList("awards", TimeworkAward::class.java).orEmpty().forEach { awardDao.insert(it) }
            defaultConfigDao.clearAll()
            json.getList("defaultConfigs", TimeworkDefaultConfig::class.java).orEmpty().forEach { defaultConfigDao.insert(it) }
            dataDao.clearAll()
            json.getList("datas", TimeworkData::class.java).orEmpty().forEach { dataDao.insert(it) }
            awardDataDao.clearAll()
            json.getList("awardDatas", TimeworkAwardData::class.java).orEmpty().forEach { awardDataDao.insert(it) }
            appConfigDao.clearAll()
            // Keys must match the names written by makeBackupContent. The config row goes through
            // set rather than insert.
            json.getList("appConfigs", TimeworkAppConfig::class.java).orEmpty().forEach { appConfigDao.set(it) }
            productFeeDao.clearAll()
            json.getList("productFees", TimeworkProductFee::class.java).orEmpty().forEach { productFeeDao.insert(it) }
            shiftDao.clearAll()
            json.getList("shifts", TimeworkShift::class.java).orEmpty().forEach { shiftDao.insert(it) }
        }
    }

    /**
     * 桌面小组件的月历：currentDate 所在月再偏移 adjustMonth 个月，按当前项目统计每天的工时与工资
     */
    suspend fun getWidgetDataModel(currentDate: String, adjustMonth: Int): TimeworkWidgetDataModel {
        // adjustMonth may be negative; for example, -1 from any day in March gives February.
        val date = MyDateTool.gapMonth(MyDateTool.parseDateString(currentDate), adjustMonth)
        val widgetConfig = baseRepository.getWidgetConfig()
        val projectId = getProjectId()
        val beginDay = MyDateTool.getStartDayStringOfMonth(date)
        val endDay = MyDateTool.getLastDayStringOfMonth(date)
        val salarys = listSalaryByProject(projectId)
        // One price per salary uuid, computed against the full list so that rate-type overtime can
        // find its reference.
        val priceMap = salarys.associateBy({ it.uuid }, { it.fetchRealHourSalary(salarys) })

        val statusMap = mutableMapOf<String, TimeworkWidgetDayStatus>()
        // A status is created only for days that have a record, so days without data stay out of
        // the map.
        dataDao.listByPeriod(projectId, beginDay, endDay).forEach { work ->
            val status = statusMap.getOrPut(work.day) { TimeworkWidgetDayStatus(hasPunch = true) }
            // hour and dynamic add base pay and overtime pay, and onlyOver drops the base. time
            // pays base only, day uses the flat amount, and leave and rest add 0. A salary uuid
            // not found in the project is priced at 0.
            val money = when (work.mode) {
                "hour", "dynamic" -> MyDataTool.plusPriceWithString(
                    if (work.onlyOver) "0" else work.fetchBaseMoney(priceMap[work.salaryUuid] ?: 0f),
                    work.fetchOverMoney(priceMap[work.overSalaryUuid] ?: 0f)
                )
                "time" -> work.fetchBaseMoney(priceMap[work.salaryUuid] ?: 0f)
                "day" -> work.amount
                "work", "piece" -> work.fetchWorkMoney()
                else -> "0"
            }
            // Several records on one day add up in both hours and money.
            status.hourText = MyDataTool.plusTime(status.hourText, work.fetchTotalHour())
            status.moneyText = MyDataTool.plusPriceWithString(status.moneyText, money)
            status.leave = status.leave || work.mode == "leave"
            status.rest = status.rest || work.mode == "rest"
            status.hasWork = status.hasWork || work.mode == "work"
            status.hasPiece = status.hasPiece || work.mode == "piece"
        }
        awardDataDao.listByPeriod(projectId, beginDay, endDay).forEach { award ->
            val status = statusMap.getOrPut(award.day) { TimeworkWidgetDayStatus(hasPunch = true) }
            status.hasAward = status.hasAward || award.awardType == "award"
            // Award entries mark the day but add no money. Any type other than award counts as a
            // fine.
            status.hasFine = status.hasFine || award.awardType != "award"
        }
        // 没有工时或工资的天不显示对应文字
        statusMap.values.forEach {
            // Zero totals become empty strings; money is shown trimmed to two decimals only when
            // it is nonzero.
            it.hourText = if (MyDataTool.timeToFloat(it.hourText, 2) > 0f) it.hourText else ""
            it.moneyText = if (MyDataTool.getPriceWithFloat(it.moneyText, 2) != 0f) MyDataTool.getShownPriceTrim(it.moneyText, 2) else ""
        }

        val firstDay = MyDateTool.getStartDayOfMonth(date)
        // Holidays are loaded for the year of the shown month only.
        val holidays = baseRepository.fetchHoliday(MyDateTool.getYear(date))
        val today = MyDateTool.toDateString(Date())
        // Blank leading cells shift day 1 into its weekday column, based on mondayFirst; after
        // them comes one cell per day of the month.
        val cells = List(MyDateTool.getFirstDayPosition(firstDay, widgetConfig.mondayFirst)) { TimeworkWidgetDayCell() } +
            (0 until MyDateTool.getDay(MyDateTool.getLastDayOfMonth(date))).map { gap ->
                val day = MyDateTool.gapDay(firstDay, gap)
                val dayStr = MyDateTool.toDateString(day)
                val festival = holidays[dayStr]
                // A holiday name, when there is one, replaces the lunar day text.
                TimeworkWidgetDayCell(
                    day = (gap + 1).toString(),
                    date = dayStr,
                    lunarDay = festival?.name ?: LunarCalendar.getLunarDay(day),
                    today = dayStr == today,
                    holiday = festival?.holiday == true,
                )
            }

        // Cells are cut into weeks, and the last week is padded with blanks up to 7. For example,
        // an offset of 6 plus 31 days makes 37 cells: 6 rows, with the last row holding 1 day and
        // 6 blanks.
        return TimeworkWidgetDataModel(
            date = MyDateTool.toDateString(date),
            year = MyDateTool.getYear(date).toString(),
            month = MyDateTool.getMonth(date).toString(),
            monthInfos = cells.chunked(7).map { week -> week + List(7 - week.size) { TimeworkWidgetDayCell() } },
            dayStatusMap = statusMap,
            widgetConfig = widgetConfig,
        )
    }

    companion object {
        /**
         * Cache key under which the current project id is kept.
         */
        private const val PROJECT_ID = "currentProjectId"
    }
}
