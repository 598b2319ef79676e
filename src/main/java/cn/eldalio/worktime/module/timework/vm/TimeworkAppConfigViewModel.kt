/*
 * Serves several settings pages with one view model; editItem holds the whole app config, and the
 * salary and award lists feed the pages' choices. reload loads the current project, the stored
 * config and those lists, and last fetches the current year's holidays. Both save paths write
 * editItem.toConfig() and then reload the shared repository; only save shows a toast and runs a
 * callback.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dao.TimeworkAppConfigDao
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.SelectDO

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 工作台配置 vm：各设置页共用，editItem 为整份配置
 */
@HiltViewModel
class TimeworkAppConfigViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    private val dao: TimeworkAppConfigDao,
    private val timeworkService: TimeworkService,
) : BaseViewModel() {

    var editItem by mutableStateOf(TimeworkAppConfigDTO())
    var salarys by mutableStateOf(emptyList<TimeworkSalary>())   //薪水列表
    var awards by mutableStateOf(emptyList<TimeworkAward>())   //补扣项列表
    var holidayMap by mutableStateOf<Map<String, FestivalData>>(emptyMap())   //节假日

    //主播日历预览用的薪水
    val anchorSalarys: List<TimeworkSalary>
        get() = salarys.filter { it.shown }

    //综合工时薪水的薪水选项
    val comprehensiveSalaryOptions: List<SelectDO>
        get() = salarys.map { it.toSelect() }

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            currentProjectId = timeworkService.getProjectId()
            editItem = dao.get()
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            awards = timeworkService.listAwardByProject(currentProjectId)
            // inited is set before the holiday fetch, so the page can show without waiting for the
            // network.
            inited = true
            holidayMap = baseRepository.fetchHoliday(MyDateTool.getYear(Date()))
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    /** 写入整份配置，不弹 toast */
    fun justSave() {
        viewModelScope.launch {
            // Same write as save, but with no toast and no callback.
            dao.set(editItem.toConfig())
            baseRepository.reload()
        }
    }

    /** 保存配置，成功后回调 */
    fun save(onDone: () -> Unit = {}) {
        // onDone runs only after the write and the repository reload have finished.
        viewModelScope.launch {
            dao.set(editItem.toConfig())
            baseRepository.reload()
            toast("保存成功")
            onDone()
        }
    }

    //历史日结备注，用于导入标签
    suspend fun listDayRemarkTags(): List<Pair<String, String>> {
        // The project id is read again here, not taken from currentProjectId. Only day-mode
        // records with a non-blank remark count; remarks are trimmed and deduplicated, and each is
        // paired with itself: remarks " A", "A" and "" give one pair ("A", "A").
        return timeworkService.dataDao.listByProject(timeworkService.getProjectId())
            .filter { it.mode == "day" && it.remark.trim() != "" }
            .map { it.remark.trim() }
            .distinct()
            .map { it to it }
    }

    //使用该标签的打卡记录数
    suspend fun countWorkTag(tag: String): Int = timeworkService.dataDao.countByTag(tag)
}
