/*
 * Holds the feedback form state and the user's feedback history. The history is loaded from the
 * API by the login uuid, and new feedback is posted the same way. A successful submit clears the
 * content, keeps the contact and reloads the history; a failed one keeps both fields.
 */
package cn.eldalio.worktime.main.question

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import cn.eldalio.worktime.api.BaseApi
import cn.eldalio.worktime.api.TraceInfo
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.base.vm.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 常见问题与在线反馈
 */
@HiltViewModel
class QuestionViewModel @Inject constructor(
    val baseRepository: BaseRepository,
    val api: BaseApi,
) : BaseViewModel() {

    override fun getRepository(): BaseRepository = baseRepository

    var content by mutableStateOf("")
    var contact by mutableStateOf("")
    var feedbacks by mutableStateOf<List<TraceInfo>>(emptyList())

    override fun reload() {
        oldSid = baseRepository.sid
        reloadData()
    }

    override fun reloadData(dataChanged: Boolean) {
        val userUuid = baseRepository.loginUser.uuid
        // With no logged-in uuid there is nothing to load, and feedbacks keeps its last value.
        if (userUuid == "") return
        viewModelScope.launch {
            // Any thrown error or null data becomes an empty list, which hides the history section
            // in the view.
            feedbacks = runCatching { api.listFeedback(userUuid).data }.getOrNull().orEmpty()
        }
    }

    fun submit() {
        if (content.isBlank()) {
            toast("请填写反馈内容")
            return
        }
        // Both fields are trimmed before sending; blank content was rejected above, but the
        // contact may be empty.
        val info = TraceInfo(userUuid = baseRepository.loginUser.uuid, type = "feedback", content = content.trim(), contact = contact.trim())
        viewModelScope.launch {
            val result = runCatching { api.feedback(info) }.getOrNull()
            if (result?.isSuccess() == true) {
                content = ""
                toast("感谢反馈，我们会尽快处理")
                reloadData(true)
            } else {
                // Shows the server message when there is one. A null result (the call threw) or an
                // empty message falls back to the generic failure text.
                toast(result?.msg?.ifEmpty { null } ?: "提交失败，请稍后再试")
            }
        }
    }
}
