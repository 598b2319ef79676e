/*
 * Builds the batch-settle filter column as a holder class plus an invoke extension, so callers
 * write SettleColumnContent(vm)(). Which rows appear depends on the view model's settleType
 * string: a product row only for "piece", a salary row for four other types, and a settle-status
 * row always. The product row and its multi-picker dialog share one remembered open flag, and the
 * dialog's confirmed choice goes to a FeeUuidsChangeHandler built on the view model.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import cn.eldalio.worktime.module.timework.views.piece.PieceFeeMultiPickerDialog
import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel

internal class SettleColumnContent(val viewModel: TimeworkBatchSettleViewModel)

@Composable
internal operator fun SettleColumnContent.invoke() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (viewModel.settleType == "piece") {
            // Remembered inside the "piece" branch, so leaving that type forgets it and the dialog
            // starts closed on return.
            val feeDialogOpen = remember { mutableStateOf(false) }
            val shownFeeCount = viewModel.shownFeeCount(viewModel.feeUuids)
            BatchSettleFilterRow(
                title = "产品",
                display =
                    @Composable {
                        PieceFilterItem(shownFeeCount, feeDialogOpen)()
                    },
            )
            if (feeDialogOpen.value) {
                val shownFees = viewModel.shownFees()
                val selectedFeeUuids = viewModel.feeUuids
                // Composed only while the flag is true; onDismiss is remembered with the flag as
                // key, so recompositions reuse one action.
                PieceFeeMultiPickerDialog(
                    fees = shownFees,
                    value = selectedFeeUuids,
                    onDismiss = remember(feeDialogOpen) { ClosePiecePickerAction(feeDialogOpen) },
                    onConfirm = FeeUuidsChangeHandler(viewModel),
                )
            }
        }

        // Any other settleType, "piece" included, gets no salary row.
        if (
            viewModel.settleType == "all" ||
            viewModel.settleType == "hour" ||
            viewModel.settleType == "time" ||
            viewModel.settleType == "dynamic"
        ) {
            BatchSettleFilterRow(
                title = "选择薪水",
                display =
                    @Composable {
                        SalaryPickerSection(viewModel)()
                    },
            )
        }

        // Has no condition, so every settle type shows the status row.
        BatchSettleFilterRow(
            title = "结算状态",
            display =
                @Composable {
                    SettleStatusSection(viewModel)()
                },
        )
    }
}
