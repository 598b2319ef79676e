/*
 * Backs the salary list and the salary edit screen. reload loads the project's salaries with their
 * display values, normal ones first. The edit screen seeds editItem once through initModel, and
 * then save, hide or doDelete writes it, reloads the repository and navigates back.
 * checkSalaryUsed counts what refers to a salary and also fills workList, which clearWorkRecords
 * then reports on when it deletes those records.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.isOk
import cn.eldalio.worktime.util.uuid

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 薪水 vm：薪水列表，以及薪水的添加、编辑、隐藏、删除
 */
@HiltViewModel
class TimeworkSalaryViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
) : BaseViewModel() {

    /**
     * Sorted with normal salaries before every other type, and by ordinal within each group; save
     * reads it to build showValue.
     */
    var datalist by mutableStateOf(emptyList<TimeworkSalary>())   //薪水列表
    var editItem by mutableStateOf(TimeworkSalary())   //编辑中的薪水
    /**
     * Filled only by checkSalaryUsed; clearWorkRecords uses its size for the toast and then
     * empties it.
     */
    var workList by mutableStateOf(emptyList<TimeworkData>())   //用到该薪水的打卡记录
    /**
     * Keeps initModel from overwriting editItem after the first call.
     */
    private var modelInited = false

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            currentProjectId = timeworkService.getProjectId()
            // 正常薪水在前，加班薪水在后
            datalist = timeworkService.listSalaryWithShowValue(currentProjectId)
                .sortedWith(compareBy({ if (it.type == "normal") 0 else 1 }, { it.ordinal }))
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    //编辑页带入的薪水，只在首次进入时设置
    fun initModel(model: TimeworkSalary) {
        // Only the first call takes effect; later calls are ignored, so edits made since then are
        // kept.
        if (!modelInited) {
            modelInited = true
            editItem = model
        }
    }

    /**
     * The var editItem already generates a JVM setter named setEditItem with this signature, so
     * this function needs another JVM name to avoid a clash.
     */
    @JvmName("changeEditItem")
    fun setEditItem(item: TimeworkSalary) {
        editItem = item
    }

    //薪水选项，编辑加班薪水时选参考薪水
    fun refSalaryOptions() = datalist.filter { it.type == "normal" && it.uuid != editItem.uuid }.map { it.toSelect() }

    //保存
    fun save(navHostController: NavHostController) {
        val err = editItem.isValid()
        if (!isOk(err)) {
            toast(err)
            return
        }
        viewModelScope.launch {
            // showValue is rebuilt from the loaded datalist before writing, so both the add branch
            // and the update branch store a current display value.
            val item = editItem.copy(showValue = editItem.makeShowValue(datalist))
            if (item.isAdd) {
                timeworkService.salaryDao.insert(
                    item.copy(
                        uuid = uuid(),
                        projectUuid = timeworkService.getProjectId(),
                        gmtCreate = MyDateTool.toDateTimeString(Date()),
                        ordinal = System.currentTimeMillis(),
                    )
                )
                toast("添加成功")
            } else {
                timeworkService.salaryDao.update(item)
                toast("更新成功")
            }
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    //显示/隐藏
    fun hide(navHostController: NavHostController) {
        viewModelScope.launch {
            // The update writes the opposite of shown, but the toast below still reads the old
            // editItem, so "已隐藏" appears when the salary was visible before.
            timeworkService.salaryDao.update(editItem.copy(shown = !editItem.shown))
            toast(if (editItem.shown) "已隐藏" else "已显示")
            resetForm()
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    //删除
    fun doDelete(navHostController: NavHostController) {
        viewModelScope.launch {
            timeworkService.salaryDao.delete(editItem)
            toast("删除成功")
            resetForm()
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    /**
     * 检查薪水是否被使用，返回使用说明，未使用时为空
     */
    suspend fun checkSalaryUsed(item: TimeworkSalary): String {
        // A salary that has not been saved cannot be referenced, so this returns early and leaves
        // workList unchanged.
        if (item.isAdd) return ""
        val projectId = timeworkService.getProjectId()
        // Side effect: records that use this salary are kept, sorted by day, for the screen and
        // for clearWorkRecords.
        workList = timeworkService.dataDao.listBySalary(projectId, item.uuid).sortedBy { it.day }
        val used = mutableListOf<String>()
        val dataCount = timeworkService.dataDao.findSalary(projectId, item.uuid)
        if (dataCount > 0) used.add("${dataCount}条打卡记录")
        val salaryCount = timeworkService.salaryDao.findSalary(projectId, item.uuid)
        if (salaryCount > 0) used.add("${salaryCount}个加班薪水")
        val configCount = timeworkService.defaultConfigDao.findSalary(projectId, item.uuid)
        if (configCount > 0) used.add("${configCount}个快捷打卡")
        val comprehensive = timeworkService.getAppConfig().comprehensiveSalaryConfig
        // Comprehensive-hour use is checked in the app config rules rather than in a table, so it
        // is reported without a count.
        if (comprehensive.ruleItems.any { it.salaryUuid == item.uuid }) used.add("综合工时薪水")
        // Example: 3 records and 1 quick punch give "该薪水已被3条打卡记录、1个快捷打卡使用"; with no use at all the
        // result is an empty string.
        return if (used.isEmpty()) "" else "该薪水已被" + used.joinToString("、") + "使用"
    }

    //清空用到该薪水的打卡记录
    fun clearWorkRecords() {
        viewModelScope.launch {
            // Deletes by project and salary uuid; the count in the toast comes from workList as
            // checkSalaryUsed last filled it.
            timeworkService.dataDao.deleteBySalary(timeworkService.getProjectId(), editItem.uuid)
            toast("已清空${workList.size}条打卡记录")
            workList = emptyList()
            resetForm()
            baseRepository.reload()
        }
    }
}
