/*
 * Backs the shift calendar screen: reload fetches the project id and app config, then loadMonth
 * pulls the displayed month's shifts into shiftDayMap, which the UI reads. The single-day, batch
 * and delete actions each write through TimeworkService in a coroutine, then reload the month and
 * call baseRepository.reload(). currentMonth, focusDate and batchDates are Compose state, so these
 * methods both mutate them and read them. Shift options live as JSON inside appConfig.shiftConfig
 * and are saved with the whole config.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dto.ShiftOptionData
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkShift
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool

import com.alibaba.fastjson2.JSON

import java.util.Date

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 排班模块 ViewModel：日历月导航、排班数据加载、单日/批量排班，以及班次配置保存。
 */
@HiltViewModel
class TimeworkShiftViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    private val timeworkService: TimeworkService
) : BaseViewModel() {

    /** 工作台配置 */
    var appConfig by mutableStateOf(TimeworkAppConfigDTO())

    var currentMonth by mutableStateOf(Date())         // 日历展示的月份
    var focusDate by mutableStateOf(Date())            // 当前选中的日期（排班默认作用在它上面）
    var batchMode by mutableStateOf(false)             // 批量多选模式
    var autoNextDay by mutableStateOf(true)            // 排完一天自动跳下一天
    var batchDates: SnapshotStateList<String> = mutableStateListOf()      // 批量模式下勾选的日期
    /**
     * Keyed by each shift's day string; if two shifts share a day, associateBy keeps the later one
     * in the list.
     */
    var shiftDayMap by mutableStateOf<Map<String, TimeworkShift>>(emptyMap())

    init {
        reload()
    }

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        viewModelScope.launch {
            // currentProjectId must be set before loadMonth, since the month query filters by it.
            oldSid = baseRepository.sid
            currentProjectId = timeworkService.getProjectId()
            appConfig = timeworkService.appConfigDao.get()
            loadMonth()
        }
    }

    /** 重新加载当月排班 */
    override fun reloadData(dataChanged: Boolean) {
        viewModelScope.launch { loadMonth() }
    }

    /** 读取当前月份的全部排班，按日期建索引 */
    suspend fun loadMonth() {
        // Captured once so the stale check below can tell whether currentMonth changed while the
        // query was suspended.
        val month = currentMonth
        val start = MyDateTool.getStartDayStringOfMonth(month)
        val end = MyDateTool.getLastDayStringOfMonth(month)
        val list = timeworkService.listShiftByPeriod(currentProjectId, start, end)
        // 月份已切换则丢弃旧结果
        if (month != currentMonth) return
        shiftDayMap = list.associateBy { it.day }
    }

    /** 切换年月 */
    fun changeMonth(gap: Int) {
        // Only the month moves; focusDate stays where it was.
        currentMonth = MyDateTool.gapMonth(currentMonth, gap)
        viewModelScope.launch { loadMonth() }
    }

    /** 回到今天，并把焦点定到今天 */
    fun goToday() {
        currentMonth = Date()
        focusDate = Date()
        viewModelScope.launch { loadMonth() }
    }

    /** 日期转成日期字符串 */
    fun dayStr(date: Date): String = MyDateTool.toDateString(date)

    /** 给某一天写入排班 */
    fun chooseShift(day: String, option: ShiftOptionData) {
        viewModelScope.launch {
            timeworkService.saveShift(currentProjectId, day, option.name, option.color)
            // 开了自动跳下一天：方便连续排班
            if (autoNextDay) {
                // Advances from focusDate, not from the day argument, so it only follows along
                // when the UI passes the focused day.
                focusDate = MyDateTool.parseDateString(MyDateTool.nextDay(MyDateTool.toDateString(focusDate)))
                // 跳到新月份时日历跟着切换
                if (MyDateTool.toDateString(focusDate).substring(0, 7) != MyDateTool.toDateString(currentMonth).substring(0, 7)) {
                    currentMonth = focusDate
                }
            }
            // Runs after currentMonth may have changed, so it loads the month that now holds the
            // focus.
            loadMonth()
            baseRepository.reload()
        }
    }

    /** 删除某一天的排班 */
    fun removeDayShift(day: String) {
        viewModelScope.launch {
            timeworkService.removeShift(currentProjectId, day)
            loadMonth()
            baseRepository.reload()
        }
    }

    /** 批量给勾选的多天排上同一班次 */
    fun applyBatch(option: ShiftOptionData) {
        if (batchDates.isEmpty()) {
            baseRepository.toast("请先勾选要排班的日期")
            return
        }
        // Snapshot taken before launching, so ticks changed while saving are not written.
        val days = batchDates.toList()
        viewModelScope.launch {
            // Saves run one after another; an exception stops the remaining days and skips the
            // toast and clearing.
            days.forEach { timeworkService.saveShift(currentProjectId, it, option.name, option.color) }
            baseRepository.toast("已给${days.size}天排${option.name}")
            // 成功后清除已排的勾选
            batchDates.removeAll(days)
            loadMonth()
            baseRepository.reload()
        }
    }

    /** 批量删除勾选日期上的排班 */
    fun removeBatchShifts() {
        // Only checks shiftDayMap, which holds the loaded month, so ticked days outside it count
        // as empty.
        val withShift = batchDates.filter { shiftDayMap.containsKey(it) }
        if (withShift.isEmpty()) {
            baseRepository.toast("勾选的日期里没有已排的班")
            return
        }
        viewModelScope.launch {
            withShift.forEach { timeworkService.removeShift(currentProjectId, it) }
            baseRepository.toast("已删除${withShift.size}天的班次")
            // Unlike applyBatch, this also drops ticked dates that had no shift.
            batchDates.clear()   // 成功后清空勾选
            loadMonth()
            baseRepository.reload()
        }
    }

    /** 切换批量多选模式 */
    fun toggleBatchMode(on: Boolean) {
        batchMode = on
        // Clears on both entering and leaving, so each batch session starts empty.
        batchDates.clear()
    }

    /** 写入整份配置 —— 只写库不弹 toast */
    fun justSaveAppConfig() {
        viewModelScope.launch {
            timeworkService.appConfigDao.set(appConfig.toConfig())
            baseRepository.reload()
        }
    }

    /** 保存自定义班次列表：去掉空名、按名称去重并补全 id，返回是否成功 */
    fun saveShiftItems(items: List<ShiftOptionData>): Boolean {
        // Trimming comes before distinctBy, so names that differ only in outer spaces merge, and
        // the first occurrence wins.
        val cleaned = items
            .map { it.copy(name = it.name.trim()) }
            .filter { it.name.isNotEmpty() }
            .distinctBy { it.name }
            .map { if (it.id.isEmpty()) it.copy(id = cn.eldalio.worktime.util.uuid()) else it }
        if (cleaned.isEmpty()) {
            baseRepository.toast("至少保留一个班次")
            return false
        }
        val c = appConfig
        appConfig = c.copy(
            shiftConfig = c.shiftConfig.copy(
                shiftJson = JSON.toJSONString(cleaned)
            )
        )
        justSaveAppConfig()
        // Returns true as soon as the write is launched, before it finishes.
        return true
    }

    /** 该班次是否被排班记录用着（有则禁止删除） */
    suspend fun isShiftUsed(name: String): Boolean = timeworkService.shiftDao.countByName(currentProjectId, name) > 0
}
