/*
 * Predicate that is true only for strings equal to t.
 */
package cn.eldalio.worktime.module.timework.vm

private class TimeworkMasterViewModelBatchChoose1(private val t: String) : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == t
}
