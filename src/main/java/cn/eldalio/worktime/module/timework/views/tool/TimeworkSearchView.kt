/*
 * Search screen over work and award records. It calls reload once, then shows a lazy column whose
 * first item holds the filters and a money summary, followed by one entry per result day. Range
 * and type changes are written into the view model and followed by reloadData. A date preset tag
 * instead goes through applyPreset. Work and award cards share one surface container and one
 * footer that shows the tag, remark, settle status and amount.
 */
package cn.eldalio.worktime.module.timework.views.tool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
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

import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkSearchViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.nav.DateRangeChooseView
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.radius

/**
 * 搜索：按日期范围、类型、薪水、产品、补扣项与备注查找记录
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TimeworkSearchView(navHostController: NavHostController) {
    val viewModel: TimeworkSearchViewModel = hiltViewModel()
    // Keyed on Unit, so reload runs once per entry into composition.
    LaunchedEffect(Unit) { viewModel.reload() }
    val days = viewModel.resultDayList()
    Column(Modifier.fillMaxSize()) {
        HeaderView("搜索", { navHostController.popBackStack() })
        LazyColumn(Modifier.weight(1f).padding(horizontal = 16.dp)) {
            item {
                GroupView {
                    DateRangeChooseView(viewModel.rangeDate) {
                        viewModel.rangeDate = it
                        viewModel.reloadData()
                    }
                    // The selected tag is activePresetKey, recomputed each composition, and each
                    // preset becomes a label and key option.
                    FlowTagView(
                        value = viewModel.activePresetKey(),
                        options = viewModel.datePresets().map { SelectDO(it.label, it.key) },
                    ) { key -> viewModel.datePresets().firstOrNull { it.key == key }?.let { viewModel.applyPreset(it) } }
                    Blank(6.dp)
                    // The type options are rebuilt from the current range counts on every
                    // composition, and a pick stores the type and then reloads.
                    FlowTagView(value = viewModel.searchType, options = searchTypeOptions(viewModel)) {
                        viewModel.searchType = it
                        viewModel.reloadData()
                    }
                }
                Blank(6.dp)
                // SearchFiltersContent(viewModel) yields a composable function, which is invoked
                // inside the group.
                GroupView { SearchFiltersContent(viewModel)() }
                Row(Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 6.dp), Arrangement.SpaceBetween) {
                    // The left side shows the result count. The right side formats three
                    // view-model totals through getShownPrice with 2 and appends 元 to each.
                    Text("共${viewModel.resultSize()}条", color = Color.Gray, fontSize = 12.sp)
                    Text(
                        "合计 ${MyDataTool.getShownPrice(viewModel.totalMoney(), 2)}元  已结 ${MyDataTool.getShownPrice(viewModel.settledMoney(), 2)}元  待结 ${MyDataTool.getShownPrice(viewModel.unSettledMoney(), 2)}元",
                        color = Color.Gray, fontSize = 12.sp
                    )
                }
            }
            items(
                days.size,
                key = ItemKeyLambda({ it as String }, days),
                contentType = ItemContentTypeLambda(ItemsNullContentType, days),
            ) { with(ItemContentLambda(days, viewModel)) { invoke(it) } }
            // A trailing 40.dp spacer keeps the last card off the bottom edge.
            item { Blank(40.dp) }
        }
    }
}

/**
 * Builds the type tags. 全部 with value all always comes first, then one tag per rangeModeCounts
 * entry in iteration order, each showing its count. An award tag is added only when
 * rangeAwardCount is above zero. For example, one mode with 3 records and 2 awards gives 全部,
 * name(3) and 补扣(2).
 */
private fun searchTypeOptions(viewModel: TimeworkSearchViewModel): List<SelectDO> {
    val options = mutableListOf(SelectDO("全部", "all"))
    viewModel.rangeModeCounts.forEach { (mode, count) -> options.add(SelectDO("${viewModel.searchTypeName(mode)}($count)", mode)) }
    if (viewModel.rangeAwardCount > 0) options.add(SelectDO("补扣(${viewModel.rangeAwardCount})", "award"))
    return options
}

/** 筛选项一行：左侧标题，右侧内容 */
@Composable
internal fun SearchFilterRow(title: String, content: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A fixed 72.dp title width makes the content of stacked rows start at the same horizontal
        // position.
        Text(title, Modifier.width(72.dp), fontSize = 14.sp)
        Column(Modifier.weight(1f)) { content() }
    }
}

@Composable
internal fun SearchWorkCard(viewModel: TimeworkSearchViewModel, data: TimeworkData) {
    SearchCard {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TagView(viewModel.workTypeLabel(data))
                Blank(width = 6.dp)
                Text(viewModel.workTimeLabel(data), fontSize = 14.sp)
            }
            // The duration is pushed to the right edge by SpaceBetween, opposite the tag and time.
            Text(viewModel.workDurationLabel(data), fontSize = 14.sp)
        }
        val salaryLabel = viewModel.workSalaryLabel(data)
        // The salary line is drawn only when workSalaryLabel returns a non-empty string.
        if (salaryLabel != "") Text(salaryLabel, color = Color.Gray, fontSize = 12.sp)
        // listOfNotNull drops missing rows, so zero, one or two lines appear, with each pair's
        // first value on the left and second on the right.
        listOfNotNull(viewModel.dynamicBaseRow(data), viewModel.dynamicOverRow(data)).forEach {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                Text(it.first, color = Color.Gray, fontSize = 12.sp)
                Text(it.second, color = Color.Gray, fontSize = 12.sp)
            }
        }
        // The footer gets the work's tag and remark, its settle flag and the income string from
        // workIncome.
        SearchCardFooter(data.tag, data.remark, data.isSettled, viewModel.workIncome(data))
    }
}

@Composable
internal fun SearchAwardCard(data: TimeworkAwardData) {
    SearchCard {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TagView(data.typeName(), color = data.typeColor())
                Blank(width = 6.dp)
                Text(data.awardName, fontSize = 14.sp)
            }
        }
        // An empty tag hides the tag line for awards, and the amount comes from realAwardValue.
        SearchCardFooter("", data.remark, data.isSettled, data.realAwardValue())
    }
}

@Composable
private fun SearchCard(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxWidth().padding(bottom = 8.dp).radius(8.dp)
            .background(MaterialTheme.colorScheme.surface).padding(12.dp)
    ) { content() }
}

@Composable
private fun SearchCardFooter(tag: String, remark: String, settled: Boolean, money: String) {
    if (tag != "") Text("标签：$tag", color = Color.Gray, fontSize = 12.sp)
    if (remark != "") Text("备注：$remark", color = Color.Gray, fontSize = 12.sp)
    Row(Modifier.fillMaxWidth().padding(top = 4.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
        Text(if (settled) "已结算" else "待结算", color = Color.Gray, fontSize = 12.sp)
        if (money != "") Text("${money}元", fontSize = 14.sp)
    }
}
