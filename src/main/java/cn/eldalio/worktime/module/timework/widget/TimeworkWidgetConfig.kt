/*
 * Holds the calendar widget's display settings as plain booleans, strings and floats, and turns
 * its color strings into Glance ColorProviders through color(). Background providers take their
 * alpha from a separate opacity field, while the text providers keep each color's own alpha.
 */
package cn.eldalio.worktime.module.timework.widget

import androidx.glance.unit.ColorProvider
import cn.eldalio.worktime.util.color

/**
 * 小组件配置模型。
 *
 * 各 *Provider 方法把 String 颜色转成 Glance 的 ColorProvider 类型，避免每处调用都做转换。
 */
data class TimeworkWidgetConfig(
    var showHour: Boolean = true,
    var showMoney: Boolean = true,
    var showDot: Boolean = true,
    var showFestival: Boolean = true,
    var showLunar: Boolean = true,
    var mondayFirst: Boolean = true,
    var dateFontSize: String = "14",
    var headerBg: String = "#45B787",
    var headerTextColor: String = "#FFFFFF",
    var bgColor: String = "#FFFFFF",
    var textColor: String = "#111111",
    var hourColor: String = "#2177B8",
    var moneyColor: String = "#1BA784",
    var headerOpacity: Float = 1.0f,
    var opacity: Float = 1.0f,
    var hourMoneyOpacity: Float = 1.0f,
    var widgetStyle: String = "default",
    var useCustomBg: Boolean = false,
    var bgUrl: String = "",
    var hourBgColor: String = "",
    var moneyBgColor: String = ""
) {
    // ─── 样式判断 ──────────────────────────────────────────────────
    val isCartoon: Boolean get() = widgetStyle == "cartoon"

    // ─── 颜色 Provider 转换（String → ColorProvider） ─────────────────
    fun headerBgProvider(): ColorProvider =
        ColorProvider(color(headerBg).copy(alpha = headerOpacity))

    /**
     * The header text ignores headerOpacity, so it stays at the color's own alpha even when the
     * header background is faded.
     */
    fun headerTextProvider(): ColorProvider =
        ColorProvider(color(headerTextColor))

    /**
     * The alpha is replaced by opacity rather than multiplied, so opacity 0.5f with "#FFFFFF"
     * gives white at half alpha.
     */
    fun bodyBgProvider(): ColorProvider =
        ColorProvider(color(bgColor).copy(alpha = opacity))

    fun textProvider(): ColorProvider =
        ColorProvider(color(textColor))

    /**
     * This pill shares hourMoneyOpacity with the money pill, so changing that one field changes
     * both.
     */
    fun hourBgPillProvider(): ColorProvider =
        ColorProvider(color(hourBgColor).copy(alpha = hourMoneyOpacity))

    /**
     * Same alpha rule as the hour pill, applied to moneyBgColor.
     */
    fun moneyBgPillProvider(): ColorProvider =
        ColorProvider(color(moneyBgColor).copy(alpha = hourMoneyOpacity))
}
