/*
 * Keeps the legacy time-picker flag in Compose state backed by SharedPreferences; load copies the
 * stored value in, and setLegacy updates both.
 */
package cn.eldalio.worktime.ui.component.form

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 时间轮盘风格设置。
 *
 * 通过 SharedPreferences 持久化，并通过 Compose State 触发 UI 重组。
 */
object TimePickerStyle {
    const val PREF_FILE = "ui_pref"
    const val PREF_KEY = "timePickerLegacy"

    /**
     * Stays false until load runs.
     */
    var legacy by mutableStateOf(false)

    fun load(context: Context) {
        legacy = context.getSharedPreferences(PREF_FILE, 0).getBoolean(PREF_KEY, false)
    }

    fun setLegacy(context: Context, value: Boolean) {
        legacy = value
        // apply writes asynchronously, after the state has already changed.
        context.getSharedPreferences(PREF_FILE, 0).edit().putBoolean(PREF_KEY, value).apply()
    }
}
