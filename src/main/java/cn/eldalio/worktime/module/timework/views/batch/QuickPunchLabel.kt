/*
 * Shows the quick-punch caption as small gray text followed by a gray icon picked by a fixed code;
 * both go straight into the caller's layout, which decides how they are arranged.
 */
package cn.eldalio.worktime.module.timework.views.batch

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.ui.component.nav.IconView

/**
 * "快捷打卡" 文字 + 图标
 */
@Composable
fun QuickPunchLabel() {
    Text(text = "快捷打卡", color = Color.Gray, fontSize = 12.sp)
    IconView(name = 0xea13, color = Color.Gray)
}
