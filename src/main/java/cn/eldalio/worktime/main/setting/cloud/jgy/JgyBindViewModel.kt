/*
 * Tracks only the session sid and the inited flag; it loads no data, so reloadData simply repeats
 * reload.
 */
package cn.eldalio.worktime.main.setting.cloud.jgy

import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * 坚果云绑定 vm；坚果云账号按 WebDAV 账号保存，增删改在 WebDAVUserViewModel
 */
@HiltViewModel
class JgyBindViewModel @Inject constructor(
    val baseRepository: BaseRepository,
) : BaseViewModel() {

    override fun getRepository(): BaseRepository = baseRepository

    override fun reload() {
        oldSid = baseRepository.sid
        // Marked as loaded at once because there is nothing to fetch.
        inited = true
    }

    override fun reloadData(dataChanged: Boolean) {
        reload()
    }
}
