/*
 * Each public function first passes its text through decimal or minutes, so blank or bad input
 * counts as zero instead of throwing. Amounts are computed with BigDecimal and HALF_UP rounding.
 * Durations are added as whole minutes and formatted back to HH:mm. Results come back as Float for
 * chart values, as String for display, or as Int for counts.
 */
package cn.eldalio.worktime.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * 金额与时长计算。金额为十进制字符串，时长为 HH:mm 字符串；空串或无法解析的值按 0 计
 */
object MyDataTool {

    private fun decimal(value: String): BigDecimal = value.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO

    /**
     * HALF_UP rounding means ("2.345", 2) gives 2.35.
     */
    private fun scaled(value: String, scale: Int): BigDecimal = decimal(value).setScale(scale, RoundingMode.HALF_UP)

    /**
     * Rounded before conversion, but the Float may still not hold the decimal exactly.
     */
    fun getPriceWithFloat(value: String, scale: Int): Float = scaled(value, scale).toFloat()

    // 固定 scale 位小数，如 ("12.5", 2) 得 "12.50"
    fun getShownPrice(value: String, scale: Int): String = scaled(value, scale).toPlainString()

    // 去掉末尾的 0，如 ("12.50", 2) 得 "12.5"，("2.00", 2) 得 "2"
    fun getShownPriceTrim(value: String, scale: Int): String = scaled(value, scale).stripTrailingZeros().toPlainString()

    fun withUnit(value: String, scale: Int, unit: String): String = getShownPrice(value, scale) + unit

    /**
     * Goes through Float.toString, so rounding works on the Float's shortest decimal text: 1.005f
     * becomes "1.005" and then "1.01".
     */
    fun toFixed(value: Float, scale: Int): String = getShownPrice(value.toString(), scale)

    fun plusPrice(a: String, b: String): Float = (decimal(a) + decimal(b)).toFloat()

    /**
     * Always two decimals: ("1.5", "2") gives "3.50".
     */
    fun plusPriceWithString(a: String, b: String): String = (decimal(a) + decimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString()

    fun minusPriceWithString(a: String, b: String): String = (decimal(a) - decimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * Text that is not a whole number, such as "1.5", counts as 0.
     */
    fun plusNum(a: String, b: String): Int = (a.trim().toIntOrNull() ?: 0) + (b.trim().toIntOrNull() ?: 0)

    // "08:30" 为 510 分钟，只有小时的 "8" 为 480 分钟
    private fun minutes(time: String): Int {
        // Only the first two colon-separated parts are read, so "08:30:45" is 510 minutes; an
        // empty string gives 0.
        val parts = time.trim().split(":")
        return (parts[0].toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.toIntOrNull() ?: 0)
    }

    /**
     * Hours do not wrap at 24: 1,500 minutes gives "25:00".
     */
    fun toTime(minutes: Int): String = String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)

    fun plusTime(a: String, b: String): String = toTime(minutes(a) + minutes(b))

    // crossDay 为 true 时结束早于开始算作次日；否则不足时为 00:00
    fun minusTime(a: String, b: String, crossDay: Boolean): String {
        val gap = minutes(a) - minutes(b)
        // ("01:00", "23:00", true) gives a gap of -1320, plus 1440, which is 120, so "02:00"; with
        // crossDay false it gives "00:00".
        return toTime(if (gap < 0 && crossDay) gap + 24 * 60 else gap.coerceAtLeast(0))
    }

    fun timeToFloat(time: String, scale: Int): Float {
        // ("08:20", 2) gives 500 / 60, which is 8.33.
        return BigDecimal(minutes(time)).divide(BigDecimal(60), scale, RoundingMode.HALF_UP).toFloat()
    }

    // 小时数的两位小数字符串，时长为 0 时为空串
    fun timeToDecimal(time: String): String {
        val total = minutes(time)
        return if (total == 0) "" else BigDecimal(total).divide(BigDecimal(60), 2, RoundingMode.HALF_UP).toPlainString()
    }

    // "08:30" 显示为 "8小时30分"；decimal 为 true 时显示为 "8.5h"
    fun getShownTime(time: String, decimal: Boolean = false): String {
        val total = minutes(time)
        if (decimal) {
            // A whole number of hours loses its decimals: "08:00" becomes 8.0, then "8.00", then
            // "8h".
            return getShownPriceTrim(timeToFloat(time, 2).toString(), 2) + "h"
        }
        val hour = total / 60
        val minute = total % 60
        // A zero duration matches the first branch and shows "0小时".
        return when {
            minute == 0 -> "${hour}小时"
            hour == 0 -> "${minute}分"
            else -> "${hour}小时${minute}分"
        }
    }
}
