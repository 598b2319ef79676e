/*
 * Defines the app's Material 3 light and dark color schemes from the palette colors, and
 * WorktimeTheme picks one of them. Plain getters give fixed palette colors, composable getters
 * read the active scheme, and remixicon is the icon font family.
 */
package cn.eldalio.worktime.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import cn.eldalio.worktime.R

// 读 ThemeColor 的当前值
val themeColor: Color get() = ThemeColor
val deleteColor: Color get() = DeleteColor
val primaryColor: Color get() = PrimaryColor
val vipColor: Color get() = VipColor

/**
 * Usable only inside composition because they read MaterialTheme.colorScheme, so they follow
 * whatever scheme WorktimeTheme has set.
 */
val xCommonTextColor: Color @Composable get() = MaterialTheme.colorScheme.primary
val xCommonSecColor: Color @Composable get() = MaterialTheme.colorScheme.tertiary

// 图标字体
val remixicon = FontFamily(Font(R.font.remixicon))

/**
 * Text on background and surface uses the primary color, and error maps to the delete color.
 */
private val LightColors = lightColorScheme(
    primary = LightPrimaryColor,
    secondary = LightSecondColor,
    tertiary = LightThirdColor,
    background = LightBgColor,
    surface = LightBg0Color,
    surfaceVariant = LightSelectColor,
    onBackground = LightPrimaryColor,
    onSurface = LightPrimaryColor,
    error = LightDeleteColor,
)

private val DarkColors = darkColorScheme(
    primary = DarkPrimaryColor,
    secondary = DarkSecondColor,
    tertiary = DarkThirdColor,
    background = DarkBgColor,
    surface = DarkBg0Color,
    surfaceVariant = DarkSelectColor,
    onBackground = DarkPrimaryColor,
    onSurface = DarkPrimaryColor,
    error = DarkDeleteColor,
)

@Composable
fun WorktimeTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    // darkTheme comes from the caller; no system setting is read here.
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}
