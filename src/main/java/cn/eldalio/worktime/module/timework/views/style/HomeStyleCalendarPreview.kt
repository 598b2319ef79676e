/*
 * Draws a two-week sample of the home calendar for the current month, so the user's style settings
 * can be seen on real dates. HomeStyleCalendarPreview finds the first of the month and its weekday
 * offset, then fills a 2×7 grid. Each slot that maps to days 1–14 gets fixed sample data from
 * makePreviewShownData and is drawn by HomeStylePreviewCell; every other slot is a spacer of the
 * same height. Each cell looks up its date string in the holiday map to pick its label and colour,
 * then draws its tag dots and TimeworkCellView. Date and shift text go through
 * fixedPreviewDateFontSize so the system font scale does not resize them.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.api.FestivalData
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.views.biz.TimeworkCellView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.primaryColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.LunarCalendar
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.color
import cn.qsfty.worktime.component.CalendarHeaderView
import cn.qsfty.worktime.component.VerticalView
import java.util.Date

/**
 * Takes the user's display config and a holiday map keyed by the string from
 * MyDateTool.toDateString; it reads the current date itself, so the visible days change with the
 * month.
 */
@Composable
fun HomeStyleCalendarPreview(
    config: TimeworkAppConfigDTO,
    holidayMap: Map<String, FestivalData>
) {
    val isMondayFirst = config.isMondayFirst
    val now = Date()

    // Builds the first day of the current month from year and month strings and day "1"; every
    // cell date is an offset from this value.
    val firstDate = MyDateTool.make(
        MyDateTool.getYear(now).toString(),
        MyDateTool.getMonth(now).toString(),
        "1"
    )

    // Offset of day 1 within the first row. It feeds index = position + 1 - dayIndex: with
    // dayIndex 3, positions 0–2 give −2, −1 and 0 and stay blank, and position 3 gives day 1.
    val dayIndex = MyDateTool.getFirstDayPosition(firstDate, isMondayFirst)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CalendarHeaderView(isMondayFirst = isMondayFirst)

        Blank(3.dp)

        // Only two rows of seven are drawn, so at most 14 slots exist, and leading blanks reduce
        // how many days actually appear.
        for (row in 0..1) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                for (col in 0..6) {
                    val position = row * 7 + col
                    val index = position + 1 - dayIndex

                    // weight(1f) gives all seven columns equal width whether the slot holds a cell
                    // or a spacer.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The range check drops the leading slots and caps the preview at day 14;
                        // the date is then index − 1 days after the 1st.
                        if (index in 1..14) {
                            val date = MyDateTool.gapDay(firstDate, index - 1)
                            HomeStylePreviewCell(
                                date = date,
                                dto = config,
                                map = holidayMap,
                                data = makePreviewShownData(index, config)
                            )
                        } else {
                            // Sized with config.allSize(), the same minimum height a filled cell
                            // uses, so a row of blanks keeps the grid aligned.
                            Spacer(modifier = Modifier.height(config.allSize()))
                        }
                    }
                }
            }

            // When enabled, a 1dp divider follows each of the two rows, including the last.
            if (config.showHLine) {
                Blank(2.dp)

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
        }
    }
}

@Composable
private fun HomeStylePreviewCell(
    date: Date,
    dto: TimeworkAppConfigDTO,
    map: Map<String, FestivalData>,
    data: TimeworkShownData
) {
    val dateFontSize = fixedPreviewDateFontSize(dto.normalizedDateSize())
    val dateString = MyDateTool.toDateString(date)
    // Today is found by comparing formatted date strings, the same format used as the holiday map
    // key.
    val isToday = dateString == MyDateTool.toDateString(Date())
    val festival = map[dateString]

    // A festival name takes priority over the lunar day. If the lunar calculation throws, the
    // label becomes empty instead of breaking the preview.
    val lunar = festival?.name ?: try {
        LunarCalendar.getLunarDay(date)
    } catch (_: Exception) {
        ""
    }

    val isHoliday = festival?.holiday ?: false
    // A festival entry whose holiday flag is false counts as a working day. A date with no entry
    // is neither, so it falls to the gray colour.
    val isWork = festival != null && !festival.holiday

    val lunarColor = when {
        isHoliday -> themeColor
        isWork -> primaryColor
        else -> Color.Gray
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = dto.allSize()),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(6.dp)
                )
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(horizontal = 2.dp, vertical = 3.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .width(40.dp)
                    .height(21.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = MyDateTool.getDay(date).toString(),
                    modifier = Modifier
                        .width(26.dp)
                        .height(21.dp)
                        .wrapContentHeight(),
                    color = if (isToday) deleteColor else MaterialTheme.colorScheme.primary,
                    fontSize = dateFontSize,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = dateFontSize
                )

                // The side label always shows for today and then reads the fixed today text in
                // deleteColor. Otherwise it needs showLunar, or showFestival together with a
                // holiday.
                if (isToday || dto.showLunar || (dto.showFestival && isHoliday)) {
                    VerticalView(
                        text = if (isToday) "今天" else lunar,
                        color = if (isToday) deleteColor else lunarColor,
                        fontSize = 6.sp
                    )
                }
            }

            // The sample shift label appears only on day 3, and only when shifts are enabled and
            // set to show in cells.
            if (
                dto.shiftConfig.enabled &&
                dto.showShiftInCell &&
                MyDateTool.getDay(date) == 3
            ) {
                Text(
                    text = "晚班",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    color = themeColor,
                    fontSize = fixedPreviewDateFontSize(dto.normalizedShiftFontSize()),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = (dto.normalizedShiftFontSize() + 3).sp,
                    maxLines = 1
                )
            }

            // The dot row comes before the hour and money content that TimeworkCellView draws from
            // the same data.
            PreviewDateDots(data)
            TimeworkCellView(data = data)
        }
    }
}

@Composable
private fun PreviewDateDots(data: TimeworkShownData) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Returning early leaves the empty 4dp box in place, so cells with and without tags keep
        // the same height.
        if (!data.hasDateTag()) return

        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dots are drawn in a fixed order: green for an award, deleteColor for a fine,
            // gray for a remark. Several can show at once.
            if (data.hasAward()) {
                PreviewTagDot(Color(0xFF45B649))
            }
            if (data.hasFine()) {
                PreviewTagDot(deleteColor)
            }
            if (data.hasRemark) {
                PreviewTagDot(Color.Gray)
            }
        }
    }
}

@Composable
private fun PreviewTagDot(color: Color) {
    // The 8dp corner radius is more than half the 4dp side, so the square draws as a round dot.
    Box(
        modifier = Modifier
            .height(4.dp)
            .width(4.dp)
            .background(
                color = color,
                shape = RoundedCornerShape(8.dp)
            )
    )
}

// Sample cell contents for the preview, chosen by day of month.
private fun makePreviewShownData(
    index: Int,
    config: TimeworkAppConfigDTO
): TimeworkShownData {
    // Every sample is a copy of this base, so colours, sizes, visibility flags and cell style
    // always follow the current config.
    val basic = TimeworkShownData(
        hourBg = color(config.hourBg),
        moneyBg = color(config.moneyBg),
        restBg = color(config.restBg),
        leaveBg = color(config.leaveBg),
        showHour = config.showHour,
        showMoney = config.showMoney,
        showDate = config.showDateTag,
        hourSize = config.hourSize,
        moneySize = config.moneySize,
        cellStyle = config.normalizedCellStyle(),
        cellGapOff = config.cellGapOff,
        boldMetrics = config.boldMetrics
    )
    // Keys are days of the month, so each sample layout always appears on the same date: blanks,
    // awards and fines, day pay, settled cells.
    return when (index) {
        // Day 5 clears both hour and money to show how an empty cell looks.
        5 -> basic.copy(hour = "", money = "")
        3 -> basic.copy(hour = "8:00", money = "112.5", awardValue = "20")
        4 -> basic.copy(hour = "8:00", money = "112.5", fineValue = "10")
        // Day 6 drops the hour and shows only a day-pay amount.
        6 -> basic.copy(hour = "", dayMoney = "88.5")
        // Day 7 combines an award with a "full" settle state, so both the dot and the settled
        // styling appear together.
        7 -> basic.copy(
            hour = "8:00",
            money = "112.5",
            awardValue = "20",
            settleState = "full"
        )
        9 -> basic.copy(hour = "9:30", money = "130", fineValue = "10")
        10 -> basic.copy(hour = "8:00", money = "112.5", hasRemark = true)
        12 -> basic.copy(hour = "8:00", money = "112.5", settleState = "full")
        // Day 13 shows a piece-count value in place of hours; any day not listed gets the plain
        // 8:00 / 112.5 sample.
        13 -> basic.copy(hour = "", workCount = "66")
        else -> basic.copy(hour = "8:00", money = "112.5")
    }
}

// Divides out the system font scale so the preview keeps a fixed text size.
@Composable
private fun fixedPreviewDateFontSize(fontSize: Int): TextUnit {
    val density = LocalDensity.current
    // With fontSize 14 and fontScale 1.3 this returns about 10.77 sp, which the system scales back
    // up to the size of 14 at scale 1.
    return (fontSize.sp.value / density.fontScale).sp
}
