package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.model.FunRestPeriod
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.TimePickerItemView3
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank

// Draws one rest-period row: its begin and end time labels, their pickers, and the delete action.
@Composable
private fun funRestPeriodRow(
    model: TimeworkMasterViewModel,
    config: FunSalaryConfig,
    index: Int,
    period: FunRestPeriod
) {
    // Each row keeps its own picker flags, so opening one row's picker leaves the other rows
    // alone.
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
            // The label is 1-based, so index 0 shows as "休息1".
            Text(
                text = "休息${index + 1}",
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.primary,
            )
            // The weighted spacer pushes the times and the delete action to the row's right edge.
            Spacer(Modifier.weight(1f))
            // An empty string means the time is unset. It shows the gray placeholder until a value
            // is picked.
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
                        // Deletion matches by id, not by index, so a row's position in the list
                        // does not matter. Every period sharing this id is removed in the same
                        // save.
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
        // The warning appears only once both times are set, so a half-filled period shows
        // placeholders instead of an error. isValid() decides whether the period counts.
        if (period.beginTime != "" && period.endTime != "" && !period.isValid()) {
            Blank(2.dp)
            Text(
                text = "结束时间要晚于开始时间，这段暂不生效",
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
    // The picker is drawn only while its flag is set. The flag is cleared before saving, so
    // picking a time also closes it.
    if (showPickBegin) {
        TimePickerItemView3(
            title = "设置休息开始时间",
            value = period.beginTime,
            onChange = { time ->
                showPickBegin = false
                model.saveFunSalaryConfig(
                    config.copy(
                        restPeriods = config.restPeriods.map {
                            // The whole config is copied with only the matching period's beginTime
                            // replaced, then saved. The row redraws from the saved config, not
                            // from local state.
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
            onChange = { time ->
                showPickEnd = false
                model.saveFunSalaryConfig(
                    config.copy(
                        restPeriods = config.restPeriods.map {
                            // Same id match as the begin picker, with only endTime replaced; every
                            // other period passes through unchanged.
                            if (it.id == period.id) it.copy(endTime = time) else it
                        }
                    )
                )
            }
        )
    }
}
