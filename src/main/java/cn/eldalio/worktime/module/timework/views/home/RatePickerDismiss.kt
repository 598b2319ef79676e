/*
 * Dismiss handler that only forwards to the supplied onDismiss callback.
 */
package cn.eldalio.worktime.module.timework.views.home

internal class RatePickerDismiss(
  private val onDismiss: Function0<Unit>
) : Function0<Unit> {
  override fun invoke() {
    onDismiss()
  }
}
