/*
 * Null-safe check that a string has at least one non-whitespace character.
 */
package cn.eldalio.worktime.util

object MyStringTool {

    fun isNotBlank(value: String?): Boolean = !value.isNullOrBlank()
}
