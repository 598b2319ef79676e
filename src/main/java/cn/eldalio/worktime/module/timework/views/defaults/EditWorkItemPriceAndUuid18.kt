/*
 * Handles choosing a fee by uuid. It looks the uuid up in the view model's fees, fills amount from
 * that fee's price through MyDataTool, and stores the result on a copy of the captured item.
 */
package cn.eldalio.worktime.module.timework.views.defaults

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import cn.eldalio.worktime.util.MyDataTool
import kotlin.jvm.internal.Ref

internal class EditWorkItemPriceAndUuid18(
    private val viewModel: Ref.ObjectRef<TimeworkDefaultConfigViewModel>,
    private val editWorkItem: TimeworkData,
) : Function1<String, Unit> {
    override fun invoke(uuid: String) {
        // Prefill the price from the fee with the chosen uuid, or clear it if none matches
        val selectedFee = viewModel.element.fees.find { it.uuid == uuid }
        // projectUuid takes the uuid even when no fee matches. If fee uuids repeat, find uses the
        // first match in list order.
        viewModel.element.editWorkItem = editWorkItem.copy(
            amount = if (selectedFee == null) {
                ""
            } else {
                MyDataTool.getShownPriceTrim(selectedFee.price.toString(), 2)
            },
            projectUuid = uuid
        )
    }
}
