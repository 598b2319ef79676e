/*
 * Shared small helpers: hex color parsing and formatting, regex format checks, random ids,
 * DataStore key creation, debug logging and asset reading. It also has thin wrappers that pass
 * date and number work to MyDateTool and MyDataTool.
 */
package cn.eldalio.worktime.util

import android.content.Context
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Accepts only # followed by exactly 6 or 8 hex digits, so the short "#FFF" form fails.
 */
private val COLOR_REGEX = Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
private val EMAIL_REGEX = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/**
 * Both values are evaluated before the call, unlike an if expression.
 */
fun <T> ifv(condition: Boolean, trueValue: T, falseValue: T): T = if (condition) trueValue else falseValue

// #RRGGBB 或 #AARRGGBB；不合法的串为透明色
fun color(value: String): Color {
    // The regex check runs first, so parseColor, which throws on bad input, only sees valid
    // strings; 8-digit input keeps its alpha.
    return if (value.isValidColor()) Color(android.graphics.Color.parseColor(value)) else Color.Transparent
}

// 转为 #RRGGBB
fun stringify(color: Color): String = String.format(Locale.US, "#%06X", color.toArgb() and 0xFFFFFF)

fun String.isValidColor(): Boolean = COLOR_REGEX.matches(this)

fun String.isValidEmail(): Boolean = EMAIL_REGEX.matches(this)

/**
 * Exact comparison, so "OK" or " ok" count as failure.
 */
fun isOk(result: String): Boolean = result == "ok"

/**
 * 32 hex characters once the dashes are removed.
 */
fun uuid(): String = UUID.randomUUID().toString().replace("-", "")

fun makePKey(key: String): Preferences.Key<String> = stringPreferencesKey(key)

fun mlog(vararg values: Any?) {
    Log.d("worktime", values.joinToString(" "))
}

fun readAssetFile(context: Context, dir: String, name: String): String {
    // use closes the stream even when reading throws; a missing asset throws an IOException.
    return context.assets.open("$dir/$name").bufferedReader().use { it.readText() }
}

fun dateStr(date: Date): String = MyDateTool.toDateString(date)

fun String.parseDate(): Date = MyDateTool.parseDateString(this)

// 日期字符串比较，两端都包含
fun betweenIn(day: String, begin: String, end: String): Boolean = day in begin..end

fun timeToFloat(time: String, scale: Int): Float = MyDataTool.timeToFloat(time, scale)

fun toFloatData(value: String, scale: Int): Float = MyDataTool.getPriceWithFloat(value, scale)
