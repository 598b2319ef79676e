/*
 * Home-screen lifecycle observer that reacts only to ON_RESUME by asking the view model to recheck
 * today's attendance; it ignores every other event.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import kotlin.jvm.internal.Ref

class TimeworkHomeViewObserver(
  private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>
) : LifecycleEventObserver {
  override fun onStateChanged(
    source: LifecycleOwner,
    event: Lifecycle.Event
  ) {
    // 监听生命周期  当回到首页时 即更新获取一次今日考勤数据
    if (event == Lifecycle.Event.ON_RESUME) {
      // The view model is read through the reference when the event fires, not captured at
      // construction.
      viewModel.element.checkTodayWhenEnterHome()
    }
  }
}
