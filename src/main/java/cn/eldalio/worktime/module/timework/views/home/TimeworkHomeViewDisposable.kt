/*
 * Cleanup result for a Compose DisposableEffect: disposing detaches the observer from the owner's
 * lifecycle, so it receives no further events.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TimeworkHomeViewDisposable(
  private val lifecycleOwner: LifecycleOwner,
  private val observer: LifecycleEventObserver
  ) : DisposableEffectResult {
  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}
