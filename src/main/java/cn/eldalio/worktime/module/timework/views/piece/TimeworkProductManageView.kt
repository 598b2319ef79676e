/*
 * Builds a Compose screen for managing piece-rate products and their processes, reading grouped
 * fee rows from TimeworkProductFeeViewModel and the single piece config from
 * TimeworkAppConfigViewModel. Add, edit and add-process actions all go through the same three
 * fields on the fee view model: editItem, editAsProcess and formType. Whenever formType is add or
 * update, the page shows the edit dialog, and dismissing it calls resetForm. Rename, sort, confirm
 * and filter state live in local MutableState holders, and each dialog shows while its holder is
 * non-null or true. The free-tier product limit sets AppSettingViewModel.formType to "vip", which
 * makes the page render VipView.
 */
package cn.eldalio.worktime.module.timework.views.piece

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.setting.vip.VipView
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.model.TimeworkProductFee
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.PIECE_FREE_PRODUCT_LIMIT
import cn.eldalio.worktime.module.timework.vm.TimeworkProductFeeViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SegmentPickerView
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SortDialogView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.component.nav.PageWithFooterView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.component.nav.TagView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.BiometricTool
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.LinkText
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.util.radius
import cn.eldalio.worktime.vm.AppSettingViewModel

/**
 * 产品管理页。
 *
 * 页面自己的状态（筛选、设置面板、排序等）放在本地 remember 里，
 * 持久化的数据由 TimeworkProductFeeViewModel / TimeworkAppConfigViewModel 各自维护。
 */
@Composable
fun TimeworkProductManageView(navHostController: NavHostController) {
    // Both view models are asked to reload from the composable body, so the call repeats on every
    // recomposition; what a repeated call costs depends on tryReload itself.
    val VMO = hiltViewModel<TimeworkProductFeeViewModel>()
    VMO.tryReload()

    val appConfigVMO = hiltViewModel<TimeworkAppConfigViewModel>()
    appConfigVMO.tryReload()

    val VMOASO = hiltViewModel<AppSettingViewModel>()

    val filterStatusV = remember { mutableStateOf("active") }// active=使用中 / hidden=已隐藏
    val openSettingV = remember { mutableStateOf(false) }   // 设置面板是否手动展开

    // 进入页面时的计件开关状态，只记录一次
    val enabledV = remember { mutableStateOf<Boolean?>(null) }
    // The effect is keyed on uuid and gmtCreate so it runs again once the config row arrives, but
    // the null check lets it copy pieceEnabled only the first time a non-empty uuid is seen. For
    // example, if a user enters with pieceEnabled false, enabled stays false after they switch it
    // on, so the settings panel does not vanish under their finger.
    LaunchedEffect(appConfigVMO.editItem.uuid, appConfigVMO.editItem.gmtCreate) {
        if (enabledV.value == null && appConfigVMO.editItem.uuid != "") {
            enabledV.value = appConfigVMO.editItem.pieceEnabled
        }
    }
    // Until the config loads, enabledV is null and this falls back to true, which keeps the
    // settings panel hidden and the icon tertiary during loading.
    val enabled = enabledV.value ?: true

    val renameGroupV = remember { mutableStateOf<String?>(null) }
    val renameTextV = remember { mutableStateOf("") }
    val sortProductListV = remember { mutableStateOf<String?>(null) }
    val openProductSelectV = remember { mutableStateOf(false) }
    val confirmSV = remember { mutableStateOf<PieceConfirm?>(null) }

    // 单一配置项(上下文)
    val config = appConfigVMO.editItem
    // 过滤: 按状态
    val isActive = filterStatusV.value == "active"
    // Each entry pairs a group name with its fee rows, as the destructuring below and the
    // .first/.second lookups show; the flag picks shown or hidden rows.
    val productList = VMO.productGroups(isActive)

    // This may be null, and the VIP page below is only rendered when an activity was found.
    val activity = BiometricTool.findActivity(LocalContext.current)

    // The icon is primary exactly when the settings panel is visible, because the panel's
    // condition is the negation of this one.
    PageWithFooterView(navHostController, "产品管理", rightContent = {
        val color = if (!openSettingV.value && enabled) MaterialTheme.colorScheme.tertiary else MaterialTheme.colorScheme.primary
        IconView(0xf0e4, color = color, modifier = Modifier.tap(TimeworkProductSettingToggle(openSettingV)))
    }, bottomContent = {
        LongOkButton("添加产品", onClick = TimeworkProductOpenAdd(VMO, VMOASO))
    }) {
        // 进入时未开启计件，或手动展开时，显示设置
        if (!enabled || openSettingV.value) {
            SettingGroupView {
                // The switches read the live config values, while the panel's visibility uses the
                // snapshot taken on entry.
                SwitchItemView("开启计件", value = config.pieceEnabled, onCheckedChange = TimeworkPieceSwitchChanged(appConfigVMO, VMOASO))
                SwitchItemView("工序管理", value = config.pieceProcessEnabled, onCheckedChange = TimeworkProductProcessSwitchChanged(VMO, VMOASO, appConfigVMO))
            }
        }
        // 使用说明，仅在开启计件时展示
        if (config.pieceEnabled) {
            Text(
                text = "使用说明:工序计件是同一个产品分几道工序，每道工序单独计价，比如做衣服分「裁剪 3 元、缝纫 8 元、熨烫 2 元」；工序留空就是按件计价，打卡时直接选产品填数量",
                color = MaterialTheme.colorScheme.tertiary,
                fontSize = 12.sp,
                lineHeight = 18.sp,
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 10.dp)
            )
        }
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.Center) {
            // Switching the segment changes isActive, which re-queries productGroups with the
            // other shown state.
            SegmentPickerView(filterStatusV.value, options = listOf(SelectDO("正在使用", "active"), SelectDO("已隐藏", "hidden")), onChange = PieceFilterChange(filterStatusV))
        }

        if (productList.isEmpty()) {
            Box(modifier = Modifier.padding(top = 30.dp), contentAlignment = Alignment.TopStart) {
                // The empty message depends on the filter, because an empty hidden list is normal
                // while an empty active list needs a prompt to add.
                EmptyDataView(ifv(isActive, "还没有产品，点下方「添加产品」开始", "没有隐藏的产品"))
            }
        } else {
            productList.forEach { (groupName, fees) ->
                SettingGroupView {
                    // Every group header receives the shared dialog holders, so the rename, sort
                    // and confirm dialogs below are opened from inside the group.
                    ProductFeeHeader(groupName, fees, isActive, sortProductListV, renameGroupV, renameTextV, VMO, confirmSV, config, appConfigVMO)
                }
                Blank(10.dp)
            }
            // Product sorting is offered only in the active view and only when there are at least
            // two groups to reorder.
            if (isActive && productList.size > 1) {
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.Center) {
                    // 样式为次要链接，小号显示
                    SmallLinkText("产品排序", color = themeColor, onClick = ShowProductSortClick(openProductSelectV))
                }
            }
        }

        Text(
            text = "工序留空就是按件计价的产品项；打卡时在「记账方式-计件」里选择",
            color = MaterialTheme.colorScheme.tertiary,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 10.dp)
        )
        // 产品/工序 添加或编辑 弹框
        if (VMO.formType.isAdd() || VMO.formType.isUpdate()) {
            // The edit dialog is driven purely by VMO.formType, so any caller that sets editItem,
            // editAsProcess and then formType opens it.
            TimeworkProductFeeEditDialog(VMO, appConfigVMO, onNeedVip = OpenVipForm(VMOASO))
        }
        // 产品重命名 弹框
        if (renameGroupV.value != null) {
            // The dialog stays open while renameGroupV holds the old group name, and that name is
            // what ConfirmRename receives along with the new text.
            BottomDialogView("重命名产品", height = 220.dp, onDismiss = ClearRenameFrom(renameGroupV)) {
                InputItemView("产品名称", value = renameTextV.value, onChange = RenameTextChanged(renameTextV))
                Blank(10.dp)
                LongOkButton("保存", onClick = ConfirmRename(VMO, renameGroupV, renameTextV))
            }
        }

        // 工序排序 弹框
        if (sortProductListV.value != null) {
            // The lookup always searches active groups, whatever filter is selected, and falls
            // back to an empty list when the stored name matches no group.
            val fees = VMO.productGroups(true).find { it.first == sortProductListV.value }?.second ?: emptyList()
            SortDialogView(
                "「${sortProductListV.value}」工序排序",
                fees.map { SelectDO(it.priceDesc(), it.uuid) },
                onSort = TimeworkProductSortApply(VMO, sortProductListV),
                onDismiss = TimeworkProductSortClear(sortProductListV)
            )
        }
        // 产品排序 弹框
        if (openProductSelectV.value) {
            SortDialogView(
                "产品排序",
                productList.map { SelectDO(it.first, it.first) },
                onSort = TimeworkProductSortSheetApply(VMO, openProductSelectV),
                onDismiss = TimeworkProductSortSheetClose(openProductSelectV)
            )
        }
        // The value is read into a local once so that the null check and the field reads use the
        // same object.
        val confirmShark = confirmSV.value
        if (confirmShark != null) {
            PieceConfirmDialog(message = confirmShark.message, okText = confirmShark.okText, onOk = TimeworkPieceConfirmOk(confirmSV), onDismiss = TimeworkPieceConfirmClose(confirmSV))
        }
        // openAddProduct sets this form when the free limit is hit.
        if (VMOASO.formType.isForm("vip")) {
            if (activity != null) {
                VipView(VMOASO, activity, navHostController)
            }
        }
    }
}

/**
 * 单条产品/工序行。
 */
@Composable
internal fun TimeworkProductFeeItemView(VMO: TimeworkProductFeeViewModel, fee: TimeworkProductFee, config: TimeworkAppConfigDTO) {
    val VMOASO = hiltViewModel<AppSettingViewModel>()
    // Each row keeps its own confirm state, so a delete prompt is tied to the row that raised it
    // and is drawn inside that row's Column.
    val confirmSV = remember { mutableStateOf<PieceConfirm?>(null) }

    Column {
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Process rows get a tinted badge with the process name before the price; plain
            // per-piece rows show only the price.
            if (fee.isProcess) {
                Text(
                    text = fee.processName,
                    color = themeColor,
                    fontSize = 11.sp,
                    modifier = Modifier.background(themeColor.copy(alpha = 0.15f)).radius(4.dp).padding(horizontal = 6.dp, vertical = 2.dp)
                )
                Blank(8.dp)
            }
            Text(text = fee.priceDesc(), fontSize = 14.sp)
            // 隐藏的标识
            if (!fee.shown) {
                Blank(6.dp)
                TagView("已隐藏")
            }
            // The weighted spacer pushes the action buttons to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            // 仅开启「工序管理」后才显示加工序按钮
            if (config.pieceProcessEnabled) {
                // Copies the current row but clears processName, ordinal, uuid and remark. The new
                // process keeps this productName and price, and the empty uuid makes it a new row,
                // not an edit of this one.
                FeeActionButton(0xecd5, themeColor, onClick = {
                    VMO.editItem = fee.copy(processName = "", ordinal = 0L, uuid = "", remark = "")
                    VMO.editAsProcess = true
                    VMO.formType = FormType.add()
                })
            }
            // Editing hands over the row itself, and editAsProcess follows the row's own isProcess
            // flag.
            FeeActionButton(0xefe0, MaterialTheme.colorScheme.primary, onClick = {
                VMO.editItem = fee
                VMO.editAsProcess = fee.isProcess
                VMO.formType = FormType.edit()
            })
            // A uuid missing from refCountMap counts as zero references, so the row can be deleted
            // after confirmation; any positive count only shows a toast.
            FeeActionButton(0xec2a, deleteColor, onClick = {
                val refCount = VMO.refCountMap[fee.uuid] ?: 0
                // 被打卡引用的工序/产品不允许删除
                if (refCount > 0) VMOASO.toast("该工序/产品已被打卡使用，不能删除，建议隐藏")
                else confirmSV.value = PieceConfirm(message = "删除后无法找回，还要继续吗？", onOk = TimeworkProductFeeDelete(VMO, fee))
            })
        }
        val confirmShark = confirmSV.value
        if (confirmShark != null) {
            PieceConfirmDialog(message = confirmShark.message, okText = confirmShark.okText, onOk = TimeworkPieceConfirmOk(confirmSV), onDismiss = TimeworkPieceConfirmClose(confirmSV))
        }
    }
}

@Composable
private fun FeeActionButton(icon: Int, color: Color, onClick: () -> Unit) {
    // The tap modifier sits on the whole 38×30 tile, so the tap target is larger than the 12sp
    // icon.
    Box(modifier = Modifier.size(width = 38.dp, height = 30.dp).background(MaterialTheme.colorScheme.surfaceVariant).radius(6.dp).tap(onClick), contentAlignment = Alignment.Center) {
        IconView(icon, 12.sp, color)
    }
}

/**
 * 产品/工序的添加或编辑弹框。
 */
@Composable
private fun TimeworkProductFeeEditDialog(VMO: TimeworkProductFeeViewModel, appConfigVMO: TimeworkAppConfigViewModel, onNeedVip: () -> Unit) {
    val editItem = VMO.editItem
    val showProcess = appConfigVMO.editItem.pieceProcessEnabled
    // When adding, the kind comes from editAsProcess, because a fresh row carries no process name
    // yet; when editing, it comes from the row. For example, the add-process button sets the flag
    // to true and the title becomes 添加工序.
    val asProcess = ifv(VMO.formType.isAdd(), VMO.editAsProcess, editItem.isProcess)
    val title = ifv(VMO.formType.isAdd(), "添加", "编辑")
    val titleDesc = ifv(asProcess, "工序", "产品")
    // Dismissing without saving calls resetForm, which is expected to clear formType and close
    // this dialog.
    BottomDialogView("$title$titleDesc", height = 400.dp, onDismiss = {
        VMO.resetForm()
    }) {
        InputItemView("产品名称", value = editItem.productName, onChange = TimeworkProductFeeNameChange(VMO, editItem))
        // The process-name field only appears with process management on; otherwise rows are saved
        // with whatever processName editItem already holds.
        if (showProcess) {
            InputItemView("工序名称(选填)", value = editItem.processName, onChange = TimeworkProductFeeProcessChange(VMO, editItem))
            Text(text = "工序留空就是按件计价的产品项；填了工序名就按工序计价", color = MaterialTheme.colorScheme.tertiary, fontSize = 12.sp, lineHeight = 17.sp, modifier = Modifier.padding(horizontal = 15.dp))
        }
        // A price of zero or less shows an empty field rather than 0.0, so the user types into a
        // blank input.
        val priceText = if (editItem.price <= 0.0) "" else editItem.price.toString()
        InputNumberView("单价", isFloat = true, value = priceText, onValueChange = TimeworkProductFeePriceChange(VMO, editItem), unitName = if (editItem.isProcess) "元/工序" else "元/件")
        Blank(10.dp)
        // onNeedVip lets the save path open the VIP page through AppSettingViewModel, in the same
        // way the page does.
        LongOkButton("保存", onClick = TimeworkProductFeeSave(VMO, onNeedVip))
    }
}

/**
 * 二次确认弹框。
 */
@Composable
private fun PieceConfirmDialog(message: String, okText: String = "确定", onOk: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside the dialog calls onDismiss, the same as pressing 取消.
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        LinkText(okText, 5.dp, 16.sp, themeColor, onOk)
    }, dismissButton = {
        LinkText("取消", 5.dp, 16.sp, MaterialTheme.colorScheme.tertiary, onDismiss)
    }, title = {
        Text(text = "提示")
    }, text = {
        Text(text = message, fontSize = 14.sp)
    })
}

/**
 * Only productName is set on the new row, so every other field keeps its TimeworkProductFee
 * default; setting formType last makes the page show the dialog.
 */
internal fun openAdd(VMO: TimeworkProductFeeViewModel, productName: String = "", asProcess: Boolean = false) {
    VMO.editItem = TimeworkProductFee(productName)
    VMO.editAsProcess = asProcess
    VMO.formType = FormType.add()
}

/**
 * 新建产品：非会员且产品（按名称去重）已达 PIECE_FREE_PRODUCT_LIMIT 个时，提示并打开会员页。
 */
internal fun openAddProduct(VMO: TimeworkProductFeeViewModel, VMOASO: AppSettingViewModel) {
    // datalist can hold several rows for one product (one per process), so the limit counts
    // distinct product names, not rows. Adding a process to an existing name never trips it.
    val productNameList = VMO.datalist.map { it.productName }.distinct()
    // For example, rows (A, cutting), (A, sewing) and (B, no process) give the names [A, B], so
    // the count is 2.
    if (productNameList.size >= PIECE_FREE_PRODUCT_LIMIT && !VMOASO.isVip()) {
        VMOASO.toast("免费用户最多创建${PIECE_FREE_PRODUCT_LIMIT}个产品，升级会员可解除限制")
        // Setting this form makes the page render VipView, and the early return keeps the add
        // dialog closed.
        VMOASO.formType = FormType("vip")
        return
    }
    openAdd(VMO)
}

/**
 * These setters and getters only read or write MutableState.value, and each write recomposes
 * whatever reads that state.
 */
internal fun setConfirm(confirm: MutableState<PieceConfirm?>, value: PieceConfirm?) {
    confirm.value = value
}

internal fun setRenameFrom(renameFrom: MutableState<String?>, value: String?) {
    renameFrom.value = value
}

internal fun MutableState<String?>.getRenameFrom(): String? = value

internal fun setRenameText(renameText: MutableState<String>, value: String) {
    renameText.value = value
}

internal fun MutableState<String>.getRenameText(): String = value

internal fun setFeeSortGroup(feeSortGroup: MutableState<String?>, value: String?) {
    feeSortGroup.value = value
}

internal fun setPieceFilter(pieceFilter: MutableState<String>, value: String) {
    pieceFilter.value = value
}

internal fun setShowProductSort(showProductSort: MutableState<Boolean>, value: Boolean) {
    showProductSort.value = value
}
