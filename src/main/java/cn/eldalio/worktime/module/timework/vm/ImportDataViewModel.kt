/*
 * Imports data shared from another device under a key, as a brand-new project. doImport checks the
 * key, shows loading, fetches the share, and on success calls importShare and then reloads the
 * repository. importShare gives every shared record a new uuid by text replacement over the whole
 * JSON string, so references to those ids inside other records follow the same new value. It then
 * inserts every list under the new project id in one Room transaction, and only after that makes
 * the new project current.
 */
package cn.eldalio.worktime.module.timework.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction

import cn.eldalio.worktime.api.ShareApi
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.model.TimeworkShift
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.mlog
import cn.eldalio.worktime.util.uuid

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * 按秘钥取回分享的数据（其它设备或小程序分享的），导入为一个新项目
 */
@HiltViewModel
class ImportDataViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val service: TimeworkService,
    val api: ShareApi,
) : BaseViewModel() {

    /**
     * Rejected when blank and trimmed before the fetch, so surrounding spaces do not matter.
     */
    var shareId by mutableStateOf("")   //输入的秘钥

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        inited = true
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }

    fun doImport() {
        if (shareId.isBlank()) {
            toast("请输入秘钥")
            return
        }
        viewModelScope.launch {
            baseRepository.loading()
            try {
                val result = api.fetch(shareId.trim())
                val share = result.data
                // Both the success flag and a non-null payload are required; an empty server
                // message falls back to the key-not-found text.
                if (result.isSuccess() && share != null) {
                    importShare(share)
                    // The key is cleared only after a successful import, so a failed one can be
                    // retried without typing it again.
                    shareId = ""
                    toast("导入成功，已切换到导入的项目")
                    baseRepository.reload()
                } else {
                    toast(result.msg.ifEmpty { "秘钥不存在" })
                }
            } catch (e: Exception) {
                mlog("import error", e)
                toast("导入失败，请检查秘钥和网络")
            }
            // Reached after both a success and a caught exception, so loading is closed on those
            // paths.
            baseRepository.finish()
        }
    }

    /** 分享的数据导入为新项目并设为当前项目，各记录换新 uuid（引用随之替换），返回新项目 uuid */
    suspend fun importShare(share: ShareDataDO): String {
        // The record lists whose own uuid fields are renewed. Any of them may be missing from the
        // share.
        val keys = listOf("salarys", "awards", "defaultConfigs", "datas", "awardDatas", "productFees", "shifts")
        var content = share.content
        val origin = JSON.parseObject(content)
        // String.replace swaps every occurrence, so a salary uuid "s1" in salarys and the same
        // "s1" as a salaryUuid inside datas both become one new id. Null or empty uuids are
        // skipped. A uuid listed twice is swapped on its first pass, so the second pass finds
        // nothing to replace.
        keys.flatMap { origin.getList(it, JSONObject::class.java).orEmpty() }
            .map { it.getString("uuid") }
            .filter { !it.isNullOrEmpty() }
            .forEach { content = content.replace(it, uuid()) }
        // Re-parsed from the rewritten text, so the typed lists below carry the new ids.
        val json = JSON.parseObject(content)
        val project = TimeworkProject(
            name = share.name.ifEmpty { "导入的项目" },
            uuid = uuid(),
            gmtCreate = MyDateTool.toDateTimeString(Date()),
            ordinal = System.currentTimeMillis(),
        )
        val projectId = project.uuid
        // Everything, the project included, is written in one transaction: if any insert fails,
        // nothing is kept and the exception goes to doImport's catch. Each record's projectUuid is
        // replaced with the new project's id.
        service.db.withTransaction {
            service.projectDao.insert(project)
            json.getList("salarys", TimeworkSalary::class.java).orEmpty().forEach { service.salaryDao.insert(it.copy(projectUuid = projectId)) }
            json.getList("awards", TimeworkAward::class.java).orEmpty().forEach { service.awardDao.insert(it.copy(projectUuid = projectId)) }
            json.getList("defaultConfigs", TimeworkDefaultConfig::class.java).orEmpty().forEach { service.defaultConfigDao.insert(it.copy(projectUuid = projectId)) }
            json.getList("datas", TimeworkData::class.java).orEmpty().forEach { service.dataDao.insert(it.copy(projectUuid = projectId)) }
            json.getList("awardDatas", TimeworkAwardData::class.java).orEmpty().forEach { service.awardDataDao.insert(it.copy(projectUuid = projectId)) }
            json.getList("productFees", TimeworkProductFee::class.java).orEmpty().forEach { service.productFeeDao.insert(it.copy(projectUuid = projectId)) }
            json.getList("shifts", TimeworkShift::class.java).orEmpty().forEach { service.shiftDao.insert(it.copy(projectUuid = projectId)) }
        }
        // Set only after the commit, so a failed import never switches the current project.
        service.setProjectId(projectId)
        return projectId
    }
}
