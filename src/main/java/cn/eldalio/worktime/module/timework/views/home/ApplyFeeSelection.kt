package cn.eldalio.worktime.module.timework.views.home

import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.MyDataTool

internal class ApplyFeeSelection(
    private val viewModel: TimeworkMasterViewModel,
    private val editWorkItem: TimeworkData
) : (String) -> Unit {
    override fun invoke(uuid: String) {
        // If no fee matches the uuid, amount becomes empty, but feeUuid still stores the unmatched
        // uuid.
        val selectedFee = viewModel.fees.find { it.uuid == uuid }
        // A matched price is converted to a string and formatted through getShownPriceTrim with 2
        // as its second argument.
        viewModel.editWorkItem = editWorkItem.copy(
            amount = if (selectedFee == null) "" else MyDataTool.getShownPriceTrim(selectedFee.price.toString(), 2),
            feeUuid = uuid
        )
    }
}
