/*
 * ConfirmRename hands this to renameProduct, and invoking it passes null to setRenameFrom for the
 * rename source.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

import kotlin.Unit

/** 重命名完成后，清空重命名源 */
internal class ClearRenameFromAfterSave(private val renameFrom: MutableState<String?>) : Function0<Unit> {
    override fun invoke() = setRenameFrom(renameFrom, null)
}
