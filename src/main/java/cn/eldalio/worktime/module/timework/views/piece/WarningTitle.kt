/*
 * Composable that draws a fixed bold heading, 温馨提示, at 14sp; it takes no parameters, so every call
 * renders the same.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun WarningTitle() {
    Text(
        "温馨提示",
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
