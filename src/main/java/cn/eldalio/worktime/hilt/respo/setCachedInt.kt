/*
 * Writes an Int into preferences as a decimal string, so 42 is stored as "42".
 */
package cn.eldalio.worktime.hilt.respo

import androidx.datastore.preferences.core.MutablePreferences

import cn.eldalio.worktime.util.makePKey

fun MutablePreferences.setCachedInt(key: String, value: Int) {
    this[makePKey(key)] = value.toString()
}
