/*
 * Carries one previewed event as preformatted display strings, plus an award flag that defaults to
 * false.
 */
package cn.eldalio.worktime.module.timework.views.setting

data class PreviewEvent(
    val title: String,
    val beginTime: String,
    val endTime: String,
    val durationText: String,
    val amountText: String,
    val color: String,
    val isAward: Boolean = false,
)
