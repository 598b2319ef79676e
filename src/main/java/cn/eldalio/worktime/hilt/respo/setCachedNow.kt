/*
 * Records the current epoch time in milliseconds as a decimal string under the key made by
 * makePKey(key).
 */
package cn.eldalio.worktime.hilt.respo

import androidx.datastore.preferences.core.MutablePreferences

import cn.eldalio.worktime.util.makePKey

fun MutablePreferences.setCachedNow(key: String) {
    this[makePKey(key)] = System.currentTimeMillis().toString()
}
