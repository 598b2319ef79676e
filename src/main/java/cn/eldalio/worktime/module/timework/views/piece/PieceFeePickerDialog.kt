/*
 * Two Compose dialogs let the user pick fees from a list of TimeworkProductFee. Fees are grouped
 * by productName in a left column, and the fees of the focused product appear in a right column.
 * PieceFeePickerDialog holds one pending uuid and passes it to onSelect only when 确定 is tapped.
 * PieceFeeMultiPickerDialog seeds a SnapshotStateList of uuids from a "^"-joined value and changes
 * it through toggleFee and toggleProduct. On confirm it returns the uuids in group order. Both
 * dialogs call onDismiss after confirming, and both use the size constants below so their layouts
 * match.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.ui.theme.themeColor

/**
 * Fixed width of the product column in both dialogs; the fee column gets the remaining width
 * through weight(1f).
 */
private val leftW: Dp = 130.dp
/**
 * Shared height of product rows and fee rows, so the two columns line up row for row.
 */
private val rowH: Dp = 50.dp
private val feeIndent: Dp = 20.dp     // 费用名缩进，层级感

/**
 * 计件费用选择弹窗（单选）：左列产品（可点击）、右列费用（点击选中）。
 * onSelect 返回选中费用的 uuid。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PieceFeePickerDialog(
    title: String = "选择计件产品",
    fees: List<TimeworkProductFee>,
    value: String,
    showProcess: Boolean,
    onDismiss: () -> Unit,
    onSelect: (uuid: String) -> Unit,
    onManage: () -> Unit,
) {
    // groupBy keeps product names in the order they first appear in fees, and each group is then
    // sorted by ordinal. Example: fees A(X, ordinal 2), C(Y), B(X, ordinal 1) give [(X,[B,A]),
    // (Y,[C])]. This is rebuilt only when a different fees instance is passed.
    val groups = remember(fees) {
        fees.groupBy { it.productName }
            .map { (name, list) -> name to list.sortedBy { it.ordinal } }
    }
    // Product whose fees fill the right column. It is empty until the effect below runs, so the
    // first frame shows the "无产品" placeholder.
    var selectedProduct by remember { mutableStateOf("") }
    // Pending choice kept inside the dialog; the caller sees nothing until 确定 is tapped.
    var chooseValue by remember { mutableStateOf("") }

    // Keyed on Unit, so this runs once when the dialog enters composition; later changes to value
    // or fees do not reset the pending state.
    LaunchedEffect(Unit) {
        chooseValue = value
        // 默认定位到当前已选费用所在产品，否则第一个产品
        val hit = groups.flatMap { it.second }.firstOrNull { it.uuid == chooseValue }
        // A matching uuid only moves focus to its product and keeps the caller's choice.
        if (hit != null) selectedProduct = hit.productName
        else {
            // With no fees at all, both states stay empty.
            selectedProduct = groups.firstOrNull()?.first ?: ""
            // An unknown or empty value is replaced by the first fee of the first product.
            // Example: value "" with groups [(X,[B,A])] gives selectedProduct X and chooseValue
            // B.uuid, so confirming at once returns B.
            chooseValue = groups.firstOrNull()?.second?.firstOrNull()?.uuid ?: ""
        }
    }

    // Read on every recomposition; a product name with no group gives an empty list instead of
    // null.
    val currentFees = groups.find { it.first == selectedProduct }?.second.orEmpty()

    // usePlatformDefaultWidth = false removes the platform's dialog width limit, so the
    // fillMaxWidth column below decides the width.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.clip(RoundedCornerShape(20.dp)),
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // 标题栏：左 产品管理 / 中 标题 / 右 关闭
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Calls onManage without onDismiss, so whether the dialog stays open is left to
                // the caller.
                Text("产品管理", color = themeColor, fontSize = 15.sp, modifier = Modifier.clickable(onClick = onManage))
                Text(title, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Text("关闭", color = Color.Gray, fontSize = 15.sp, modifier = Modifier.clickable(onClick = onDismiss))
            }
            Box(Modifier.fillMaxWidth().padding(top = 8.dp).height(1.dp).background(MaterialTheme.colorScheme.surfaceVariant))

            // 内容：左产品列 | 右费用列
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 380.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // 左：产品列（可滚动）
                Column(
                    Modifier
                        .width(leftW)
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState()),
                ) {
                    // Rows follow the group order built above; the fee list of each group is not
                    // needed for drawing here.
                    groups.forEach { (prod, _) ->
                        val active = selectedProduct == prod
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(rowH)
                                .background(if (active) themeColor.copy(alpha = 0.12f) else Color.Transparent)
                                .clickable {
                                    // Moving focus also moves the pending choice to that product's
                                    // first fee, so the highlighted fee always sits in the visible
                                    // column.
                                    selectedProduct = prod
                                    // If the group has no first fee, the previous choice is kept
                                    // instead of being cleared.
                                    chooseValue = groups.find { it.first == prod }?.second?.firstOrNull()?.uuid ?: chooseValue
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The accent bar is drawn transparent when inactive, so it still takes
                            // its 3dp and product names stay aligned.
                            Box(Modifier.width(3.dp).height(20.dp).background(if (active) themeColor else Color.Transparent))
                            Text(
                                prod, fontSize = 15.sp, maxLines = 1,
                                color = if (active) themeColor else MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                                modifier = Modifier.padding(horizontal = 9.dp),
                            )
                        }
                    }
                }
                Box(Modifier.width(1.dp).fillMaxHeight().background(MaterialTheme.colorScheme.surfaceVariant))
                // 右：费用列（可滚动）
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState()),
                ) {
                    // Empty only when selectedProduct matches no group, as on the first frame or
                    // when fees is empty.
                    if (currentFees.isEmpty()) {
                        Text(
                            "无产品", color = Color.Gray, fontSize = 13.sp,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 50.dp),
                        )
                    } else {
                        currentFees.forEach { f ->
                            val active = chooseValue == f.uuid
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .height(rowH)
                                    .background(if (active) themeColor.copy(alpha = 0.12f) else Color.Transparent)
                                    .clickable { chooseValue = f.uuid }
                                    .padding(start = feeIndent, end = 12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // When showProcess is false, only the price is shown, and without
                                // the weighted spacer it sits right after the indent instead of at
                                // the row's end.
                                if (showProcess) {
                                    Text(
                                        f.displayName(), fontSize = 14.sp,
                                        color = if (active) themeColor else MaterialTheme.colorScheme.onSurface,
                                        fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                                    )
                                    Spacer(Modifier.weight(1f))
                                }
                                Text(f.priceDesc(), fontSize = 14.sp, color = Color.Gray, maxLines = 1)
                                // The checkmark follows chooseValue, so at most one fee row shows
                                // it.
                                if (active) {
                                    Spacer(Modifier.width(6.dp))
                                    Text("✓", color = themeColor, fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.surfaceVariant))
            // 底：取消 | 确定（均分 + 竖分隔）
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // Cancel, like 关闭 and an outside dismiss, only calls onDismiss, so the pending
                // choice is dropped.
                Text(
                    "取消", color = themeColor, fontSize = 15.sp, textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f).clickable(onClick = onDismiss).padding(vertical = 13.dp),
                )
                Box(Modifier.width(1.dp).height(24.dp).background(MaterialTheme.colorScheme.surfaceVariant))
                Text(
                    "确定", color = themeColor, fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f).clickable { onSelect(chooseValue); onDismiss() }.padding(vertical = 13.dp),
                )
            }
        }
    }
}

/**
 * 产品多选：左列产品（点击定位，右侧联动展示 + 方形勾选框，勾选=选中该产品下全部费用），
 * 右列费用（在当前产品下多选）。品牌色。value 为 "^" 拼接的费用 uuid，onConfirm 返回选中费用 uuid 列表。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PieceFeeMultiPickerDialog(
    title: String = "选择产品",
    fees: List<TimeworkProductFee>,
    value: String,
    onDismiss: () -> Unit,
    onConfirm: (uuids: List<String>) -> Unit,
) {
    // Same grouping as the single picker: first-seen product order, fees sorted by ordinal.
    val groups = remember(fees) {
        fees.groupBy { it.productName }
            .map { (name, list) -> name to list.sortedBy { it.ordinal } }
    }
    // Holds uuids across all products, not only the focused one, in the order they were added;
    // confirm puts them back into group order.
    val selected = remember { mutableStateListOf<String>() }   // 已选费用 uuid
    var focusProduct by remember { mutableStateOf("") }        // 右侧联动产品

    LaunchedEffect(Unit) {
        // Empty pieces are dropped, so "" gives no selection and "a^^b" gives [a, b]. Uuids that
        // match no fee are kept here and only removed on confirm.
        selected.addAll(value.split("^").filter { it.isNotEmpty() })
        // 默认定位到已选所在产品，否则第一个产品
        focusProduct = groups.find { g -> g.second.any { it.uuid in selected } }?.first
            ?: groups.firstOrNull()?.first ?: ""
    }

    // Fees of the focused product, or an empty list while focusProduct matches no group.
    val currentFees = groups.find { it.first == focusProduct }?.second.orEmpty()

    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.clip(RoundedCornerShape(20.dp)),
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surface),
        ) {
            // 标题栏：左 标题 / 右 关闭
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                Text("关闭", color = Color.Gray, fontSize = 15.sp, modifier = Modifier.clickable(onClick = onDismiss))
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.surfaceVariant))

            Row(
                Modifier.fillMaxWidth().heightIn(max = 380.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // 左：产品列（点击定位 + 产品级勾选）
                Column(
                    Modifier.width(leftW).fillMaxHeight().verticalScroll(rememberScrollState()),
                ) {
                    // Each row gets the whole fee list of its product, so it can work out the tick
                    // state without another lookup.
                    groups.forEach { (prod, prodFees) ->
                        val active = focusProduct == prod
                        // The isNotEmpty check stops an empty product from showing as fully
                        // ticked; the same test in toggleProduct keeps the box and the toggle in
                        // agreement.
                        val allSel = prodFees.isNotEmpty() && prodFees.all { it.uuid in selected }
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .height(rowH)
                                .background(if (active) themeColor.copy(alpha = 0.12f) else Color.Transparent)
                                .clickable { focusProduct = prod },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The square box has its own clickable, nested inside the row's.
                            // Tapping the box toggles every fee of that product, while tapping
                            // elsewhere on the row only changes focus.
                            Box(
                                Modifier
                                    .padding(start = 9.dp)
                                    .size(18.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(if (allSel) themeColor else Color.Transparent)
                                    .border(1.dp, if (allSel) themeColor else MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp))
                                    .clickable { toggleProduct(groups, selected, prod) },
                                contentAlignment = Alignment.Center,
                            ) { if (allSel) Text("✓", color = Color.White, fontSize = 12.sp) }
                            Text(
                                prod, fontSize = 15.sp, maxLines = 1,
                                color = if (active) themeColor else MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                                modifier = Modifier.padding(horizontal = 6.dp),
                            )
                        }
                    }
                }
                Box(Modifier.width(1.dp).fillMaxHeight().background(MaterialTheme.colorScheme.surfaceVariant))
                // 右：当前产品下费用（多选）
                Column(
                    Modifier.weight(1f).fillMaxHeight().verticalScroll(rememberScrollState()),
                ) {
                    // Shown when no product is focused, for example on the first frame or when
                    // fees is empty.
                    if (currentFees.isEmpty()) {
                        Text("无产品", color = Color.Gray, fontSize = 13.sp,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 50.dp))
                    } else {
                        currentFees.forEach { f ->
                            val chosen = selected.contains(f.uuid)
                            // Each fee row toggles only its own uuid; the product box in the left
                            // column redraws from the same list, so it ticks once every fee is
                            // chosen.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .height(rowH)
                                    .background(if (chosen) themeColor.copy(alpha = 0.12f) else Color.Transparent)
                                    .clickable { toggleFee(selected, f.uuid) }
                                    .padding(start = feeIndent, end = 12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Unlike the single picker, the fee name is always shown here;
                                // there is no showProcess switch.
                                Text(
                                    f.displayName(), fontSize = 14.sp,
                                    color = if (chosen) themeColor else MaterialTheme.colorScheme.onSurface,
                                    fontWeight = if (chosen) FontWeight.Bold else FontWeight.Normal,
                                )
                                Spacer(Modifier.weight(1f))
                                Text(f.priceDesc(), fontSize = 14.sp, color = Color.Gray, maxLines = 1)
                                // Checkmark for a chosen fee, drawn after the price.
                                if (chosen) { Spacer(Modifier.width(6.dp)); Text("✓", color = themeColor, fontSize = 12.sp) }
                            }
                        }
                    }
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colorScheme.surfaceVariant))
            // 底：取消 | 确定
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "取消", color = themeColor, fontSize = 15.sp, textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f).clickable(onClick = onDismiss).padding(vertical = 13.dp),
                )
                Box(Modifier.width(1.dp).height(24.dp).background(MaterialTheme.colorScheme.surfaceVariant))
                Text(
                    "确定", color = themeColor, fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            // Copies the state list so the filter below reads a plain list.
                            val sel = selected.toList()
                            // Output follows group order and then ordinal, not tap order. Unknown
                            // uuids are dropped. Example: groups [(X,[B,A]), (Y,[C])] and selected
                            // [C, A, stale] give [A, C].
                            onConfirm(groups.flatMap { it.second }.map { it.uuid }.filter { it in sel })
                            onDismiss()
                        }
                        .padding(vertical = 13.dp),
                )
            }
        }
    }
}

/**
 * Removes the uuid when present and adds it at the end when absent. Since the list is snapshot
 * state, rows that read it recompose.
 */
internal fun toggleFee(list: androidx.compose.runtime.snapshots.SnapshotStateList<String>, uuid: String) {
    if (list.contains(uuid)) list.remove(uuid) else list.add(uuid)
}

/**
 * Toggles a whole product. If every fee is already selected, all of them are removed; otherwise
 * the missing ones are added, so a partly selected product becomes fully selected. Example: X has
 * [B, A] and the list is [A]; one call gives [A, B], a second call gives []. Fees of other
 * products are left alone.
 */
internal fun toggleProduct(
    groups: List<Pair<String, List<TimeworkProductFee>>>,
    list: androidx.compose.runtime.snapshots.SnapshotStateList<String>,
    product: String,
) {
    // A product name that is not in groups leaves the list unchanged.
    val fees = groups.find { it.first == product }?.second ?: return
    // Uses the same test as the tick box in the dialog, so a tap always flips what the box shows.
    val allSel = fees.isNotEmpty() && fees.all { it.uuid in list }
    fees.forEach { f ->
        if (allSel) list.remove(f.uuid)
        else if (!list.contains(f.uuid)) list.add(f.uuid)
    }
}
