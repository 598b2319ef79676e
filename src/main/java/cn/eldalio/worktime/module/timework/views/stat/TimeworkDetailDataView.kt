/*
 * Data detail screen. On entry, the bundle's "model" string, if present, is parsed as RangeDate
 * JSON into viewModel.rangeDate before reload. The date chooser later replaces the range and calls
 * reloadData. The module list from rangeModules drives both the export chips and the preview tabs.
 * PreviewTableView draws previewTable(currentMode) with the Table grid. A filter sheet is shown
 * while formType is "filter": OK applies the filters and then resets the form, while cancel or
 * dismiss only resets it.
 */
package cn.eldalio.worktime.module.timework.views.stat

import android.os.Bundle
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.OkAndCancelButtonGroup
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.ui.component.nav.DateRangeChooseView
import cn.eldalio.worktime.ui.component.nav.FlowChipView
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.ui.component.nav.PageWithFooterView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO

import com.alibaba.fastjson2.JSON

/**
 * 数据明细：bundle 的 model 为日期范围的 JSON
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeworkDetailDataView(navHostController: NavHostController, bundle: Bundle?) {
    val viewModel: TimeworkDetailDataViewModel = hiltViewModel()
    LaunchedEffect(Unit) {
        // Order matters: rangeDate is set before reload, so the first load uses the passed range;
        // a null bundle or a missing key keeps the view model's existing range.
        bundle?.getString("model")?.let { viewModel.rangeDate = JSON.parseObject(it, RangeDate::class.java) }
        viewModel.reload()
    }
    // Each module becomes a SelectDO of its display name and the module itself; this one list
    // feeds both the chips and the tags.
    val modules = viewModel.rangeModules().map { SelectDO(viewModel.moduleName(it), it) }
    PageWithFooterView(
        navHostController, "数据明细",
        rightContent = { SmallLinkText("筛选") { viewModel.formType = FormType("filter") } },
        bottomContent = { LongOkButton("导出", onClick = ExportClickHandler(viewModel, navHostController)) },
    ) {
        GroupView {
            DateRangeChooseView(viewModel.rangeDate) {
                viewModel.rangeDate = it
                // Only the data is reloaded here, not the whole view model as on entry.
                viewModel.reloadData()
            }
        }
        // With no modules for the range, the export and preview sections are replaced entirely.
        if (modules.isEmpty()) {
            lambda1()
        } else {
            LeadingHintView("导出内容")
            GroupView {
                // Chips are multi-select: a tap toggles one module through toggleExportModule, and
                // selected comes back from selectedExportModules.
                FlowChipView(options = modules, selected = viewModel.selectedExportModules()) { viewModel.toggleExportModule(it) }
            }
            LeadingHintView("预览")
            GroupView {
                FlowTagView(value = viewModel.currentMode, options = modules, onClick = CurrentModeSetter(viewModel))
                Blank(6.dp)
                PreviewTableView(viewModel.previewTable(viewModel.currentMode))
            }
        }
        Blank()
    }
    // Visibility is read from viewModel.formType, which the filter link sets to
    // FormType("filter").
    if (viewModel.formType.isForm("filter")) {
        BottomDialogView(title = "筛选", onDismiss = ResetFormHandler(viewModel)) {
            TimeworkDetailFilterContent(viewModel)
            Blank()
            OkAndCancelButtonGroup(
                onOkClick = {
                    viewModel.applyFilters()
                    viewModel.resetForm()
                },
                onCancelClick = ResetFormHandler(viewModel),
            )
        }
    }
}

/** 表格预览：横向可滚动，末行为合计 */
@Composable
private fun PreviewTableView(table: PreviewTable) {
    Column {
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            // The width is the sum of table.widths in dp, so a wide table exceeds the screen and
            // scrolls horizontally. Inside, Table still weights all columns equally, so widths
            // sets only the total width.
            Table(
                Modifier.width(table.widths.sum().dp),
                columnCount = table.headers.size,
                rowCount = table.rows.size + 1,
                headerContent = { col -> Text(table.headers[col], fontSize = 12.sp, fontWeight = FontWeight.Medium) },
                colContent = { col, row -> Text(table.rows[row - 1][col], fontSize = 12.sp, maxLines = 2) },
            )
        }
        // Placed outside the horizontal scroll, so the sum line stays in place while the table
        // scrolls.
        Text(table.sumText, Modifier.padding(top = 6.dp), color = Color.Gray, fontSize = 12.sp)
    }
}

/**
 * 表格：行 0 为表头，其余行由 colContent 按列、行绘制；每行 34dp 高，各列等宽，行间有分隔线
 */
@Composable
fun Table(
    modifier: Modifier = Modifier,
    columnCount: Int,
    rowCount: Int,
    headerContent: @Composable (Int) -> Unit,
    colContent: @Composable (Int, Int) -> Unit,
) {
    Column(modifier) {
        for (row in 0 until rowCount) {
            Row(Modifier.fillMaxWidth().height(34.dp), verticalAlignment = Alignment.CenterVertically) {
                for (col in 0 until columnCount) {
                    Box(Modifier.weight(1f).padding(horizontal = 2.dp)) {
                        // colContent receives the table row index counted with the header, so
                        // callers subtract one to index their own data.
                        if (row == 0) headerContent(col) else colContent(col, row)
                    }
                }
            }
            // No divider follows the last row. With rowCount 1 only the header is drawn, and with
            // 0 nothing is drawn.
            if (row < rowCount - 1) HorizontalDivider(color = Color.Gray.copy(alpha = 0.12f))
        }
    }
}
