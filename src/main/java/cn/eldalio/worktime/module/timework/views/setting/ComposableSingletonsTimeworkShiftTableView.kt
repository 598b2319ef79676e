package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Package-internal compose lambdas for the timework shift table setup page.
internal val ComposableSingletonsTimeworkShiftTableViewlambda1: @Composable () -> Unit = {
    Text(
        text = "点日历选中日期，再点下方班次给当天排班；当天已有班次时点同一个保持不变，删除请点班次后面的「删除」。开启「排一天后自动聚焦到下一天」后，排完自动选中下一天。打开「批量设置班次」后日历可多选日期，点班次一次性排完。",
        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
        color = MaterialTheme.colorScheme.tertiary,
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
}
