/*
 * Click handler for agreeing to the privacy update. It passes false with the dialog state to
 * mainScreen1InvokeLambda2, then records the agreement through baseRepository.agreePrivacy in a
 * new MainScope coroutine.
 */
package cn.eldalio.worktime.main

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.hilt.respo.BaseRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class PrivacyAgreeClick(private val showPrivacyUpdateDialog: MutableState<Boolean>, private val baseRepository: BaseRepository): ()->Unit
{
    override fun invoke() {
        //发送同意隐私确认请求
        mainScreen1InvokeLambda2(showPrivacyUpdateDialog, false)
        MainScope().launch {
            baseRepository.agreePrivacy()
        }
    }
}
