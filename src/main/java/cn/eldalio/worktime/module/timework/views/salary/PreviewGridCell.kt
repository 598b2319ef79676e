/*
 * Supplies each cell of the preview grid from its column and row, as a composable function.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.runtime.Composable
import cn.eldalio.worktime.module.timework.vm.SalaryReplacePreviewRow

internal class PreviewGridCell(private val rows: List<SalaryReplacePreviewRow>) :
    @Composable (Int, Int) -> Unit {
    @Composable
    override fun invoke(column: Int, row: Int) {
        // Row 0 is the header; data rows are offset by one.
        if (row == 0) {
            SalaryReplacePreviewHeader(column)
        } else {
            // For row 3, rows[2] is shown. A row above rows.size makes this lookup throw.
            val item = rows[row - 1]
            SalaryReplacePreviewCell(item, column)
        }
    }

}
