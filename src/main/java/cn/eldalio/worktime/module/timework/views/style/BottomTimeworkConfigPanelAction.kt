/*
 * A private no-argument callback object; calling it has no effect.
 */
package cn.eldalio.worktime.module.timework.views.style

private object BottomTimeworkConfigPanelAction : () -> Unit { override fun invoke() {} }
