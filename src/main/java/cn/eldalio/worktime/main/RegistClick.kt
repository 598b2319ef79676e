/*
 * Click handler that works in a new MainScope coroutine. It first passes true with hasRegist to
 * mainScreenLambda2, and only after that call returns does it call baseRepository.makeRegist.
 */
package cn.eldalio.worktime.main

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.hilt.respo.BaseRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class RegistClick(private val baseRepository: BaseRepository, private val hasRegist: MutableState<Boolean>): ()->Unit
{
    override fun invoke() {
        MainScope().launch {
            mainScreenLambda2(
                hasRegist,
                true
            )

            //makeRegisted
            baseRepository.makeRegist()
        }
    }
}
