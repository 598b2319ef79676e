/*
 * Invokes whatever function the Ref holds at click time, so later reassignments take effect.
 */
package cn.eldalio.worktime.module.timework.views.setting

import kotlin.jvm.internal.Ref

internal class TapAccountClick(private val tapAccount: Ref.ObjectRef<() -> Unit>) : () -> Unit {
    override fun invoke() {
        tapAccount.element.invoke()
    }
}
