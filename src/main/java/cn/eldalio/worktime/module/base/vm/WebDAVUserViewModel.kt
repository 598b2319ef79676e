/*
 * Serves both the account list and the account edit page. reload fills datalist from
 * WebDAVUserDao. The edit page seeds editItem once through initModel and then replaces it with
 * changed copies. save and doDelete write through the dao, then reload the repository and navigate
 * back.
 */
package cn.eldalio.worktime.module.base.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.dao.WebDAVUserDao
import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.isOk
import cn.eldalio.worktime.util.uuid

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 保存的 WebDAV 账号：列表、添加、编辑、删除
 */
@HiltViewModel
class WebDAVUserViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val dao: WebDAVUserDao,
) : BaseViewModel() {

    var datalist by mutableStateOf(emptyList<WebDAVUser>())
    var editItem by mutableStateOf(WebDAVUser())
    private var modelInited = false

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        viewModelScope.launch {
            datalist = dao.list()
            inited = true
        }
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    //编辑页带入的账号，只在首次进入时设置
    fun initModel(model: WebDAVUser) {
        if (modelInited) return
        modelInited = true
        editItem = model
    }

    fun save(navHostController: NavHostController) {
        // isValid returns an error message string. If isOk rejects it, the message is shown as a
        // toast and nothing is written.
        val err = editItem.isValid()
        if (!isOk(err)) {
            toast(err)
            return
        }
        viewModelScope.launch {
            if (editItem.isAdd) {
                // A new account gets a fresh uuid and creation timestamp here, on insert only. An
                // update writes editItem as it stands.
                dao.insert(editItem.copy(uuid = uuid(), gmtCreate = MyDateTool.toDateTimeString(Date())))
                toast("添加成功")
            } else {
                dao.update(editItem)
                toast("更新成功")
            }
            baseRepository.reload()
            goBack(navHostController)
        }
    }

    fun doDelete(navHostController: NavHostController) {
        viewModelScope.launch {
            dao.delete(editItem)
            toast("删除成功")
            // Clears the delete form before leaving, so the view model no longer holds the dialog
            // state.
            resetForm()
            baseRepository.reload()
            goBack(navHostController)
        }
    }
}
