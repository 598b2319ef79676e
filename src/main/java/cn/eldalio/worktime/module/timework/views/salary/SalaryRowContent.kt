package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.runtime.Composable
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import kotlin.jvm.internal.Ref

// Section 0 is the header; each following section shows one entry of the work list.
@Composable
internal fun SalaryRowContent(
    viewModel: Ref.ObjectRef<TimeworkSalaryViewModel>,
    index: Int,
    section: Int
) {
    if (section == 0) {
        getSalaryHeader(index)
    } else {
        // Section n shows workList[n - 1], because section 0 is the header, so section must not
        // exceed the list size.
        getSalaryDetail(viewModel.element.workList[section - 1], index)
    }
}
