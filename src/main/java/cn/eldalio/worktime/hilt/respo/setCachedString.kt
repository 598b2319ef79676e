/*
 * Stores the value unchanged under makePKey(key), and the Boolean, Int, Long and time setters also
 * store strings under keys made this way.
 */
package cn.eldalio.worktime.hilt.respo

import androidx.datastore.preferences.core.MutablePreferences

import cn.eldalio.worktime.util.makePKey

/**
 * 缓存数据
 */
fun MutablePreferences.setCachedString(key: String, value: String) {
    this[makePKey(key)] = value
}
