package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 首页样式设置页的说明文字
 */

@Suppress("ClassName")
internal object `ComposableSingletons$TimeworkHomeStyleViewKt` {


// 第一段说明
internal var lambda_1: @Composable () -> Unit = {
            Text(
                "这一栏管的是首页顶部那块统计区域：显示哪些指标、字号多大、要不要单行滑动。自定义指标里勾选的薪水/补贴会跟着显示，隐藏或删除后对应指标自动消失",
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 12.sp
            )
        };


// 第二段说明
internal var lambda_2: @Composable () -> Unit = {
            Text(
                "这一栏管的是首页底部那些功能按钮（打卡、补贴扣款、班次、请假休息、迁移、结算、检索、导出）的显隐，以及快捷打卡的显示样式；隐藏后对应按钮不再出现在首页，相关功能入口还在悬浮菜单和「我的」页里",
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 12.sp
            )
        };


// 第三段说明
internal var lambda_3: @Composable () -> Unit = {
            Text(
                "这一页的格子设置同时作用于首页、批量打卡页和桌面小组件（中/大号月历）的月历格子，工时和金额都显示时才按显示方案画（只显示其中一个时是单个色块）。预览用两周的模拟数据，实际以首页为准",
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 12.sp
            )
        };


}
