/*
 * Holds the current project's quick-sign presets and the state for editing one preset. reload
 * loads the app config and the salary, award and fee lists, then the presets sorted by ordinal,
 * and sets inited last. initModel seeds the editor once from the preset passed in. save, doHide
 * and doDelete write through defaultConfigDao, reload the shared repository and navigate back. A
 * preset's config string holds the JSON of a TimeworkData when its type is "sign", and of a
 * TimeworkAwardData for any other type.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.isOk
import cn.eldalio.worktime.util.uuid

import com.alibaba.fastjson2.JSON

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 快捷打卡（预设）vm：列表，以及预设的编辑、隐藏、删除
 */
@HiltViewModel
class TimeworkDefaultConfigViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
) : BaseViewModel() {

    /**
     * Kept in ascending ordinal order by reload.
     */
    var datalist by mutableStateOf(emptyList<TimeworkDefaultConfig>())   //预设列表
    var editItem by mutableStateOf(TimeworkDefaultConfig())   //编辑中的预设
    var editWorkItem by mutableStateOf(TimeworkData())   //预设里的打卡记录
    var editAwardItem by mutableStateOf(TimeworkAwardData())   //预设里的补扣记录
    var appConfig by mutableStateOf(TimeworkAppConfigDTO())
    var salarys by mutableStateOf(emptyList<TimeworkSalary>())
    var awards by mutableStateOf(emptyList<TimeworkAward>())
    var fees by mutableStateOf(emptyList<TimeworkProductFee>())
    /**
     * Set by the first initModel call so that later calls with the same screen argument do not
     * overwrite edits in progress.
     */
    private var modelInited = false

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            currentProjectId = timeworkService.getProjectId()
            appConfig = timeworkService.getAppConfig()
            salarys = timeworkService.listSalaryWithShowValue(currentProjectId)
            awards = timeworkService.listAwardByProject(currentProjectId)
            fees = timeworkService.listProductFeeByProject(currentProjectId)
            // New presets get ordinal = -currentTimeMillis, so newer ones sort first: one saved at
            // 2000 ms gets -2000 and comes before one saved at 1000 ms with -1000.
            datalist = timeworkService.defaultConfigDao.listByProject(currentProjectId).sortedBy { it.ordinal }
            // Set only after every list above has loaded.
            inited = true
        }
    }

    /**
     * dataChanged is ignored; every data change triggers the full reload.
     */
    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    //编辑页带入的预设，只在首次进入时设置；config 按类型解析成打卡或补扣记录
    fun initModel(model: TimeworkDefaultConfig) {
        if (modelInited) return
        modelInited = true
        editItem = model
        // An empty config leaves editWorkItem and editAwardItem at their defaults.
        if (model.config != "") {
            if (model.type == "sign") {
                editWorkItem = JSON.parseObject(model.config, TimeworkData::class.java)
            } else {
                editAwardItem = JSON.parseObject(model.config, TimeworkAwardData::class.java)
            }
        }
    }

    //保存
    fun save(navHostController: NavHostController) {
        // isOk decides whether the returned message counts as success; any other message is
        // toasted and nothing is written.
        val err = editItem.isValid()
        if (!isOk(err)) {
            toast(err)
            return
        }
        viewModelScope.launch {
            val config = if (editItem.type == "sign") {
                JSON.toJSONString(editWorkItem.settle(false))
            } else {
                // The award record takes the preset's type as its awardType before it is
                // serialized.
                JSON.toJSONString(editAwardItem.copy(awardType = editItem.type).settle(false))
            }
            // A new preset gets its uuid, project, creation time and ordinal here; an existing one
            // keeps them and only its config is replaced.
            if (editItem.isAdd) {
                timeworkService.defaultConfigDao.insert(
                    editItem.copy(
                        config = config,
                        uuid = uuid(),
                        projectUuid = timeworkService.getProjectId(),
                        gmtCreate = MyDateTool.toDateTimeString(Date()),
                        ordinal = -System.currentTimeMillis(),
                    )
                )
                toast("添加成功")
            } else {
                timeworkService.defaultConfigDao.update(editItem.copy(config = config))
                toast("更新成功")
            }
            // The repository reload comes before navigating back, so other screens see the change.
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    //显示/隐藏
    fun doHide(navHostController: NavHostController) {
        viewModelScope.launch {
            // Only the stored copy is flipped; editItem keeps the old flag, so the toast reads it
            // as the previous state: shown = true gives "已隐藏".
            timeworkService.defaultConfigDao.update(editItem.copy(shown = !editItem.shown))
            toast(if (editItem.shown) "已隐藏" else "已显示")
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    //删除
    fun doDelete(navHostController: NavHostController) {
        viewModelScope.launch {
            timeworkService.defaultConfigDao.delete(editItem)
            toast("删除成功")
            // The form is reset after the delete and before the repository reload.
            resetForm()
            baseRepository.reload()
            goBack(navHostController)
        }
    }
}
