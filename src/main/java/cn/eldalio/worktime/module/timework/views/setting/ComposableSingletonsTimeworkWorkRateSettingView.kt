package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.ui.component.nav.LeadingHintView

// Package-internal compose lambdas for the timework work rate setting page.
internal val ComposableSingletonsTimeworkWorkRateSettingViewlambda1: @Composable () -> Unit = {
    LeadingHintView("了解什么是打卡倍率?")
    Text(
        text = "有些时候要根据节假日或周末设置不同的加班工资，不同公司有不同的政策。以前需要建多个薪水来区分，现在可以通过快捷设置倍率，用同一个薪水打卡。",
        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 6.dp),
        fontSize = 14.sp,lineHeight = 21.sp
    )
    Text(
        text = "关闭开关不影响已经设置过的数据，只是打卡页面不再显示倍率。",
        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
        fontSize = 14.sp,lineHeight = 21.sp
    )
}
