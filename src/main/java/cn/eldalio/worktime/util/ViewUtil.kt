/*
 * Small Compose helpers for gaps, clickable text, rounded clipping, a theme background and
 * wheel-item text colour. Each one wraps a single standard Compose call and fills in defaults used
 * across the app, such as 10.dp gaps, 14.sp link text and the app's theme colour.
 */
package cn.eldalio.worktime.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.ui.theme.themeColor

// 留白，默认为 height 见方
@Composable
fun Blank(height: Dp = 10.dp, width: Dp = height) {
    // When only the height is given, the width takes the same value, so Blank(3.dp) gives a 3 by 3
    // dp square gap.
    Spacer(Modifier.size(width, height))
}

@Composable
fun Hspan(width: Dp = 10.dp) {
    Spacer(Modifier.width(width))
}

@Composable
fun Vspan(height: Dp = 10.dp) {
    Spacer(Modifier.height(height))
}

@Composable
fun LinkText(text: String, padding: Dp = 5.dp, fontSize: TextUnit = 14.sp, color: Color = themeColor, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so taps on the padded area around the text also
    // trigger onClick.
    Text(text, Modifier.clickable(onClick = onClick).padding(padding), color = color, fontSize = fontSize)
}

/**
 * Clips only the content to rounded corners and draws no background itself.
 */
fun Modifier.radius(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/**
 * Must run inside composition because it reads the theme's background colour. The default 0.dp
 * radius gives square corners.
 */
@Composable
fun Modifier.mainBg(cornerRadius: Dp = 0.dp): Modifier =
    background(MaterialTheme.colorScheme.background, RoundedCornerShape(cornerRadius))

// 滚轮中选中项与其他项的文字颜色
@Composable
fun focusColor(focused: Boolean): Color = ifv(focused, MaterialTheme.colorScheme.onSurface, Color.Gray)
