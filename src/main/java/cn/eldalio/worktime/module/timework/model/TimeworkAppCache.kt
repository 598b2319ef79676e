/*
 * Wraps BaseRepository reads and writes for the timework module's cached flags, the date the
 * migrate tip was last shown, and per-project sign-time histories. Each history is stored as a
 * fastjson2 JSON string under a key ending in the project id. recordSignTimeHistory adds one
 * TimeworkData entry by reading, recording and writing the history. recountSignTimeHistory
 * rebuilds the history from a month of DAO rows and overwrites it. Read and parse failures fall
 * back to an empty SignTimeHistoryData, and both update paths swallow any exception, so a failed
 * update is silent.
 */
package cn.eldalio.worktime.module.timework.model

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.timework.dao.TimeworkDataDao
import cn.eldalio.worktime.util.MyDateTool
import com.alibaba.fastjson2.JSON
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * 工时模块的本地缓存，统一在此管理所有键以便维护。
 */

object TimeworkAppCache {
    /** 是否已同步过工时的标记键 */
    const val MIGRATE_TIP_SHARED_KEY = "migrateTipSharedFlag"

    /** 首页「迁移项目」气泡是否已关闭的标记键 */
    const val MIGRATE_TIP_HOME_OFF_KEY = "migrateTipHomeOffFlag"

    /** 迁移项目首页气泡上次展示的日期（yyyy-MM-dd） */
    const val MIGRATE_TIP_LAST_SHOW_KEY = "migrateTipLastShowDay"

    /** 迁移项目首页气泡两次展示的最小间隔天数 */
    const val MIGRATE_TIP_INTERVAL_DAYS = 3

    /** 迁移项目首页气泡较长的展示间隔天数 */
    const val MIGRATE_TIP_LONG_INTERVAL_DAYS = 30

    // ---------- 同步/迁移提示 ----------

    /** 是否已同步过工时 */
    suspend fun hasSharedWorkTime(baseRepository: BaseRepository): Boolean =
        baseRepository.booleanCache(MIGRATE_TIP_SHARED_KEY)

    /**
     * Only ever writes true; nothing in this object clears the shared flag.
     */
    suspend fun markWorkTimeShared(baseRepository: BaseRepository) {
        baseRepository.cacheBoolean(MIGRATE_TIP_SHARED_KEY, true)
    }

    /** 首页「迁移项目」气泡是否已关闭 */
    suspend fun isHomeTipOff(baseRepository: BaseRepository): Boolean =
        baseRepository.booleanCache(MIGRATE_TIP_HOME_OFF_KEY)

    suspend fun setHomeTipOff(baseRepository: BaseRepository, off: Boolean) {
        baseRepository.cacheBoolean(MIGRATE_TIP_HOME_OFF_KEY, off)
    }

    /** 迁移项目首页气泡上次展示日期（yyyy-MM-dd），空表示从未展示 */
    suspend fun getMigrateTipLastShowDay(baseRepository: BaseRepository): String =
        baseRepository.getCache(MIGRATE_TIP_LAST_SHOW_KEY, "")

    /**
     * Store the day in ISO yyyy-MM-dd form, because isMigrateTipIntervalReached reads it back with
     * LocalDate.parse.
     */
    suspend fun setMigrateTipLastShowDay(baseRepository: BaseRepository, day: String) {
        baseRepository.cache(MIGRATE_TIP_LAST_SHOW_KEY, day)
    }

    /**
     * 判断迁移项目首页气泡是否已到可展示时机（间隔 [intervalDays] 天）。
     * 从未展示过时返回 true；解析失败按可展示处理。
     */
    fun isMigrateTipIntervalReached(lastShowDay: String, intervalDays: Int = MIGRATE_TIP_INTERVAL_DAYS): Boolean {
        if (lastShowDay.isEmpty()) return true
        return try {
            val last = LocalDate.parse(lastShowDay)
            // Counts whole calendar days up to the device's current date: shown on day 1, checked
            // on day 4, gives 3, which meets the default of 3. A date in the future gives a
            // negative count and returns false.
            ChronoUnit.DAYS.between(last, LocalDate.now()) >= intervalDays
        } catch (_: Exception) {
            // Stored text that does not parse is treated as due, so it cannot keep the tip hidden.
            true
        }
    }

    // ---------- 打卡/签到历史 ----------

    const val SIGN_TIME_HISTORY_KEY = "signTimeHistoryData"

    /**
     * Each project gets its own key; a project id of "p1" maps to signTimeHistoryData_p1.
     */
    private fun signTimeHistoryKey(projectId: String) = "${SIGN_TIME_HISTORY_KEY}_$projectId"

    /**
     * 按项目（projectUuid）读取打卡/签到历史。
     */
    suspend fun getSignTimeHistory(baseRepository: BaseRepository, projectId: String): SignTimeHistoryData {
        val key = signTimeHistoryKey(projectId)
        val raw = baseRepository.getCache(key, "")
        if (raw.isEmpty()) return SignTimeHistoryData()
        return try {
            // A null result from parseObject is also mapped to an empty history.
            JSON.parseObject(raw, SignTimeHistoryData::class.java) ?: SignTimeHistoryData()
        } catch (_: Exception) {
            SignTimeHistoryData()
        }
    }

    /** 按项目写入打卡/签到历史。 */
    suspend fun setSignTimeHistory(baseRepository: BaseRepository, projectId: String, model: SignTimeHistoryData) {
        baseRepository.cache(signTimeHistoryKey(projectId), JSON.toJSONString(model))
    }

    /**
     * 把一条工时记录累加到对应项目的打卡/签到历史，时长仅按计时（hour）累加。
     */
    suspend fun recordSignTimeHistory(baseRepository: BaseRepository, item: TimeworkData) {
        try {
            // Durations are counted only in hour mode, while other modes still add their begin and
            // end times.
            val isHour = item.mode == "hour"
            val pid = item.projectUuid
            val cur = getSignTimeHistory(baseRepository, pid)
            val baseDur = if (isHour) item.baseSalaryTime else ""
            // 加班时长仅在开启加班时累加
            val overDur = if (isHour && item.overTime) item.overSalaryTime else ""
            val next = cur.record(
                beginTime = item.beginTime,
                endTime = item.endTime,
                baseDuration = baseDur,// hour 模式下 baseSalaryTime 为基本工时；非 hour 模式传空串，不累加
                overDuration = overDur,
            )
            setSignTimeHistory(baseRepository, pid, next)
        } catch (_: Exception) {
        }
    }

    /** 从工时表重算某项目的打卡/签到历史（近一个月） */
    suspend fun recountSignTimeHistory(
        baseRepository: BaseRepository,
        dataDao: TimeworkDataDao,
        projectId: String
    ) {
        try {
            // The window runs from one month before today to today, as date strings formatted by
            // MyDateTool for listByPeriod.
            val start = MyDateTool.toDateString(MyDateTool.getMonthFromNow(-1))
            val end = MyDateTool.toDateString(Date())
            val list = dataDao.listByPeriod(projectId, start, end)
            // Starts from an empty history rather than the cached one, so stored counts are
            // replaced rather than added to, and entries outside the window drop out.
            var merged = SignTimeHistoryData()
            list.forEach { item ->
                val isHour = item.mode == "hour"
                merged = merged.record(
                    beginTime = item.beginTime,
                    endTime = item.endTime,
                    // hour 模式才累加基本/加班时长，其他模式传空串不累加
                    baseDuration = if (isHour) item.baseSalaryTime else "",
                    overDuration = if (isHour && item.overTime) item.overSalaryTime else "",
                )
            }
            // An empty row list still writes an empty history, which clears the project's previous
            // counts.
            setSignTimeHistory(baseRepository, projectId, merged)
        } catch (_: Exception) {
        }
    }
}
