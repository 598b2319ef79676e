/*
 * Suspending check that returns at once unless baseRepository.showPrivacyUpdate is set. Otherwise
 * it waits for the splash ad to finish and then passes true with the dialog state to
 * mainScreen1InvokeLambda2.
 */
package cn.eldalio.worktime.main

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.hilt.respo.BaseRepository
import kotlinx.coroutines.delay

internal class PrivacyUpdateCheck(private val baseRepository: BaseRepository, private val activity: MainActivity, private val showPrivacyUpdateDialog: MutableState<Boolean>): suspend ()->Unit
{
    override suspend fun invoke() {
        //检查其他界面要求是否需要弹出
        if(!baseRepository.showPrivacyUpdate)
            return

        //等待开屏广告结束
        while (activity.splashAdShowing) {
            // The flag is polled every 500 ms, and the loop stops only when splashAdShowing turns
            // false or the coroutine is cancelled.
            delay(500)
        }

        mainScreen1InvokeLambda2(showPrivacyUpdateDialog, true)
    }
}
