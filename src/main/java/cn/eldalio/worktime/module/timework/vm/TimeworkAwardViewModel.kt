/*
 * Holds the list of allowance and deduction items of the current project and the item being
 * edited. reload loads the list sorted by ordinal; initModel fills editItem once per view model.
 * save, doHide and doDelete each write through awardDao, reload the shared repository and go back.
 * A delete is refused while award records still use the item.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkAward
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
 * 补贴扣款项 vm：列表，以及补扣项的添加、编辑、隐藏、删除
 */
@HiltViewModel
class TimeworkAwardViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
) : BaseViewModel() {

    var datalist by mutableStateOf(emptyList<TimeworkAward>())   //补扣项列表
    var editItem by mutableStateOf(TimeworkAward())   //编辑中的补扣项
    /**
     * Guards initModel so editItem is taken from the caller only once.
     */
    private var modelInited = false

    /**
     * Fixed suggestion lists for allowances and deductions; they are not read from the database.
     */
    val commonAwards = listOf("餐补", "住宿补贴", "交通补贴", "话费补贴", "高温补贴", "全勤奖")   //常见补贴
    val commonFines = listOf("交税", "社保", "公积金", "请假", "迟到", "旷工", "水电费")   //常见扣款

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            currentProjectId = timeworkService.getProjectId()
            // Ascending ordinal, so items added later through save, which get the current time as
            // ordinal, come after items with smaller ordinals.
            datalist = timeworkService.listAwardByProject(currentProjectId).sortedBy { it.ordinal }
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    //编辑页带入的补扣项，只在首次进入时设置
    fun initModel(model: TimeworkAward) {
        // Only the first call sets editItem; later calls do nothing, so they cannot overwrite
        // edits already made on the page.
        if (!modelInited) {
            modelInited = true
            editItem = model
        }
    }

    //保存
    fun save(navHostController: NavHostController) {
        val err = editItem.isValid()
        if (!isOk(err)) {
            toast(err)
            return
        }
        viewModelScope.launch {
            // A new item gets a fresh uuid, the current project, a creation time and a time-based
            // ordinal. An existing item is updated as it stands.
            if (editItem.isAdd) {
                timeworkService.awardDao.insert(
                    editItem.copy(
                        uuid = uuid(),
                        projectUuid = timeworkService.getProjectId(),
                        gmtCreate = MyDateTool.toDateTimeString(Date()),
                        ordinal = System.currentTimeMillis(),
                    )
                )
                toast("添加成功")
            } else {
                timeworkService.awardDao.update(editItem)
                toast("更新成功")
            }
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    //显示/隐藏
    fun doHide(navHostController: NavHostController) {
        viewModelScope.launch {
            timeworkService.awardDao.update(editItem.copy(shown = !editItem.shown))
            // editItem itself is not changed, only the written copy, so the toast reads the old
            // flag: an item shown before the tap reports hidden.
            toast(if (editItem.shown) "已隐藏" else "已显示")
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    //删除，已被记录用到的不能删
    fun doDelete(navHostController: NavHostController) {
        viewModelScope.launch {
            // Counts this project's award records that use the item. A count above zero clears the
            // form and stays on the page, and nothing is deleted.
            val count = timeworkService.awardDataDao.findAward(timeworkService.getProjectId(), editItem.uuid)
            if (count > 0) {
                resetForm()
                toast("已被${count}条${editItem.typeName()}记录使用，不能删除，可改为隐藏")
                return@launch
            }
            timeworkService.awardDao.delete(editItem)
            toast("删除成功")
            resetForm()
            baseRepository.reload()
            goBack(navHostController)
        }
    }
}
