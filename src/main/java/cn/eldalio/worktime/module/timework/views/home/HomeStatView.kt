/*
 * Builds the home header statistics and lays them out. homeStatItems turns a TimeworkStatData and
 * the app config into titled values. The four base items always appear; the others depend on
 * config flags or non-zero counts. HomeStatContent shows the items either as one horizontally
 * scrolling row or in rows of four, and the header card and the settings preview both use it with
 * value size 15.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.dto.TimeworkStatData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.radius

/** 首页统计的一项，tone 为 income hour award day 等 */
data class HomeStatItem(
    val title: String,
    val value: String,
    val tone: String = "",
)

/** 统计项：每行四项，singleLine 时一行横向滑动 */
@Composable
fun HomeStatContent(items: List<HomeStatItem>, preferredValueSize: Int, singleLine: Boolean) {
    /**
     * In single-line mode every cell has a fixed 88dp width inside a horizontal scroll, and the
     * early return skips the grid layout.
     */
    if (singleLine) {
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
            items.forEach { HomeStatCell(it, preferredValueSize, Modifier.width(88.dp)) }
        }
        return
    }
    /**
     * chunked(4) splits, for example, 6 items into rows of 4 and 2. Because weight(1f) applies
     * only within a row, the two cells in the short row each take half the width. A 6dp gap
     * follows every row, the last one included.
     */
    items.chunked(4).forEach { rowItems ->
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            rowItems.forEach { HomeStatCell(it, preferredValueSize, Modifier.weight(1f)) }
        }
        Blank(6.dp)
    }
}

/**
 * Draws the title above the value in white, with the value at the size the caller passes.
 */
@Composable
private fun HomeStatCell(item: HomeStatItem, valueSize: Int, modifier: Modifier) {
    Column(modifier = modifier.padding(vertical = 4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = item.title, color = Color.White.copy(alpha = 0.8f), fontSize = 12.sp)
        Text(text = item.value, color = Color.White, fontSize = valueSize.sp, fontWeight = FontWeight.Medium)
    }
}

/** 首页头部统计项：收入、工时、出勤天数，再按功能追加补扣、日结、记工、计件 */
fun homeStatItems(stat: TimeworkStatData, config: TimeworkAppConfigDTO, hideMoney: Boolean): List<HomeStatItem> {
    // These four entries are always present, and money and hours go through formatMoney and
    // formatHour with hideMoney. The day count is shown unformatted, so it stays visible when
    // money is hidden.
    val items = mutableListOf(
        HomeStatItem("总收入", formatMoney(stat.fetchTotalMoney(), hideMoney), "income"),
        HomeStatItem("正班", formatHour(stat.baseHour, hideMoney), "hour"),
        HomeStatItem("加班", formatHour(stat.overHour, hideMoney), "hour"),
        HomeStatItem("出勤", "${stat.totalDay}天", "day"),
    )
    // Allowance and deduction are added as a pair, and only when awardFineEnabled is set.
    if (config.awardFineEnabled) {
        items += HomeStatItem("补贴", formatMoney(stat.awardMoney, hideMoney), "award")
        items += HomeStatItem("扣款", formatMoney(stat.fineMoney, hideMoney), "fine")
    }
    // The day-pay entry shows dayMoney but is gated on dayCount, parsed to two places, being above
    // zero. The work and piece entries below follow the same gating on their own counts. With
    // every option active the list holds 9 items, which lays out as rows of 4, 4 and 1.
    if (MyDataTool.getPriceWithFloat(stat.dayCount, 2) > 0f) {
        items += HomeStatItem("日结", formatMoney(stat.dayMoney, hideMoney), "income")
    }
    if (MyDataTool.getPriceWithFloat(stat.workCount, 2) > 0f) {
        items += HomeStatItem("记工", MyDataTool.getShownPriceTrim(stat.workCount, 2) + "工", "day")
    }
    if (MyDataTool.getPriceWithFloat(stat.pieceCount, 2) > 0f) {
        items += HomeStatItem("计件", MyDataTool.getShownPriceTrim(stat.pieceCount, 2), "day")
    }
    return items
}

/** 首页顶部当期统计卡片，点击打开统计设置 */
@Composable
fun TimeworkHeaderStatView(
    viewModel: TimeworkMasterViewModel,
    hideMoney: Boolean,
    statItems: List<HomeStatItem> = emptyList(),
    onClick: () -> Unit,
) {
    // Caller-supplied statItems are appended after the computed ones, so they always come last in
    // the grid.
    val items = homeStatItems(viewModel.monthStatModel, viewModel.appConfig, hideMoney) + statItems
    Column(
        modifier = Modifier.fillMaxWidth()
            .radius(12.dp)
            .background(themeColor)
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        HomeStatContent(items, 15, false)
    }
}

/** 样式设置里的统计预览（无数据时的样子） */
@Composable
fun HomeStatPreview(config: TimeworkAppConfigDTO) {
    Column(
        modifier = Modifier.fillMaxWidth().radius(12.dp).background(themeColor).padding(vertical = 12.dp)
    ) {
        // The preview uses a default TimeworkStatData with hideMoney false, so it shows how the
        // config flags shape the list without real figures.
        HomeStatContent(homeStatItems(TimeworkStatData(), config, false), 15, false)
    }
}
