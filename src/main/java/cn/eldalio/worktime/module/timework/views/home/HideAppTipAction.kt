/*
 * Dismisses the app tip when invoked by clearing both show flags on the repository at once, so the
 * UI can drop the tip straight away.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class HideAppTipAction(private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>) : () -> Unit {
  override fun invoke() {
    viewModel.element.baseRepository.appTipInfo.show = false
    viewModel.element.baseRepository.showTip = false
    // Caching true under the tip's uid runs later in the view model's scope, after the flags are
    // already cleared.
    viewModel.element.viewModelScope.launch {
      viewModel.element.baseRepository.cacheBoolean(
        viewModel.element.baseRepository.appTipInfo.uid(),
        true
      )
    }
  }
}
