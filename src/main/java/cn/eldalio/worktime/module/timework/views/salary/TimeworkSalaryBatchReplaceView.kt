/*
 * Builds the batch salary replacement screen: a header, then a lazy list holding the filter
 * controls, either an empty placeholder or a preview table of rows from the view model, and an
 * action button. Loading starts from an effect keyed on the repository's sid, and the preview rows
 * are read from the view model each time the list content is rebuilt. A confirmation dialog
 * appears while the view model's form type is "confirmReplace". Confirming calls doReplace and
 * navigates back through its callback. The internal helpers draw one labelled filter row and the
 * table header and cells, indexed by column 0 to 4.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.vm.SalaryReplacePreviewRow
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LoadingDialog
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

@Composable
fun TimeworkSalaryBatchReplaceView(navHostController: NavHostController) {
    val viewModel: TimeworkSalaryBatchReplaceViewModel = hiltViewModel()

    // The effect runs again whenever sid changes. On a model that is not yet inited it calls
    // reload; on later runs it calls tryReload with this screen's key.
    LaunchedEffect(viewModel.baseRepository.sid) {
        if (!viewModel.inited) {
            viewModel.reload()
        } else {
            viewModel.tryReload("salaryBatchReplace")
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderView("批量替换薪水", { goBack(navHostController) })

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 20.dp)
        ) {
            item {
                FilterItem(viewModel)
            }

            // previewRows() is called each time the list content is rebuilt. An empty result shows
            // the placeholder instead of the table.
            val previewRows = viewModel.previewRows()
            if (previewRows.isEmpty()) {
                item {
                    EmptyPreviewItem()
                }
            } else {
                item {
                    PreviewRowsItem(
                        rows = previewRows,
                        viewModel = viewModel
                    )
                }
            }
            item {
                ActionItem(viewModel)
            }
        }
    }

    LoadingDialog()

    // Confirm passes goBack as the completion callback to doReplace. Dismiss only calls resetForm.
    if (viewModel.formType.isForm("confirmReplace")) {
        ConfirmDialog(
            message = "你真的要替换吗？",
            confirmText = "确认替换",
            onConfirm = { viewModel.doReplace { goBack(navHostController) } },
            onDismiss = { viewModel.resetForm() })
    }
}

@Composable
private fun LazyItemScope.FilterItem(viewModel: TimeworkSalaryBatchReplaceViewModel) {
    // FilterGroupItemContent(viewModel) returns something that can be called with an item scope,
    // so it is invoked at once with this scope.
    FilterGroupItemContent(viewModel)(this)
}

@Composable
private fun EmptyPreviewItem() {
    GroupView {
        EmptyDataView("没有可替换的打卡记录")
    }
}

@Composable
private fun LazyItemScope.PreviewRowsItem(
    rows: List<SalaryReplacePreviewRow>,
    viewModel: TimeworkSalaryBatchReplaceViewModel
) {
    SalaryPreviewGroupItem(rows, viewModel)
}

@Composable
private fun LazyItemScope.ActionItem(viewModel: TimeworkSalaryBatchReplaceViewModel) {
    Blank()
    ConfirmButtonItem(viewModel)
}

@Composable
internal fun SalaryReplaceFilterRow(
    label: String,
    content: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            modifier = Modifier.padding(end = 12.dp)
        )

        // weight(1f) gives the box all the width left after the label. CenterEnd pushes the
        // control to the right edge.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd
        ) {
            content()
        }
    }
}

@Composable
internal fun SalaryReplacePreviewHeader(columnIndex: Int) {
    // columnIndex must be 0 to 4, in the same order as the cell mapping below. Any other index
    // throws IndexOutOfBoundsException.
    val labels = listOf("日期", "上班类型", "上班时长", "旧收入", "新收入")
    Text(
        text = labels[columnIndex],
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp)
    )
}

@Composable
internal fun SalaryReplacePreviewCell(item: SalaryReplacePreviewRow, columnIndex: Int) {
    // Only indexes 0 to 3 are matched explicitly, so any other index, such as 4 or 9, shows
    // targetAmount. Both amount columns get the suffix.
    val text = when (columnIndex) {
        0 -> item.day
        1 -> item.type
        2 -> item.duration
        3 -> item.sourceAmount.withSuffix()
        else -> item.targetAmount.withSuffix()
    }

    Text(
        text = text,
        color = if (columnIndex == 4) MaterialTheme.colorScheme.primary else Color.Unspecified,
        fontSize = 13.sp,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp)
    )
}

private fun String.withSuffix(): String {
    // The suffix is added only when it is missing, so "120" becomes "120元" and "120元" stays as it
    // is. An empty string becomes the suffix alone.
    return if (this.endsWith("元")) this else "${this}元"
}
