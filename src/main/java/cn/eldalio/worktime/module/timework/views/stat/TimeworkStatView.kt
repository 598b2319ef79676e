/*
 * Statistics tab driven by TimeworkStatViewModel. A month chooser changes the period. The
 * scrolling body shows the date range, the summary figures from homeStatItems, and then optional
 * sections that render only when their config flag is on or their list is non-empty: settled
 * money, daily income chart, salary pies, piece products and processes, awards and fines, shifts,
 * and settlement status. Two remembered strings hold the selected process product and settlement
 * group. Each section falls back to its first entry when the stored key matches nothing.
 */
package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.dto.TimeworkAwardSummaryItem
import cn.eldalio.worktime.module.timework.views.home.HomeStatContent
import cn.eldalio.worktime.module.timework.views.home.homeStatItems
import cn.eldalio.worktime.module.timework.vm.TimeworkStatViewModel
import cn.eldalio.worktime.ui.component.form.GroupTitleView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.form.SingleSwitch
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.MonthChooseView
import cn.eldalio.worktime.ui.component.nav.PartTitleView
import cn.eldalio.worktime.ui.graph.GraphLineView
import cn.eldalio.worktime.ui.graph.model.PieGraphItem
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.radius

/**
 * 统计页签
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeworkStatView(navHostController: NavHostController) {
    val viewModel: TimeworkStatViewModel = hiltViewModel()
    // Keyed on sid, so tryReload("stat") runs on entry and again whenever the repository sid
    // changes.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.tryReload("stat") }
    // One State object whose value is replaced with the latest statData on each composition, so
    // content holding it reads current data.
    val statData = rememberUpdatedState(viewModel.statData)
    // Starts empty, and an empty name matches no product, so the process section first shows its
    // first product.
    val selectedProcessProduct = remember { mutableStateOf("") }
    val settleTapKey = remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            PartTitleView("统计")
            MonthChooseView(
                dateStr = viewModel.currentDateStr,
                reference = viewModel.monthPickerBeginDay,
                clickWithDay = false
            ) { viewModel.changeCurrentPeriod(it.parseDate()) }
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            Text(
                "${viewModel.rangeDate.beginDate} ~ ${viewModel.rangeDate.endDate}",
                Modifier.padding(bottom = 6.dp), color = Color.Gray, fontSize = 12.sp
            )
            Column(Modifier.fillMaxWidth().radius(12.dp).background(themeColor).padding(vertical = 12.dp)) {
                HomeStatContent(homeStatItems(viewModel.statData, viewModel.appConfig, false), 15, false)
            }
            if (viewModel.appConfig.settleEnabled) {
                GroupTitleView("结算金额") {
                    // TimeworkStatMoneyContent(this, statData) returns a composable function that
                    // is called at once inside the fixed 150dp column.
                    Column(Modifier.fillMaxWidth().height(150.dp)) { TimeworkStatMoneyContent(this, statData)() }
                }
            }
            GroupTitleView("每日收入") { GraphLineView(viewModel.lineGraphData) }
            if (viewModel.pieDataList.isNotEmpty()) {
                GroupTitleView("按薪水统计金额") { PieItemsView(viewModel.pieDataList, "元") }
            }
            if (viewModel.salaryTimePieDataList.isNotEmpty()) {
                GroupTitleView("按薪水统计工时") { PieItemsView(viewModel.salaryTimePieDataList, "小时") }
            }
            if (viewModel.pieceStats.isNotEmpty()) {
                GroupTitleView("计件产品") {
                    // The returned selector is built on the same selectedProcessProduct state the
                    // process section reads; each product row calls it with the row's name.
                    val select = ProcessProductSelect2(selectedProcessProduct)
                    viewModel.pieceStats.forEach {
                        StatRow(it.name, MyDataTool.getShownPriceTrim(it.count.toString(), 2), MyDataTool.getShownPrice(it.salary.toString(), 2) + "元") {
                            select(it.name)
                        }
                    }
                }
            }
            if (viewModel.pieceProcessStats.isNotEmpty()) {
                // Falls back to the first product when the stored name matches none, including the
                // initial empty string; first() cannot throw because the enclosing check made the
                // list non-empty.
                val product = viewModel.pieceProcessStats.firstOrNull { it.product == selectedProcessProduct.value }
                    ?: viewModel.pieceProcessStats.first()
                GroupTitleView("工序") {
                    val select = ProcessProductSelect1(selectedProcessProduct)
                    FlowTagView(value = product.product, options = viewModel.pieceProcessStats.map { SelectDO(it.product, it.product) }) {
                        select(it)
                    }
                    product.items.forEach {
                        StatRow(it.name, MyDataTool.getShownPriceTrim(it.count.toString(), 2), MyDataTool.getShownPrice(it.salary.toString(), 2) + "元")
                    }
                }
            }
            // Shown only with awardFineEnabled and at least one award or fine; awards are listed
            // before fines.
            if (viewModel.appConfig.awardFineEnabled && (viewModel.awardSummary.isNotEmpty() || viewModel.fineSummary.isNotEmpty())) {
                GroupTitleView("补贴扣款") {
                    (viewModel.awardSummary + viewModel.fineSummary).forEach { AwardSummaryRow(it) }
                }
            }
            if (viewModel.shiftStats.isNotEmpty()) {
                GroupTitleView("排班") {
                    viewModel.shiftStats.forEach {
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(Modifier.size(10.dp).radius(5.dp).background(color(it.color)))
                                Blank(width = 6.dp)
                                Text(it.name, fontSize = 14.sp)
                            }
                            Text("${it.days}天", fontSize = 14.sp)
                        }
                    }
                }
            }
            if (viewModel.appConfig.settleEnabled && viewModel.settleSummary.isNotEmpty()) {
                // Same fallback as for products, matched by key: an unmatched or empty
                // settleTapKey selects the first group.
                val current = viewModel.settleSummary.firstOrNull { it.key == settleTapKey.value } ?: viewModel.settleSummary.first()
                GroupTitleView("结算情况") {
                    Row(Modifier.fillMaxWidth().padding(bottom = 6.dp), Arrangement.spacedBy(6.dp)) {
                        viewModel.settleSummary.forEach { item ->
                            val tap = SettleTapLambda(item, settleTapKey)
                            Text(
                                "${item.name} ${item.settledCount}/${item.totalCount}",
                                Modifier.radius(4.dp).background(if (item.key == current.key) themeColor else Color.LightGray)
                                    .padding(horizontal = 6.dp, vertical = 2.dp).then(Modifier.tap { tap() }),
                                color = Color.White, fontSize = 12.sp
                            )
                        }
                    }
                    LinearProgressIndicator(progress = { current.progress() }, Modifier.fillMaxWidth(), color = themeColor)
                    Text(
                        "已结 ${MyDataTool.getShownPrice(current.settledMoney, 2)}元 / 共 ${MyDataTool.getShownPrice(current.totalMoney, 2)}元",
                        Modifier.padding(vertical = 6.dp), color = Color.Gray, fontSize = 12.sp
                    )
                    current.items.forEach { item ->
                        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                            Text("${item.day}  ${item.name}", Modifier.weight(1f), fontSize = 13.sp)
                            Text("${MyDataTool.getShownPrice(item.money, 2)}元", fontSize = 13.sp)
                            Blank(width = 6.dp)
                            // Each item's switch shows its settled flag and hands the item to
                            // toggleSettle; the switch is not flipped locally.
                            SingleSwitch(item.settled) { viewModel.toggleSettle(item) }
                        }
                    }
                }
            }
            // Trailing space so the last section can scroll clear of the bottom edge.
            Blank(80.dp)
        }
    }
}

/** 一项统计数字：上为名称，下为数值 */
@Composable
internal fun statNumView(label: String, value: String, modifier: Modifier) {
    // fillMaxWidth is added on top of the caller's modifier, so a weight or padding passed in
    // still applies.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center) {
        Text(label, color = Color.Gray, fontSize = 12.sp)
        Text(value, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}

/** 占比：每项一行，条长为其在合计中的比例 */
@Composable
private fun PieItemsView(items: List<PieGraphItem>, unit: String) {
    // The total sums the same getPriceWithFloat values drawn per row, so the bars match the shown
    // numbers. For example, converted values 30 and 10 give a total of 40 and bars of 0.75 and
    // 0.25.
    val total = items.sumOf { MyDataTool.getPriceWithFloat(it.value, 2).toDouble() }.toFloat()
    items.forEach {
        val value = MyDataTool.getPriceWithFloat(it.value, 2)
        Column(Modifier.padding(vertical = 4.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                Text(it.name, fontSize = 13.sp)
                Text(MyDataTool.toFixed(value, 2) + unit, fontSize = 13.sp)
            }
            // A total of zero, from an empty list or all-zero values, draws empty bars instead of
            // dividing by zero.
            LinearProgressIndicator(progress = { if (total > 0f) value / total else 0f }, Modifier.fillMaxWidth(), color = themeColor)
        }
    }
}

@Composable
private fun StatRow(name: String, count: String, money: String, onClick: (() -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth().then(if (onClick != null) Modifier.tap(onClick) else Modifier).padding(vertical = 6.dp),
        Arrangement.SpaceBetween, Alignment.CenterVertically
    ) {
        Text(name, Modifier.weight(1f), fontSize = 14.sp)
        Text(count, Modifier.padding(horizontal = 8.dp), color = Color.Gray, fontSize = 13.sp)
        Text(money, fontSize = 14.sp)
    }
}

@Composable
private fun AwardSummaryRow(item: TimeworkAwardSummaryItem) {
    // The middle column shows "补贴" for awards and "扣款" otherwise, in place of a count.
    StatRow(item.name, if (item.award) "补贴" else "扣款", MyDataTool.getShownPrice(item.total.toString(), 2) + "元")
}
