/*
 * Composable showing fixed text explaining that the setting stops the home-page data-migration
 * reminder.
 */
package cn.eldalio.worktime.module.timework.views.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TimeworkShareViewLambda2() {
    Text(
        "开启后，首页不再弹出「迁移数据」提醒弹窗（每 3 天提醒一次的那个）。建议分享备份后再开启。",
    )
}
