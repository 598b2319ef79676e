/*
 * Holds a named date range as a key, a display label, and begin and end strings.
 */
package cn.eldalio.worktime.module.timework.vm

data class DatePreset(
    val key: String,
    val label: String,
    val begin: String,
    val end: String,
)
