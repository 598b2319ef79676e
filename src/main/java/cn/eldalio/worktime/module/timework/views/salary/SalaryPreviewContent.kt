/*
 * Lays out the replacement preview as a scrollable grid of rows followed by three summary blocks.
 * The cell and divider renderers are built once from the row list by PreviewGridCell and
 * PreviewDividerCell, then called for each position. The summaries read the row count and the view
 * model's totals.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.vm.SalaryReplacePreviewRow
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.ui.component.nav.TwoColumnView
import cn.eldalio.worktime.util.Blank

@Composable
fun SalaryPreviewContent(
    rows: List<SalaryReplacePreviewRow>,
    vm: TimeworkSalaryBatchReplaceViewModel
) {
    // Height grows by 34dp per row (header included), capped at 612dp.
    Column(
        Modifier.heightIn(min = ((rows.size + 1) * 34).dp, max = 612.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row 0 is the header; a divider follows each row but the last.
        val cell = PreviewGridCell(rows)
        val divider = PreviewDividerCell(rows)
        Column(
            Modifier.background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
                .padding(8.dp)
                .fillMaxWidth()
        ) {
            // The range is inclusive, so rows.size + 1 lines are drawn: index 0 for the header and
            // 1..rows.size for data; with three rows, indices 0 to 3.
            for (row in 0..rows.size) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Five equal-weight columns; the cell renderer receives the column index
                    // first, then the row index.
                    for (column in 0 until 5) {
                        Box(Modifier.weight(1f)) { cell(column, row) }
                    }
                }
                divider(row)
            }
        }
    }
    // The summaries sit outside the scrolling Column, so they do not scroll with the grid.
    Blank(8.dp)
    TwoColumnView {
        TotalSummaryContent(rows)
    }
    Blank(8.dp)
    TwoColumnView {
        WorkHoursSummaryContent(vm)
    }
    Blank(8.dp)
    TwoColumnView {
        AmountChangeSummaryContent(vm)
    }
}
