package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.dto.CustomStatMaps
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.nav.FlowTagView
import cn.eldalio.worktime.ui.component.nav.TwoColumnView
import cn.eldalio.worktime.ui.component.nav.VerticalRow
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shared top-level formatter; SimpleDateFormat is not thread-safe, so it must only be used from
 * composition on the main thread.
 */
private val quickSignDateFormat = SimpleDateFormat("M月d日 E", Locale.CHINA)

// 首页快捷打卡栏（入口、日期、说明 + 默认打卡标签流）
@Composable
private fun QuickSignSection(model: TimeworkMasterViewModel, navController: NavHostController) {
    Blank()

    TwoColumnView {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            VerticalRow(modifier = Modifier.clickable(onClick = { quickSignOpenAction(navController) })) {
                Icon(Icons.Outlined.LocalOffer,
                    contentDescription = "打卡标签")
            }
            val currentDate = model.focusDate
            val dateString = quickSignDateFormat.format(currentDate)
            Blank(20.dp)
            Text(dateString,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                color = themeColor)
        }
        val tertiaryColor = MaterialTheme.colorScheme.tertiary
        Text("了解快捷打卡?",
            modifier = Modifier
                .clickable(onClick = { quickSignMakeAction(model) }),
            color = tertiaryColor,
            fontSize = 12.sp)
    }

    // 默认打卡标签
    val shownConfigs: List<TimeworkDefaultConfig> =
        model.defaultConfigs.filter { ld ->
            val baseCheck = ld.shown && (model.appConfig.awardFineEnabled ||
                    (ld.type != "award" &&
                            ld.type != "fine"))
            baseCheck
        }
    // With nothing to show, the spacer and tag area are both skipped.
    if (shownConfigs.isNotEmpty()) {
        Blank()
        if (model.appConfig.homeQuickSignDetail) {
            QuickSignDetailGrid(
                configs = shownConfigs,
                salarys = model.salarys,
                awards = model.awards,
                hideMoney = model.hideMoneyOnHome,
                onSign = model::makeDefaultSign,
            )
        } else {
            FlowTagView(
                selectArray = shownConfigs.map { ld -> ld.toSelect() },
                useSelect = true,
                clickAction = { ld: String ->
                    model.makeDefaultSign(ld)
                },
            )
        }
    }
}

private fun makeCustomHomeStatItems(
    customKeyVal: String,
    salarys: List<TimeworkSalary>,
    awards: List<TimeworkAward>,
    maps: CustomStatMaps,
    hideMoneyOnHome: Boolean,
): List<HomeStatItem> {
    val salaryUuidMap = salarys.associateBy { it.uuid }
    val awardUuidMap = awards.associateBy { it.uuid }
    val items = mutableListOf<HomeStatItem>()
    // customKeyVal is a "^"-joined list of "kind:uuid" pairs, e.g. "salaryHour:u1^awardMoney:u2"
    // gives an hours item then an award item, in string order.
    val kvList = customKeyVal.split("^")
    kvList.forEach { kvStr ->
        val kvArr = kvStr.split(":", limit = 2)
        if (kvArr.size == 2) {
            val k = kvArr[0]
            val v = kvArr[1]
            when (k) {
                "awardMoney" -> {
                    // A uuid no longer in awards or salarys, or an unknown kind, adds no item and
                    // raises no error.
                    awardUuidMap[v]?.let {
                        // A missing map entry gives null, which formatMoney shows as "0元".
                        val money = maps.awardMoney[v]
                        items += HomeStatItem(
                            title = it.name,
                            value = formatMoney(money, hideMoneyOnHome),
                            tone = "award",
                        )
                    }
                }
                "salaryHour" -> {
                    salaryUuidMap[v]?.let {
                        val number = maps.salaryHour[v]
                        items += HomeStatItem(
                            title = "${it.name}·工时",
                            value = formatHour(number, hideMoneyOnHome),
                            tone = "hour",
                        )
                    }
                }
                "salaryMoney" -> {
                    salaryUuidMap[v]?.let {
                        val money = maps.salaryMoney[v]
                        items += HomeStatItem(
                            title = "${it.name}·收入",
                            value = formatMoney(money, hideMoneyOnHome),
                            tone = "income",
                        )
                    }
                }
            }
        }
    }
    return items
}

private fun formatHour(hour: String?, hideMoneyOnHome: Boolean): String {
    // Hiding wins before any parsing, so the value is never read.
    if (hideMoneyOnHome) return "**"
    val realHour = hour ?: ""
    // All zero spellings collapse to "0h" instead of going through getShownTime.
    return if (realHour.isEmpty() || realHour == "0" || realHour == "0:0" || realHour == "00:00")
        "0h"
    else
        MyDataTool.getShownTime(realHour, true)
}

private fun formatMoney(money: String?, hideMoneyOnHome: Boolean): String {
    if (hideMoneyOnHome) return "**"
    val realMoney = (money ?: "").trim()

    // Blank or non-numeric text counts as 0, so "abc" and "0.00" both give "0元", while "12.5" goes
    // to withUnit with 2 decimals.
    return if (realMoney.isNotEmpty() && (realMoney.toDoubleOrNull() ?: 0.0) != 0.0)
        MyDataTool.withUnit(realMoney, 2, "元")
    else
        "0元"
}
