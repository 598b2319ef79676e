/*
 * Wraps a dismiss callback so that invoking this object simply forwards to it.
 */
package cn.eldalio.worktime.module.timework.views.style

private class BottomTimeworkConfigPanelDismissAction(
    private val dismissAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dismissAction()
    }
}
