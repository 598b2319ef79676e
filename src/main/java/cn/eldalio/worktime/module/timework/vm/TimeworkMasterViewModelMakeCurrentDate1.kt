/*
 * Predicate that is true only for strings equal to dateStr.
 */
package cn.eldalio.worktime.module.timework.vm

internal class TimeworkMasterViewModelMakeCurrentDate1(private val dateStr: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == dateStr
}
