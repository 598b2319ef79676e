/*
 * Puts AdDebugLog.logs on the clipboard in reversed list order, one entry per line: [a, b, c]
 * becomes c, b, a.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import cn.eldalio.worktime.main.AdDebugLog

internal class AdDebugLogCopyAction(private val manager: ClipboardManager) : () -> Unit {
    override fun invoke() {
        manager.setText(AnnotatedString(AdDebugLog.logs.asReversed().joinToString("\n")))
    }
}
