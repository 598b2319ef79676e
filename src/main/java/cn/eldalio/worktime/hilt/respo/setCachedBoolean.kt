/*
 * Stores a Boolean in preferences as the string "true" or "false" under the key made by
 * makePKey(key).
 */
package cn.eldalio.worktime.hilt.respo

import androidx.datastore.preferences.core.MutablePreferences

import cn.eldalio.worktime.util.makePKey

fun MutablePreferences.setCachedBoolean(key: String, value: Boolean) {
    this[makePKey(key)] = value.toString()
}
