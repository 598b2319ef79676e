/*
 * Renders the filter section of the batch salary replacement list as a composable function object
 * bound to a TimeworkSalaryBatchReplaceViewModel. Each control reads its current value from the
 * view model and writes the user's choice back to it. Changing the date range or the source salary
 * also calls reloadData, while changing the target salary only stores it. A gray caption below the
 * group introduces the records that follow.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.ui.component.form.GroupTitleView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.nav.DateRangeChooseView

internal class FilterGroupItemContent(
    private val viewModel: TimeworkSalaryBatchReplaceViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // An empty GroupView is emitted ahead of the titled group, before any filter rows.
        GroupView { }
        GroupTitleView(title = "筛选条件", paddingTop = 12.dp) {
            SalaryReplaceFilterRow(label = "日期范围") {
                DateRangeChooseView(
                    value = viewModel.rangeDate
                ) {
                    // The range is assigned before reloadData is called, so a reload that reads
                    // rangeDate sees the new value.
                    viewModel.rangeDate = it
                    viewModel.reloadData()
                }
            }
            // Both pickers call salaryOptions separately, so each gets its own list on every
            // composition.
            SalaryReplaceFilterRow(label = "原始薪水") {
                cn.eldalio.worktime.ui.component.form.SelectItemView(
                    label = "",
                    value = viewModel.sourceSalaryUuid,
                    onValueChange = {
                        viewModel.sourceSalaryUuid = it
                        viewModel.reloadData()
                    },
                    options = viewModel.salaryOptions()
                )
            }
            SalaryReplaceFilterRow(label = "目标薪水") {
                cn.eldalio.worktime.ui.component.form.SelectItemView(
                    label = "",
                    value = viewModel.targetSalaryUuid,
                    onValueChange = { viewModel.targetSalaryUuid = it },
                    options = viewModel.salaryOptions()
                )
            }
        }
        Text(
            text = "原始薪水打卡记录",
            color = Color.Gray,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 10.dp, bottom = 6.dp)
        )
    }

}
