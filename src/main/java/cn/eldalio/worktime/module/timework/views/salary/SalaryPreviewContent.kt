package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.views.stat.Table
import cn.eldalio.worktime.module.timework.vm.SalaryReplacePreviewRow
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.ui.component.nav.TwoColumnView
import cn.eldalio.worktime.util.Blank

/**
 * Shows a table of the preview rows, then the count, hours and amount summaries. With 17 rows plus
 * the header, the height reaches 18 × 34 = 612dp, so the cap applies from 18 rows plus header on.
 */
@Composable
fun SalaryPreviewContent(
    rows: List<SalaryReplacePreviewRow>,
    vm: TimeworkSalaryBatchReplaceViewModel
) {
    // Height grows by 34dp per row (header included), capped at 612dp.
    Column(
        Modifier.heightIn(min = ((rows.size + 1) * 34).dp, max = 612.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row 0 is the header, so data row r reads rows[r - 1]. The five titles, columnCount and
        // the cases 0–4 below must change together.
        Table(
            Modifier.background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
                .padding(8.dp)
                .fillMaxWidth(),
            columnCount = 5,
            rowCount = rows.size + 1,
            headerContent = { col ->
                val titles = listOf("日期", "次数", "工时", "原价格", "新价格")
                Text(
                    text = titles[col],
                    fontSize = 14.sp,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(0.dp)
                        .wrapContentHeight(),
                    textAlign = TextAlign.Center
                )
            },
            colContent = { col, row ->
                val item = rows[row - 1]
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(0.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // A column outside 0..4 leaves its cell empty, because this when has no else
                    // branch.
                    when (col) {
                        0 -> {
                            Text(
                                text = item.date,
                                fontSize = 13.sp,
                                color = Color.Gray,
                            )
                        }

                        1 -> {
                            Text(
                                text = "${item.times}",
                                fontSize = 13.sp,
                                color = Color.Gray,
                            )
                        }

                        // Minutes are printed as stored, without conversion to hours.
                        2 -> {
                            Text(
                                text = "${item.oldDurationMinutes}",
                                fontSize = 13.sp,
                                color = Color.Gray,
                            )
                        }

                        // Prices in fen are printed as raw integers, without formatting or a unit.
                        3 -> {
                            Text(
                                text = "${item.oldPriceFen}",
                                fontSize = 13.sp,
                                color = Color.Gray,
                            )
                        }

                        4 -> {
                            Text(
                                text = "${item.newPriceFen}",
                                fontSize = 13.sp,
                                color = Color.Gray,
                            )
                        }
                    }
                }
            }
        )
    }
    // The summaries sit outside the height-capped Column, so a long table does not clip them.
    Blank(8.dp)
    TwoColumnView {
        // Counts the preview rows passed in, not data read from the view model.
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
