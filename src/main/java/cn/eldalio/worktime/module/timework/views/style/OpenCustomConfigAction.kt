/*
 * Wraps a supplied callback as a function object; invoking it simply forwards to
 * onOpenCustomConfig.
 */
package cn.eldalio.worktime.module.timework.views.style

internal class OpenCustomConfigAction(
    private val onOpenCustomConfig: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onOpenCustomConfig()
    }
}
