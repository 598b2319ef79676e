/*
 * Defines a private no-argument callback whose invoke does nothing.
 */
package cn.eldalio.worktime.module.timework.views.style

private object BottomHomeStatConfigViewAction : () -> Unit { override fun invoke() {} }
