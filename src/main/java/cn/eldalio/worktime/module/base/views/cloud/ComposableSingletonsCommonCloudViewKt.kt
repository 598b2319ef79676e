/*
 * Reusable composable lambdas for the cloud backup screen: a membership notice and a loading
 * message.
 */
package cn.eldalio.worktime.module.base.views.cloud

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * A 14sp heading, then two smaller tertiary-colored notes about automatic backup and the two-month
 * retention limit.
 */
internal val lambda1: @Composable () -> Unit = {
    Text(text = "云备份为会员专属功能", fontSize = 14.sp)
    Text(
        text= "会员自动开启:数据变化后自动备份到开发者云端,换设备登录同一账号即可查询导入",
        fontSize = 11.sp,
        color = MaterialTheme.colorScheme.tertiary,
    )
    Text(
        text = "云端备份最多保存 2 个月",
        fontSize = 11.sp,
        color = MaterialTheme.colorScheme.tertiary,
    )
}
/**
 * Shown while cloud backups are being queried, as 12sp tertiary-colored text.
 */
internal val lambda2: @Composable () -> Unit = {
    Text(text = "正在查询云端备份...",
        color = MaterialTheme.colorScheme.tertiary,
        fontSize = 12.sp
    )
}
