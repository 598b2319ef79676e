/*
 * Turns each key and value it is invoked with into a pie slice, appended to the list shared
 * through tempPieDataList, which the caller reads after all pairs are fed in.
 */
package cn.eldalio.worktime.module.timework.vm

import cn.eldalio.worktime.ui.graph.model.PieGraphItem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class MonthGraphDataPieLambda6(
    private val salaryNameMap: Ref.ObjectRef<Map<String, String>>,
    private val tempPieDataList: Ref.ObjectRef<MutableList<PieGraphItem>>
) : Lambda<Unit>(2), Function2<String, Float, Unit> {
    override fun invoke(k: String, v: Float) {
        // A key found in salaryNameMap is shown by its mapped name, and any other key is shown as
        // it stands.
        if (salaryNameMap.element.containsKey(k)) {
            // The value goes through Float.toString, so 12.5f gives "12.5" and 3f gives "3.0".
            tempPieDataList.element.add(PieGraphItem(salaryNameMap.element[k] ?: "", v.toString()))
        } else {
            tempPieDataList.element.add(PieGraphItem(k, v.toString()))
        }
    }
}
