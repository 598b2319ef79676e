/*
 * Empties the shared AdDebugLog.logs collection in place each time it is invoked.
 */
package cn.eldalio.worktime.ui.component.form

import cn.eldalio.worktime.main.AdDebugLog

internal object AdDebugLogClearAction : () -> Unit {
    override fun invoke() {
        AdDebugLog.logs.clear()
    }
}
