/*
 * Renders the confirm button as a lazy-list item; each tap calls confirmReplace on the shared view
 * model, so the button itself holds no state.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.ui.component.form.LongOkButton

@Composable
fun LazyItemScope.ConfirmButtonItem(vm: TimeworkSalaryBatchReplaceViewModel) {
    LongOkButton("确认替换", onClick = { vm.confirmReplace() })
}
