package cn.eldalio.worktime.util

/**
 * 选择项：label 为显示文字，value 为保存的值
 */
data class SelectDO(val label: String, val value: String)
