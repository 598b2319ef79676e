/*
 * Base for screen view models. Subclasses supply the repository and the reload logic, and they
 * share inited, formType and sid tracking. A subclass's reload should store the repository's sid
 * in oldSid, so that tryReload reloads only after that sid has moved.
 */
package cn.eldalio.worktime.module.base.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.util.mlog

abstract class BaseViewModel : ViewModel() {

    abstract fun getRepository(): BaseRepository

    var inited by mutableStateOf(false)
    var oldSid by mutableIntStateOf(-1)
    var formType by mutableStateOf(FormType())
    var currentProjectId by mutableStateOf("")

    /** 仓库的 sid 变化后（数据被其它界面改动）重新加载 */
    fun tryReload(tag: String = "") {
        if (oldSid != getRepository().sid) {
            mlog("tryReload", tag)
            reload()
        }
    }

    abstract fun reload()

    abstract fun reloadData(dataChanged: Boolean = false)

    fun resetForm() {
        // Returns formType to its default, which the screens here test with isForm to decide
        // whether a dialog shows.
        formType = FormType()
    }

    fun toast(msg: String) = getRepository().toast(msg)
}
