/*
 * Holds a begin/end date pair. isValid only checks that neither string is empty.
 */
package cn.eldalio.worktime.ui.component.model.kt

/**
 * 日期范围，日期为 yyyy-MM-dd
 */
data class RangeDate(var beginDate: String = "", var endDate: String = "") {

    fun isValid(): Boolean = beginDate != "" && endDate != ""
}
