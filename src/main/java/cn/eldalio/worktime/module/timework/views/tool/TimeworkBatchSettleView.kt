/*
 * Batch settlement screen. It gets its view model, calls reload once on first composition, and
 * shows a lazy column with a leading section and then one entry per result day. The filter helpers
 * write the date range or settle type into the view model and call reloadData right after, so
 * results and counts follow the new filter. Work and award records render as cards whose switch
 * calls toggleWork or toggleAward. CancelSettleAction and SettleAllAction differ only in passing
 * false or true to settleAll.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel
import cn.eldalio.worktime.ui.component.form.LocalFormValueSize
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SingleSwitch
import cn.eldalio.worktime.ui.component.nav.DateRangeChooseView
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.radius

/**
 * 批量结算：上方为筛选条件与操作按钮，下方按日期列出查询结果
 */
@Composable
fun TimeworkBatchSettleView(navHostController: NavHostController) {
    val viewModel: TimeworkBatchSettleViewModel = hiltViewModel()
    // Keyed on Unit, so reload runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.reload() }
    // Read during composition; days supplies the item count and is handed to the key, content-type
    // and content lambdas, which look up entries by index.
    val days = viewModel.resultDayList()
    Column(Modifier.fillMaxSize()) {
        HeaderView("批量结算", { navHostController.popBackStack() })
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            // A single leading item placed before the per-day rows.
            item { with(TimeworkBatchSettleFooterItem(viewModel)) { invoke() } }
            items(
                days.size,
                key = ItemsKeyLambda({ it }, days),
                contentType = ItemsContentTypeLambda(ItemsNullContentType, days),
            ) { with(ItemsContentLambda(days, viewModel)) { invoke(it) } }
            // A trailing 40.dp spacer keeps the last card off the bottom edge.
            item { Blank(40.dp) }
        }
    }
}

@Composable
internal fun GroupContentOne(viewModel: TimeworkBatchSettleViewModel) {
    // The new range is stored before reloadData, so the reload queries the updated range.
    DateRangeChooseView(viewModel.rangeDate) {
        viewModel.rangeDate = it
        viewModel.reloadData()
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun GroupContentTwo(viewModel: TimeworkBatchSettleViewModel) {
    Text("结算类型", Modifier.padding(vertical = 6.dp), fontSize = 14.sp)
    // Follows the same store-then-reload order as the date range, with options taken from
    // settleTypeOptions each composition.
    FlowTagView(value = viewModel.settleType, options = viewModel.settleTypeOptions()) {
        viewModel.settleType = it
        viewModel.reloadData()
    }
}

@Composable
internal fun GroupContentThree(viewModel: TimeworkBatchSettleViewModel) {
    // SettleColumnContent(viewModel) yields a composable function, which is invoked immediately
    // here.
    SettleColumnContent(viewModel)()
}

@Composable
internal fun GroupContentFour(viewModel: TimeworkBatchSettleViewModel) {
    // Both counts are read at composition; 12 results with 5 settled show as 12条，已结算5条.
    BatchSettleFilterRow(title = "查询到", display = {
        Text("${viewModel.resultSize()}条，已结算${viewModel.settledSize()}条", fontSize = 13.sp)
    })
}

/**
 * Cancels by passing false to settleAll.
 */
internal class CancelSettleAction(private val viewModel: TimeworkBatchSettleViewModel) : () -> Unit {
    override fun invoke() = viewModel.settleAll(false)
}

/**
 * Settles all by passing true to settleAll.
 */
internal class SettleAllAction(private val viewModel: TimeworkBatchSettleViewModel) : () -> Unit {
    override fun invoke() = viewModel.settleAll(true)
}

/**
 * Only opens the picker; closing takes setOpenPiecePicker(state, false).
 */
internal class PiecePickerOpenAction(private val openPiecePicker: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = setOpenPiecePicker(openPiecePicker, true)
}

internal fun setOpenPiecePicker(state: MutableState<Boolean>, open: Boolean) {
    // Writing through MutableState makes every composable reading this state recompose.
    state.value = open
}

@Composable
internal fun EmptyResultTip() {
    EmptyDataView("没有符合条件的记录")
}

@Composable
internal fun BatchSettleFilterRow(title: String, display: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text(title, fontSize = 14.sp)
        display()
    }
}

@Composable
internal fun BatchSettleSalaryPicker(readonly: Boolean, salaryUuid: String, values: List<SelectDO>, onValueChange: (String) -> Unit) {
    // Read-only mode shows the label of the option whose value equals salaryUuid. When no option
    // matches, as with an unknown uuid, it shows empty text.
    if (readonly) {
        Text(values.find { it.value == salaryUuid }?.label ?: "", fontSize = LocalFormValueSize.current)
    } else {
        // Editable mode passes an empty label and forwards each selected value unchanged to
        // onValueChange.
        SelectItemView(label = "", value = salaryUuid, options = values, onValueChange = onValueChange)
    }
}

@Composable
internal fun BatchSettleWorkCard(viewModel: TimeworkBatchSettleViewModel, data: TimeworkData) {
    // The switch reflects data.isSettled, and a toggle hands the whole record to toggleWork.
    BatchSettleCard(data.isSettled, { viewModel.toggleWork(data) }) {
        Text(data.fetchAliasName(), fontSize = 14.sp)
        // The remark line is drawn only when the remark is not empty.
        if (data.remark != "") Text(data.remark, color = Color.Gray, fontSize = 12.sp)
    }
}

@Composable
internal fun BatchSettleAwardCard(viewModel: TimeworkBatchSettleViewModel, data: TimeworkAwardData) {
    BatchSettleCard(data.isSettled, { viewModel.toggleAward(data) }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TagView(data.typeName(), color = data.typeColor())
            Blank(width = 6.dp)
            // Name and amount are joined by two spaces with 元 appended; name 餐补 and value 20 give
            // 餐补  20元.
            Text("${data.name}  ${data.awardValue}元", fontSize = 14.sp)
        }
        if (data.remark != "") Text(data.remark, color = Color.Gray, fontSize = 12.sp)
    }
}

@Composable
private fun BatchSettleCard(settled: Boolean, onToggle: () -> Unit, content: @Composable () -> Unit) {
    // The bottom padding comes before the background, so it forms a gap between cards. The later
    // padding lies inside the surface and insets the content.
    Row(
        Modifier.fillMaxWidth().padding(bottom = 8.dp).radius(8.dp)
            .background(MaterialTheme.colorScheme.surface).padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) { content() }
        // The status text and the switch both read settled, so they always agree.
        Text(if (settled) "已结算" else "待结算", color = Color.Gray, fontSize = 12.sp)
        Blank(width = 6.dp)
        // The switch's new value is ignored; onToggle alone decides what changes.
        SingleSwitch(settled) { onToggle() }
    }
}
