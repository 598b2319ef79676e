/*
 * Manages the worktime projects: reload puts the current project id and every stored project into
 * Compose state. save, makeCurrentProject and doDelete all act on editItem, so the screen must set
 * it first. Each of those three actions runs in viewModelScope and writes to the service or its
 * DAOs. It then calls resetForm and baseRepository.reload() so that other screens pick up the
 * change.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.isOk
import cn.eldalio.worktime.util.uuid

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 项目管理 vm：添加、改名、设为当前项目、连同记录删除
 */
@HiltViewModel
class TimeworkProjectViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val timeworkService: TimeworkService,
) : BaseViewModel() {

    /**
     * Holds every row that projectDao.list() returns, with no project filter, because this list is
     * the project switcher itself.
     */
    var datalist by mutableStateOf(emptyList<TimeworkProject>())
    /**
     * The project that the form acts on; a fresh TimeworkProject has isAdd set, which makes save
     * insert rather than update.
     */
    var editItem by mutableStateOf(TimeworkProject())

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            currentProjectId = timeworkService.getProjectId()
            // inited is set only after both reads have finished, so the list is never shown
            // half-loaded.
            datalist = timeworkService.projectDao.list()
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    //保存（添加或改名）
    fun save() {
        val err = editItem.isValid()
        // When validation reports an error it is shown as a toast and nothing is written or reset.
        if (!isOk(err)) {
            toast(err)
            return
        }
        viewModelScope.launch {
            if (editItem.isAdd) {
                // A new row gets a fresh uuid, the creation time and the current milliseconds as
                // ordinal, so each later addition has a larger ordinal.
                timeworkService.projectDao.insert(
                    editItem.copy(uuid = uuid(), gmtCreate = MyDateTool.toDateTimeString(Date()), ordinal = System.currentTimeMillis())
                )
                toast("添加成功")
            } else {
                timeworkService.projectDao.update(editItem)
                toast("更新成功")
            }
            resetForm()
            baseRepository.reload()
        }
    }

    //设为当前项目
    fun makeCurrentProject() {
        viewModelScope.launch {
            timeworkService.setProjectId(editItem.uuid)
            // A project with an empty name is announced as 默认项目 in the toast.
            toast("已切换到「${editItem.name.ifEmpty { "默认项目" }}」")
            resetForm()
            baseRepository.reload()
        }
    }

    //删除项目及其全部记录，删的是当前项目时回到默认项目
    fun doDelete() {
        viewModelScope.launch {
            // The id is read once, so the seven child-table deletes, the project delete and the
            // current-project check all use the same value.
            val projectId = editItem.uuid
            // Rows in the child tables are removed before the project row itself, covering
            // records, award records, salaries, awards, quick-punch configs, product fees and
            // shifts.
            timeworkService.dataDao.deleteByProject(projectId)
            timeworkService.awardDataDao.deleteByProject(projectId)
            timeworkService.salaryDao.deleteByProject(projectId)
            timeworkService.awardDao.deleteByProject(projectId)
            timeworkService.defaultConfigDao.deleteByProject(projectId)
            timeworkService.productFeeDao.deleteByProject(projectId)
            timeworkService.shiftDao.deleteByProject(projectId)
            timeworkService.projectDao.delete(editItem)
            // The stored id is cleared to empty only when the deleted project was the current one;
            // deleting another project leaves the selection as it is.
            if (timeworkService.getProjectId() == projectId) {
                timeworkService.setProjectId("")
            }
            toast("删除成功")
            resetForm()
            baseRepository.reload()
        }
    }
}
