/*
 * A private no-argument callback object; its invoke does nothing when called.
 */
package cn.eldalio.worktime.module.timework.views.style

private object ButtonDisplayControlContentDefaultAction : () -> Unit { override fun invoke() {} }
