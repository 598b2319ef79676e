/*
 * Holds the salary panel's shared colours and a helper that builds monospace text styles, bold by
 * default, at a caller-given size, so the panel's views draw from one place.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object FunSalaryStyle {
    // 核心视觉样式（纯工具类，无状态）
    val boardColor = Color(0xFF0E1612)
    val boardColor2 = Color(0xFF1A241F)
    val accentColor = Color(0xFF4DFA8C) // 高亮色

    // 复用：等宽字体基础样式（无状态，纯样式复用）
    fun monoFont(size: TextUnit, weight: FontWeight = FontWeight.Bold) = TextStyle(
        fontSize = size, fontWeight = weight, fontFamily = FontFamily.Monospace
    )
}
