package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.runtime.Composable

// Package-internal compose lambdas for the timework work tag manage setup page.
internal val ComposableSingletonsTimeworkWorkTagManageViewlambda1: @Composable () -> Unit = {
    Paragraph("标签是给打卡记录分的类：打卡时选一个标签，这条工时就带上了标记；统计页的「标签收入占比」会按标签汇总每类收入，导出数据也可以带标签列，方便对账")
}
