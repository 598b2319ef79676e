/*
 * Renders quick-sign entries as a two-column grid of tappable cards, each showing a name, a tag
 * label and up to two lines of detail. QuickSignDetailGrid splits the entries into pairs and asks
 * quickSignInfo for each entry's (tag, detail) pair. It hands these to QuickSignDetailCard and
 * passes the entry's uuid back through onClick. quickSignInfo parses the entry's JSON config as
 * sign data or award data depending on its type, then builds the detail text from the matching
 * salary and award records. salarySuffix and shownMoney format the money parts, and every amount
 * is masked when maskMoney is set.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.radius

import com.alibaba.fastjson2.JSON

@Composable
fun QuickSignDetailGrid(
    items: List<TimeworkDefaultConfig>,
    salarys: List<TimeworkSalary>,
    awards: List<TimeworkAward>,
    maskMoney: Boolean,
    onClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Entries are taken in pairs, so 5 entries give chunks of 2, 2 and 1, which is three rows
        // with the last card alone.
        for (items2 in items.chunked(2)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                for (item in items2.withIndex()) {
                    // The gap goes only between cards, never before the first one in a row.
                    if (item.index > 0) {
                        Blank(8.dp)
                    }
                    // Keyed on uuid, name, config, both lookup lists and the mask flag, so the label
                    // and detail are rebuilt when any of these change. The name is a key because
                    // the detail may fall back to it.
                    val (tag, detail) = remember(
                        item.value.uuid,
                        item.value.name,
                        item.value.config,
                        salarys,
                        awards,
                        maskMoney,
                    ) { quickSignInfo(item.value, salarys, awards, maskMoney) }
                    // weight(1f) splits the row width evenly between the two cards.
                    QuickSignDetailCard(
                        name = item.value.name,
                        tag = tag,
                        detail = detail,
                        modifier = Modifier.weight(1f),
                        onClick = { onClick(item.value.uuid) },
                    )
                }
                // keep a lone card at half width
                if (items2.size == 1) {
                    Box(Modifier.weight(1f))
                }
            }
            // The gap follows every row, including the last.
            Blank(8.dp)
        }
    }
}

@Composable
fun QuickSignDetailCard(
    name: String,
    tag: String,
    detail: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Padding is applied after radius, background and tap, so it lies inside the coloured and
    // tappable area.
    Column(
        modifier = modifier
            .radius(8.dp)
            .background(MaterialTheme.colorScheme.surface)
            .tap(onClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, false) lets a long name shrink and ellipsize without filling the row, so
            // the tag stays right beside the name.
            Text(
                text = name,
                modifier = Modifier.weight(1f, false),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Blank(6.dp)
            TagView(
                tag = tag,
                fontSize = 9.sp,
                color = themeColor,
            )
        }
        // An empty detail drops both the gap and the detail line, leaving a one-line card.
        if (detail != "") {
            Blank(5.dp)
            Text(
                text = detail,
                color = Color.Gray,
                fontSize = 12.sp,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Entries of type "sign" are parsed as TimeworkData and branch on mode, while any other type is
 * parsed as TimeworkAwardData. Parse errors are caught by runCatching and lead to fallback labels
 * instead of an exception.
 */
fun quickSignInfo(
    item: TimeworkDefaultConfig,
    salarys: List<TimeworkSalary>,
    awards: List<TimeworkAward>,
    maskMoney: Boolean,
): Pair<String, String> {
    if (item.type == "sign") {
        val data = kotlin.runCatching {
            JSON.parseObject(item.config, TimeworkData::class.java)
        }.getOrNull()
        if (data != null) {
            return when (data.mode) {
                "time" -> {
                    val beginTime = data.beginTime
                    // An empty end time is shown as a placeholder label. For example, begin
                    // "08:00" with an empty end gives "08:00~" followed by the placeholder.
                    val endTime = data.endTime.ifEmpty { "待打卡" }
                    var detail = "计时 $beginTime~$endTime"
                    // The rest time is appended only when it is set.
                    if (data.restTime != "") detail += "（休${MyDataTool.getShownTime(data.restTime)}）"
                    detail += salarySuffix(data.salaryUuid, salarys, maskMoney)
                    "计时" to detail
                }
                "hour" -> {
                    val parts = arrayListOf<String>()
                    // The base-hours part is skipped when onlyOver is set or no base time exists.
                    // The overtime part needs overTime true and a time. If neither applies, the
                    // detail is empty and the card hides it.
                    if (!data.onlyOver && data.baseSalaryTime != "") {
                        parts.add(
                            "正班 ${MyDataTool.getShownTime(data.baseSalaryTime)}" +
                                salarySuffix(data.salaryUuid, salarys, maskMoney),
                        )
                    }
                    if (data.overTime && data.overSalaryTime != "") {
                        parts.add(
                            "加班 ${MyDataTool.getShownTime(data.overSalaryTime)}" +
                                salarySuffix(data.overSalaryUuid, salarys, maskMoney),
                        )
                    }
                    "工时" to parts.joinToString("，")
                }
                "work" -> {
                    "记工" to "${data.fetchWorkUnitShown()} × ${shownMoney(data.amount, maskMoney)}元/工"
                }
                "day" -> {
                    var detail = "日结 ${shownMoney(data.amount, maskMoney)}元"
                    // The range is shown if either end is set, so one side may be blank, for
                    // example "08:00~".
                    if (data.beginTime != "" || data.endTime != "") {
                        detail += "（${data.beginTime}~${data.endTime}）"
                    }
                    "日结" to detail
                }
                "piece" -> {
                    "计件" to "${data.fetchPieceUnitShown()} × ${shownMoney(data.amount, maskMoney)}元"
                }
                "dynamic" -> {
                    val parts = arrayListOf<String>()
                    if (!data.onlyOver && data.baseSalaryTime != "") {
                        parts.add("超${MyDataTool.getShownTime(data.baseSalaryTime)}算加班")
                    }
                    // Unlike the day mode, the dynamic mode shows the range only when both ends
                    // are set.
                    if (data.beginTime != "" && data.endTime != "") {
                        parts.add("${data.beginTime}~${data.endTime}")
                    }
                    "动态" to parts.joinToString("，")
                }
                else -> "工时" to ""
            }
        }
        // A sign entry whose config fails to parse gets the default tag and an empty detail.
        return "工时" to ""
    }

    val data = kotlin.runCatching {
        JSON.parseObject(item.config, TimeworkAwardData::class.java)
    }.getOrNull()
    if (data != null) {
        // The name falls back in order: first awardName, then the name of the award whose uuid
        // matches, then the entry's own name. This is why the grid keys its remember on the name.
        val name = data.awardName.ifEmpty {
            awards.firstOrNull { one -> one.uuid == data.awardUuid }?.name.orEmpty()
        }.ifEmpty { item.name }
        // Only awardType "award" gets the first tag; any other value, including empty, gets the
        // other tag.
        return (if (data.awardType == "award") "补贴" else "扣款") to
            "$name ${shownMoney(data.awardValue, maskMoney)}元"
    }
    // When the award config cannot be parsed, the tag comes from item.type and the detail is the
    // entry's aliasName.
    return (if (item.type == "award") "补贴" else "扣款") to item.aliasName
}

private fun salarySuffix(
    uuid: String,
    salarys: List<TimeworkSalary>,
    maskMoney: Boolean,
): String {
    // With no matching uuid the suffix is empty. When uuids repeat, the first match wins.
    val salary = salarys.firstOrNull { one -> one.uuid == uuid } ?: return ""
    // A salary with no showValue shows only its name after the multiplication sign.
    return if (salary.showValue == "") {
        " × ${salary.name}"
    } else {
        " × ${salary.name}(${shownMoney(salary.showValue, maskMoney)})"
    }
}

private fun shownMoney(value: String, maskMoney: Boolean): String {
    // The mask replaces the value entirely, even when the value is empty.
    if (maskMoney) return "**"
    // A blank or whitespace-only value shows "0", and others are trimmed, so " 12 " becomes "12".
    return value.trim().ifEmpty { "0" }
}
