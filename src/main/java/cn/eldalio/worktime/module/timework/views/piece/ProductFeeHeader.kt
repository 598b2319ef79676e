/*
 * Draws one product's header row, then its fee rows, inside a piece-rate list. Each header action
 * is a small callable object built from the MutableState holders and view models passed in. A
 * click therefore writes into caller-owned state: the sort group, the rename source and text, or
 * the pending confirm. An add-process link follows the fees only when the product is active and
 * process pieces are enabled in the config being edited.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.theme.DeleteColor
import cn.eldalio.worktime.ui.theme.ThemeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.radius

/**
 * 产品标题栏。启用态（[active]）可排序/重命名/隐藏；否则可显示。没有工序的产品可删除。
 */
@Composable
fun ProductFeeHeader(
    productName: String, fees: List<TimeworkProductFee>, active: Boolean,
    feeSortGroup: MutableState<String?>, renameFrom: MutableState<String?>,
    renameText: MutableState<String>, viewModel: TimeworkProductFeeViewModel,
    confirm: MutableState<PieceConfirm?>,
    config: TimeworkAppConfigDTO,
    configViewModel: TimeworkAppConfigViewModel
) {
    Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = productName, fontSize = 14.sp, fontWeight = FontWeight.Bold, softWrap = false, maxLines = 1)
        Blank(width = 6.dp)
        // The badge counts all fees, so three fees render as "3项".
        Text(text = fees.size.toString() + "项", fontSize = 10.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.tertiary, modifier = Modifier.background(color = MaterialTheme.colorScheme.surfaceVariant).radius(4.dp).padding(horizontal = 5.dp, vertical = 2.dp))
        Spacer(modifier = Modifier.weight(1f))
        if (active) {
            // Sorting is offered only when there are at least two fees to reorder.
            if (fees.size > 1) {
                // remember is keyed on the state holder and the product name, so the callback is
                // rebuilt when the header shows another product. The hide, show, delete and add
                // callbacks below are created anew on every recomposition.
                val sortFees = remember(feeSortGroup, productName) { FeeSortGroupSelect(productName, feeSortGroup) }
                SmallLinkText(text = "排序", onClick = sortFees)
            }
            val renameProduct = remember(renameFrom, productName, renameText) { RenameProductSelect(productName, renameFrom, renameText) }
            SmallLinkText(text = "重命名", onClick = renameProduct)
            val hideProduct = HideProductConfirm(viewModel, productName, confirm)
            SmallLinkText(text = "隐藏", onClick = hideProduct)
        } else {
            // Unlike hiding, showing also receives the fee list and the config view model.
            val showProduct = ProductShownConfirm(fees, configViewModel, viewModel, productName, confirm)
            SmallLinkText(text = "显示", onClick = showProduct)
        }
        // The delete link appears in both states, but only when no fee is a process. Any process
        // fee removes it, and an empty fee list still shows it.
        if (fees.any { it.isProcess }.not()) {
            val deleteProduct = DeleteProductConfirm(viewModel, productName, confirm)
            SmallLinkText(text = "删除", color = DeleteColor, onClick = deleteProduct)
        }
    }
    // Fee items are emitted outside the header Row, in list order, so they stack in whatever
    // layout contains this composable.
    for (fee in fees) {
        TimeworkProductFeeItemView(viewModel, fee, config)
    }
    // Visibility is read from configViewModel.editItem rather than from the config parameter.
    if (active && configViewModel.editItem.pieceProcessEnabled) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
            val addProcess = AddProductAction(productName, viewModel)
            Text(text = "+ 添加工序", fontSize = 13.sp, color = ThemeColor, modifier = Modifier.tap(addProcess))
        }
    }
}
