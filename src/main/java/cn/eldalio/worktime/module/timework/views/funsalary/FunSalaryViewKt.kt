/*
 * Provides Compose pieces for a fun-salary settings screen: an editable row for one rest period, a
 * helper that appends a rest period, and a card that previews and selects a floating display
 * style. None of the composables edits the passed-in config. Each edit builds a new
 * FunSalaryConfig with copy() and hands it to the view model's saveFunSalaryConfig, while style
 * picks go through saveFunDisplayConfig. Rest periods are located by id, so the delete and
 * time-update paths act on every entry that shares the tapped period's id.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.model.FunRestPeriod
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.TimePickerItemView3
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import java.util.Date

// Draws one rest-period row: its begin and end time labels, their pickers, and the delete action.
@Composable
internal fun funRestPeriodRow(
    model: TimeworkMasterViewModel,
    config: FunSalaryConfig,
    index: Int,
    period: FunRestPeriod
) {
    // Picker visibility is per-row remembered state. The row only shows a new time after the
    // caller recomposes it with the saved config.
    var showPickBegin by remember { mutableStateOf(false) }
    var showPickEnd by remember { mutableStateOf(false) }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 2.dp),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Row(
            Modifier,
            Arrangement.Start,
            Alignment.CenterVertically,
        ) {
            Text(
                text = "休息${index + 1}",
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.primary,
            )
            // The weighted spacer takes up the free width, which pushes the time labels and the
            // delete action to the row's right edge.
            Spacer(Modifier.weight(1f))
            // An empty beginTime shows a gray placeholder. Any other value is shown as stored, in
            // the theme color.
            Text(
                text = if (period.beginTime == "") "开始" else period.beginTime,
                fontSize = 14.sp,
                color = if (period.beginTime == "") Color.Gray else themeColor,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { showPickBegin = true }
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp, vertical = 1.dp),
            )
            Text(
                text = " 至 ",
                fontSize = 13.sp,
                color = Color.Gray,
            )
            // This mirrors the begin label, using endTime and its own picker flag.
            Text(
                text = if (period.endTime == "") "结束" else period.endTime,
                fontSize = 14.sp,
                color = if (period.endTime == "") Color.Gray else themeColor,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { showPickEnd = true }
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = 8.dp, vertical = 1.dp),
            )
            Blank(4.dp)
            Text(
                text = "删",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.error,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        // Deletion keeps every period whose id differs from this one, so the
                        // remaining entries stay in their original order.
                        model.saveFunSalaryConfig(
                            config.copy(
                                restPeriods = config.restPeriods
                                    .filter { it.id != period.id }
                            )
                        )
                    }
                    .padding(horizontal = 6.dp, vertical = 1.dp),
            )
        }
        // The warning needs both times set. A half-filled period shows no message even when
        // isValid() would return false.
        if (period.beginTime != "" && period.endTime != "" && !period.isValid()) {
            Blank(2.dp)
            Text(
                text = "结束时间要晚于开始时间，这段暂不生效",
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
    // The picker stays composed while its flag is true. The callback clears the flag before
    // saving, so the dialog closes whether or not the save changes anything.
    if (showPickBegin) {
        TimePickerItemView3(
            title = "设置休息开始时间",
            value = period.beginTime,
            onValueChange = { time ->
                showPickBegin = false
                model.saveFunSalaryConfig(
                    config.copy(
                        restPeriods = config.restPeriods.map {
                            // Only the entry with a matching id gets the new begin time. The other
                            // entries are passed through unchanged and the list keeps its order.
                            if (it.id == period.id) it.copy(beginTime = time) else it
                        }
                    )
                )
            }
        )
    }
    if (showPickEnd) {
        TimePickerItemView3(
            title = "设置休息结束时间",
            value = period.endTime,
            onValueChange = { time ->
                showPickEnd = false
                model.saveFunSalaryConfig(
                    config.copy(
                        restPeriods = config.restPeriods.map {
                            // This is the same id-matched replacement as for the begin time, but
                            // it writes endTime.
                            if (it.id == period.id) it.copy(endTime = time) else it
                        }
                    )
                )
            }
        )
    }
}

/**
 * Appends a rest period unless the limit is reached. With 4 periods a fifth is added. With 5 the
 * user gets a toast and nothing is saved.
 */
internal fun funAddRestPeriod(viewModel: TimeworkMasterViewModel, config: FunSalaryConfig) {
    // At most 5 rest periods are allowed
    if (config.restPeriods.size >= 5) {
        viewModel.baseRepository.toast("最多添加 5 段休息时间")
        return
    }
    val period = FunRestPeriod()
    // Only the first period is prefilled, with 12:00 to 13:00. Later periods keep the values
    // FunRestPeriod() is created with.
    if (config.restPeriods.isEmpty()) {
        period.beginTime = "12:00"
        period.endTime = "13:00"
    }
    // The new period is added at the end of a new list, and the updated copy is saved through the
    // view model.
    viewModel.saveFunSalaryConfig(config.copy(restPeriods = config.restPeriods + period))
}

/**
 * 浮动显示样式卡片：展示一个样式示例（今日已搬砖 + 状态行），点击切换到对应样式。
 */
@Composable
internal fun funFloatStyleCard(viewModel: TimeworkMasterViewModel, key: String, label: String) {
    // The card counts as selected when its key equals the style from realFunFloatStyle(). This
    // value drives both the highlight and the label color.
    val selected = viewModel.appConfig.realFunFloatStyle() == key
    // The preview figures are computed from the current time on each composition. They change only
    // when the card recomposes.
    val calc = funCalc(viewModel, Date())
    // A tap saves the style update even when this card is already selected.
    Column(
        modifier = Modifier.clickable { viewModel.saveFunDisplayConfig(FunSalaryFloatStyleUpdate(key)) },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer box tints its background only for the selected card, and its padding leaves a
        // visible ring around the gray inner panel.
        Box(
            modifier = Modifier
                .background(
                    if (selected) themeColor.copy(alpha = 0.1f) else Color.Transparent,
                    RoundedCornerShape(10.dp),
                )
                .padding(4.dp),
        ) {
            Box(
                modifier = Modifier
                    .background(Color.Gray.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                    .padding(6.dp),
            ) {
                // The sample panel gets the style key, today's earnings formatted by money2, the
                // status text, a fixed 10.sp text size, and the roll flag from the app config.
                FunFloatStylePanel(
                    key,
                    FunSalaryCalc.money2(calc.todayEarned),
                    calc.status,
                    10.sp,
                    viewModel.appConfig.funFloatRoll,
                )
            }
        }
        Blank(6.dp)
        Text(label, fontSize = 11.sp, color = if (selected) themeColor else Color.Gray)
    }
}
