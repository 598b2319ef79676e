/*
 * No-argument callback that clears the shared rename source by passing null to setRenameFrom.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

import kotlin.Unit

/** 清空重命名源产品 */
internal class ClearRenameFrom(private val renameFrom: MutableState<String?>) : Function0<Unit> {
    override fun invoke() = setRenameFrom(renameFrom, null)
}
