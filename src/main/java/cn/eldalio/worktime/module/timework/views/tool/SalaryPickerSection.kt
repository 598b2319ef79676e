/*
 * Composable section that shows the salary picker with 13.sp value text. Each choice is written to
 * the view model's salaryUuid, and then the data is reloaded.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel
import cn.eldalio.worktime.ui.component.form.LocalFormValueSize

internal class SalaryPickerSection(
    private val viewModel: TimeworkBatchSettleViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The smaller value text size applies only to form views inside this block.
        CompositionLocalProvider(LocalFormValueSize provides 13.sp) {
            // salaryOptions() is called again on every recomposition of this section, and the
            // assignment happens before reloadData.
            BatchSettleSalaryPicker(
                false,
                salaryUuid = viewModel.salaryUuid,
                values = viewModel.salaryOptions(),
                onValueChange = { salaryUuid ->
                    viewModel.salaryUuid = salaryUuid
                    viewModel.reloadData()
                },
            )
        }
    }
}
