/*
 * Adds the calendar's month items to a lazy list and draws the footer with previous-month, today
 * and next-month controls. The month items are delegated to CalendarMonthItems, which gets the
 * view model, the per-day content lambda and the cached month states. The footer controls change
 * the period and selection on TimeworkMasterViewModel.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.dto.TimeworkShownData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.VibrateUtil
import cn.eldalio.worktime.util.dateStr
import cn.eldalio.worktime.util.mainBg
import java.util.Date

fun LazyListScope.calendarRowItems(
    dataModel: TimeworkMasterViewModel,
    content: @Composable (TimeworkShownData) -> Unit,
    monthDataMap: State<Map<Int, MonthUiState>>,
) {
    CalendarMonthItems(dataModel, content, monthDataMap).invoke(this)
}

/** 日历下方：上个月 / 今天 / 下个月 */
@Composable
fun calendarFooter(dataModel: TimeworkMasterViewModel) {
    // The previous-month action is an object, CalendarGoPreviousMonthAction, while next-month is
    // written inline below.
    CalendarFooterChip("上个月", 0xEA60, true, CalendarGoPreviousMonthAction(dataModel))
    // The today button appears only when the focused date's string differs from today's, so it
    // hides while today is focused.
    if (dateStr(dataModel.focusDate) != MyDateTool.toDateString(Date())) {
        Text(
            text = "今天",
            modifier = Modifier
                .mainBg(cornerRadius = 6.dp)
                .tap(CalendarGoToTodayAction(dataModel))
                .width(60.dp)
                .height(30.dp)
                .wrapContentSize(),
            color = deleteColor,
            fontSize = 12.sp,
        )
    }
    // Order matters here. The step vibrates, moves the period one month past currentDate, clears
    // the selected dates, and only then calls doChange, so the change is applied with an empty
    // selection.
    CalendarFooterChip("下个月", 0xEA6C, false) {
        VibrateUtil.vibrate(dataModel.baseRepository.context)
        dataModel.changeCurrentPeriod(MyDateTool.gapMonth(dataModel.currentDate, 1))
        dataModel.chooseDates.clear()
        dataModel.doChange()
    }
}

@Composable
private fun CalendarFooterChip(label: String, icon: Int, iconFirst: Boolean, onClick: () -> Unit) {
    // tap sits after the background and before the padding, so the whole padded chip responds to
    // taps.
    Row(
        modifier = Modifier
            .mainBg(cornerRadius = 6.dp)
            .tap(onClick)
            .padding(horizontal = 10.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // iconFirst puts the icon left of the label for the previous chip and right of it for the
        // next chip.
        if (iconFirst) {
            IconView(icon, color = Color.Gray)
            Blank(3.dp)
            Text(label, color = Color.Gray, fontSize = 12.sp)
        } else {
            Text(label, color = Color.Gray, fontSize = 12.sp)
            Blank(3.dp)
            IconView(icon, color = Color.Gray)
        }
    }
}
