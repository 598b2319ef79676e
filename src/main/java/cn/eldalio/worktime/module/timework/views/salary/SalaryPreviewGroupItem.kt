/*
 * Wraps the preview grid and its summaries in a GroupView so they appear as one lazy-list item;
 * the rows and view model are passed through unchanged.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import cn.eldalio.worktime.module.timework.vm.SalaryReplacePreviewRow
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.ui.component.form.GroupView

@Composable
fun LazyItemScope.SalaryPreviewGroupItem(
    rows: List<SalaryReplacePreviewRow>,
    vm: TimeworkSalaryBatchReplaceViewModel
) {
    GroupView {
        SalaryPreviewContent(rows, vm)
    }
}
