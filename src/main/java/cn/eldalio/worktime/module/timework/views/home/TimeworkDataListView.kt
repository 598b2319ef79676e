/*
 * Shows the work entries and award entries saved for the view model's focused date as swipeable
 * cards. TimeworkDataListView reads both maps by focusDateStr, sorts the work entries and passes
 * each entry to an item view. Each item view wraps its content in SwipeDeleteView, whose callbacks
 * first store the item on the view model and then set formType or call a delete method with no
 * arguments. TimeworkDataDetailRows picks the rows for each work mode and sends income amounts
 * through moneyShown so they can be masked.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.nav.SmallTipText
import cn.eldalio.worktime.ui.component.nav.SwipeDeleteView
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.timeToFloat

/**
 * 打卡 列表
 */

// 各记工模式在列表中的排序先后
private val detailModeRank = mapOf(
    "hour" to 0,
    "dynamic" to 1,
    "time" to 2,
    "piece" to 3,
    "day" to 4,
    "work" to 5
)

/**
 * A date that is missing from a map shows nothing for that map. All work entries come before all
 * award entries.
 */
@Composable
fun TimeworkDataListView(
    viewModel: TimeworkMasterViewModel,
    maskMoney: Boolean = false
) {
    if (viewModel.workDataMap[viewModel.focusDateStr] != null) {
        val todayDataList = viewModel.workDataMap[viewModel.focusDateStr]
        // Entries are ordered by mode rank, then by beginTime compared as strings. An "hour" entry
        // at 09:00 comes before a "piece" entry at 08:00 because rank 0 is less than 3. Modes not
        // in detailModeRank, such as leave and rest, get a null rank, which compareBy sorts first.
        // sortedWith returns a new list, so the list in the map keeps its order.
        todayDataList!!.sortedWith(
            compareBy<TimeworkData>({ detailModeRank[it.mode] }, { it.beginTime })
        ).forEach {
            TimeworkDataItemView(viewModel, it, maskMoney)
        }
    }

    if (viewModel.awardDataMap[viewModel.focusDateStr] != null) {
        val todayAwardList = viewModel.awardDataMap[viewModel.focusDateStr]
        // Awards appear in the order they are stored, with no sorting.
        for (item in todayAwardList!!) {
            TimeworkAwardItemView(viewModel, item, maskMoney)
        }
    }


}

/**
 * The label keeps its natural width. weight(1f) gives the value all the remaining width, so
 * TextAlign.End pushes it to the right edge.
 */
@Composable
private fun DetailRow(label: String, value: String, valueColor: Color = Color.Unspecified) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, fontSize = 12.sp)
        Blank(8.dp)
        Text(
            text = value,
            color = valueColor,
            fontSize = 12.sp,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End,
        )
    }
}

// maskMoney = true 时金额统一显示为 **
private fun moneyShown(value: String, maskMoney: Boolean): String =
    if (maskMoney) "**" else ifv(value == "", "0", value)

/**
 * Each mode check is a separate if, not an else chain, so an item that meets several conditions
 * gets rows from each. fees is used only to look up the product of a piece entry.
 */
@Composable
fun TimeworkDataDetailRows(
    item: TimeworkData,
    fees: List<TimeworkProductFee>,
    maskMoney: Boolean
) {
    if (item.mode == "hour" || item.isDynamicMode()) {
        // These numbers only decide which rows appear. The shown hour text comes from the
        // fetch*ShownInfo methods.
        val baseHour = timeToFloat(item.fetchBaseHour(), 1)
        val overHour = timeToFloat(item.fetchOverHour(), 1)
        val baseMoney = item.fetchBaseMoney(item.baseSalaryPrice)
        val overMoney = item.fetchOverMoney(item.overSalaryPrice)


        if (baseHour > 0) {
            val baseHourInfo = item.fetchBaseHourShownInfo()
            // An empty salary text is replaced with a "salary profile does not exist" notice. The
            // amount is still shown.
            val baseSalaryInfo =
                ifv(item.baseSalaryInfo == "", "薪水档案不存在", item.baseSalaryInfo)
            val baseRate = item.rateDesc()
            DetailRow(
                label = "正班 $baseHourInfo × $baseSalaryInfo$baseRate",
                value = "${moneyShown(baseMoney, maskMoney)}元",
            )

        }
        if (overHour > 0) {
            val overHourInfo = item.fetchOverHourShownInfo()
            val overSalaryInfo =
                ifv(item.overSalaryInfo == "", "薪水档案不存在", item.overSalaryInfo)
            val overRate = item.overRateDesc()
            DetailRow(
                label = "加班 $overHourInfo × $overSalaryInfo$overRate",
                value = "${moneyShown(overMoney, maskMoney)}元",
            )
        }

        // A total row appears only when both regular and overtime hours are positive. The two
        // unmasked amounts are added first, and only the sum is masked.
        if (baseHour > 0 && overHour > 0) {
            val total = "合计 ${MyDataTool.getShownTime(item.fetchTotalHour())}"
            DetailRow(
                label = total,
                value = "${moneyShown(MyDataTool.plusPriceWithString(baseMoney, overMoney), maskMoney)}元",
            )
        }

    }
    // Day mode builds its own Row instead of using DetailRow so the time range can sit between the
    // label and the right-aligned amount.
    if (item.mode == "day") {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "日结工资", fontSize = 12.sp)
            // The time range is shown only when a begin time was recorded.
            if (item.beginTime != "") {
                Blank(8.dp)
                Text(
                    text = "${item.beginTime}~${item.endTime}",
                    fontSize = 12.sp,
                    color = Color.Gray,
                )
            }
            Blank(8.dp)
            Text(
                text = "${moneyShown(item.amount, maskMoney)}元",
                fontSize = 12.sp,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
            )
        }
    }
    // An empty endTime means the user has not clocked out yet, so only the start time and a
    // pending-clock-out marker are shown.
    if (item.mode == "time") {
        DetailRow(
            label = "工作时间",
            value = "${item.beginTime}~${ifv(item.endTime == "", "待打卡", item.endTime)}",
        )
        // Rest, duration, salary and income rows appear only once an end time exists.
        if (item.endTime != "") {
            if (item.restTime != "") {
                DetailRow(
                    label = "休息时长",
                    value = MyDataTool.getShownTime(item.restTime),
                )
            }
            DetailRow(label = "工作时长", value = item.fetchBaseHourShownInfo())
            if (item.baseSalaryInfo != "") {
                DetailRow(label = "薪水标准", value = item.baseSalaryInfo)
            }
            DetailRow(
                label = "收入",
                value = "${moneyShown(item.fetchBaseMoney(item.baseSalaryPrice), maskMoney)}元",
            )
        }
    }
    if (item.mode == "work") {
        DetailRow(
            label = "记工",
            value = "${item.fetchWorkUnitShown()} × ${item.amount}元/工",
        )
        DetailRow(label = "收入", value = "${moneyShown(item.fetchWorkMoney(), maskMoney)}元")
    }
    if (item.isPieceMode()) {
        // The fee is matched by uuid. If no match is found, a "product deleted" row is shown, and
        // the quantity and income rows still follow.
        val relevantFee = fees.find { it.uuid == item.feeUuid }
        if (relevantFee != null) {
            // Process fees show "product·process" with the label "process". Other fees show only
            // the product name.
            DetailRow(
                label = ifv(relevantFee.isProcess, "工序", "产品"),
                value = "${ifv(relevantFee.isProcess, relevantFee.productName + "·" + relevantFee.processName, relevantFee.productName)}(${item.amount}元/${relevantFee.unitName()})",
            )
        } else {
            DetailRow(label = "计件", value = "产品已删除")
        }
        DetailRow(label = "数量", value = item.fetchPieceUnitShown())
        DetailRow(label = "收入", value = "${moneyShown(item.fetchPieceMoney(), maskMoney)}元")
    }
    // Leave and rest entries show only a label with an empty value.
    if (item.mode == "leave") {
        DetailRow(label = "请假", value = "")
    }
    if (item.mode == "rest") {
        DetailRow(label = "休息", value = "")
    }
    // Tag and remark lines are added after the mode rows for any mode whose value is not empty.
    if (item.tag != "") {
        SmallTipText("标签:${item.tag}")
    }
    if (item.remark != "") {
        SmallTipText("备注:${item.remark}")
    }
}

/**
 * The first callback opens a form for this entry: leave and rest entries get the "rest" form and
 * every other mode gets "sign". The second callback deletes the entry. The third callback supplies
 * the card content.
 */
@Composable
fun TimeworkDataItemView(
    viewModel: TimeworkMasterViewModel,
    item: TimeworkData,
    maskMoney: Boolean = false
) {


    SwipeDeleteView(
        false, item.uuid,
        {
            viewModel.editWorkItem = item
            if (item.mode == "leave" || item.mode == "rest") {
                viewModel.formType = FormType("rest")
            } else {
                viewModel.formType = FormType("sign")
            }
        },
        {
            // editWorkItem must be set before doDeleteSign, because the delete call takes no
            // argument.
            viewModel.editWorkItem = item
            viewModel.doDeleteSign()
        },
        {
            Box(modifier = Modifier.fillMaxWidth()) {
                // A settled entry gets an "已结算" tag placed at the top-end corner of the card Box.
                if (item.isSettled) {
                    Box(modifier = Modifier.align(Alignment.TopEnd)) {
                        TagView(tag = "已结算", fontSize = 9.sp, color = themeColor)
                    }
                }
                Column(modifier = Modifier.padding(15.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    TimeworkDataDetailRows(item, viewModel.fees, maskMoney)
                }
            }

        }
    )


}

/**
 * Works like TimeworkDataItemView, but uses editAwardItem, the "award" form and doDeleteAward.
 */
@Composable
fun TimeworkAwardItemView(
    viewModel: TimeworkMasterViewModel,
    item: TimeworkAwardData,
    maskMoney: Boolean = false
) {


    SwipeDeleteView(
        false, item.uuid,
        {

            viewModel.editAwardItem = item
            viewModel.formType = FormType("award")
        },
        {
            // editAwardItem must be set before doDeleteAward, because the delete call takes no
            // argument.
            viewModel.editAwardItem = item
            viewModel.doDeleteAward()
        },
        {
            Box(modifier = Modifier.fillMaxWidth()) {
                if (item.isSettled) {
                    Box(modifier = Modifier.align(Alignment.TopEnd)) {
                        TagView(tag = "已结算", fontSize = 9.sp, color = themeColor)
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 文本
                    Text(text = item.awardName, fontSize = 12.sp)
                    Blank(6.dp)
                    TagView(tag = item.typeName(), fontSize = 11.sp, color = item.typeColor())
                    // When a remark exists, it takes the leftover width and pushes the amount to
                    // the right edge.
                    if (item.remark!="") {
                        Blank(6.dp)
                        SmallTipText(item.remark, modifier = Modifier.weight(1f))
                    }
                    // Without a remark, the amount text takes the leftover width itself and aligns
                    // to the end. The amount uses themeColor for awardType "award" and deleteColor
                    // for any other type.
                    Text(text = "${moneyShown(item.realAwardValue(), maskMoney)}元", color = ifv(item.awardType == "award", themeColor, deleteColor), fontSize = 12.sp, modifier = if(item.remark=="") Modifier.weight(1f) else Modifier, textAlign = TextAlign.End)

                }
            }

        }
    )


}
