/*
 * Stores a Long as its decimal string under makePKey(key), so readers must parse it back into a
 * number.
 */
package cn.eldalio.worktime.hilt.respo

import androidx.datastore.preferences.core.MutablePreferences

import cn.eldalio.worktime.util.makePKey

fun MutablePreferences.setCachedLong(key: String, value: Long) {
    this[makePKey(key)] = value.toString()
}
