/*
 * Text-change callback that writes each new string into the rename text state through
 * setRenameText.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.runtime.MutableState

import kotlin.Unit

/** 更新重命名文本 */
internal class RenameTextChanged(private val renameText: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) = setRenameText(renameText, it)
}
