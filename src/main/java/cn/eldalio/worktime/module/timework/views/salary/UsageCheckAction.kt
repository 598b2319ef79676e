package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.runtime.MutableState
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

// Stores the usage text for the edited salary into the given state.
internal suspend fun UsageCheckAction(
    viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>,
    usageList: MutableState<String>
) {
    // Suspends until checkSalaryUsed returns, so the state changes only after the check completes.
    viewModel.element.checkSalaryUsed(viewModel.element.editItem).let {
        usageList.value = it
    }
}
