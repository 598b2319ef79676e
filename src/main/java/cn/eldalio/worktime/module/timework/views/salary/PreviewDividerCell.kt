/*
 * Draws a thin tinted line between entries of the salary replacement preview, as a composable that
 * takes an item index.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.eldalio.worktime.module.timework.vm.SalaryReplacePreviewRow

internal class PreviewDividerCell(private val rows: List<SalaryReplacePreviewRow>) :
    @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // An empty Text acts as the line. Its height is 1 dp for indexes below rows.size and 0 dp
        // otherwise, so with 3 rows, index 2 draws a line and index 3 draws nothing.
        Text(
            text = "",
            modifier = Modifier
                .background(
                    Color.Gray.copy(alpha = 0.12f)
                )
                .fillMaxWidth()
                .height(if (index < rows.size) 1.dp else 0.dp)
        )
    }

}
