/*
 * Maps each stored string to a labelled font scale multiplier; of parses raw values and falls back
 * to STANDARD.
 */
package cn.eldalio.worktime.ui.theme

/**
 * 全局字号模式。
 * scale 是叠在系统字号之上的全局倍率——所有 .sp 文字同等比例放大/缩小。
 */
enum class FontScaleMode(val raw: String, val label: String, val scale: Float) {
    TINY("tiny", "极小", 0.85f),
    SMALL("small", "小", 0.92f),
    STANDARD("standard", "标准", 1.0f),
    LARGE("large", "大", 1.12f),
    HUGE("huge", "超大", 1.25f);

    companion object {
        const val CACHE_KEY = "fontSizeMode"

        /** 缺省 / 未知值走标准。 */
        val fallback: FontScaleMode = STANDARD

        fun of(raw: String?): FontScaleMode {
            if (raw.isNullOrEmpty()) return fallback
            // Matching is exact and case-sensitive: "huge" gives 1.25f, while "HUGE" or null gives
            // STANDARD's 1.0f.
            return values().firstOrNull { it.raw == raw } ?: fallback
        }
    }
}
