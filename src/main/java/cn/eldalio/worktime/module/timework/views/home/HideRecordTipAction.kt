/*
 * Closes the home record tip when invoked. The Compose state turns true at once, then a coroutine
 * stores "1" under homeRecordTipClosed in the repository cache.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

class HideRecordTipAction(
  private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
  private val hideRecordTipState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    hideRecordTipState.value = true
    // The cache write is tied to the view model's lifetime through viewModelScope.
    viewModel.element.viewModelScope.launch {
      viewModel.element.baseRepository.cache("homeRecordTipClosed", "1")
    }
  }
}
