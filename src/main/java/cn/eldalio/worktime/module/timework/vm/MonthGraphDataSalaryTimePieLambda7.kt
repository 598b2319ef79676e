/*
 * Builds salary-time pie slices from each key and value it receives, appending them to the list in
 * tempSalaryTimePieDataList, which the caller holds through the same reference.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.ui.graph.model.PieGraphItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class MonthGraphDataSalaryTimePieLambda7(
    private val salaryNameMap: Ref.ObjectRef<Map<String, String>>,
    private val tempSalaryTimePieDataList: Ref.ObjectRef<MutableList<PieGraphItem>>
) : Lambda<Unit>(2), Function2<String, Float, Unit> {
    override fun invoke(k: String, v: Float) {
        // Only keys present in salaryNameMap are renamed.
        if (salaryNameMap.element.containsKey(k)) {
            tempSalaryTimePieDataList.element.add(PieGraphItem(salaryNameMap.element[k] ?: "", v.toString()))
        } else {
            // An unmapped key passes through unchanged, so "k1" with 2.5f gives a slice named "k1"
            // with value "2.5".
            tempSalaryTimePieDataList.element.add(PieGraphItem(k, v.toString()))
        }
    }
}
