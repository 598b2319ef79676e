/*
 * Ends the whole process with exit status 1; exitProcess never returns.
 */
package cn.eldalio.worktime.ui.component.form

import kotlin.system.exitProcess

internal object PrivacyUpdateExitAction : () -> Unit {
    override fun invoke() {
        exitProcess(1)
    }
}
