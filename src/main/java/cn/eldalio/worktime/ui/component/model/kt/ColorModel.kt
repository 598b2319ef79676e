package cn.eldalio.worktime.ui.component.model.kt

/**
 * 颜色项，color 为 #RRGGBB
 */
data class ColorModel(var name: String = "", var color: String = "")
