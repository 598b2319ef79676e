/*
 * Renders the home button settings as two groups of controls bound to viewModel.editItem. Each
 * control supplies only a copy-transform for its own field. buttonDisplayControlContentChange
 * applies that transform to editItem and then calls the caller's onChanged, so saving or any other
 * reaction is left to the caller.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.SegmentItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectUtil

// 浮动按钮：打卡 补贴 扣款 菜单 关闭
private val FAB_MODES = SelectUtil.initValues("打卡", "sign", "补贴", "award", "扣款", "fine", "菜单", "menu", "关闭", "off")

/** 首页按钮的显示控制 */
@Composable
fun ButtonDisplayControlContent(viewModel: TimeworkAppConfigViewModel, padding: Dp, onChanged: () -> Unit) {
    // This is a snapshot used only for the displayed values; every change lambda below copies from
    // viewModel.editItem at the moment it is called.
    val item = viewModel.editItem
    // Shared wrapper, so a control passes only its field change, for example
    // it.copy(hideSignButton = true).
    val change = { update: (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO ->
        buttonDisplayControlContentChange(viewModel, onChanged, update)
    }
    GroupView {
        SegmentItemView("浮动按钮", value = item.homeFabMode, options = FAB_MODES) { mode ->
            change { it.copy(homeFabMode = mode) }
        }
        SwitchItemView("隐藏打卡按钮", item.hideSignButton) { v -> change { it.copy(hideSignButton = v) } }
        SwitchItemView("隐藏补贴按钮", item.hideAwardButton) { v -> change { it.copy(hideAwardButton = v) } }
        SwitchItemView("隐藏扣款按钮", item.hideFineButton) { v -> change { it.copy(hideFineButton = v) } }
        SwitchItemView("隐藏班次按钮", item.hideShiftButton) { v -> change { it.copy(hideShiftButton = v) } }
        SwitchItemView("隐藏批量打卡", item.hideBatchAddButton) { v -> change { it.copy(hideBatchAddButton = v) } }
        SwitchItemView("隐藏批量结算", item.hideSettleButton) { v -> change { it.copy(hideSettleButton = v) } }
        SwitchItemView("隐藏迁移数据", item.hideMigrateButton) { v -> change { it.copy(hideMigrateButton = v) } }
        SwitchItemView("隐藏数据导出", item.hideExportButton) { v -> change { it.copy(hideExportButton = v) } }
    }
    // Separates the button visibility group from the quick-sign and bubble group.
    Blank(padding)
    GroupView {
        SwitchItemView("快捷打卡放在底部", item.homeQuickSignAtBottom) { v -> change { it.copy(homeQuickSignAtBottom = v) } }
        SwitchItemView("快捷打卡显示详情", item.homeQuickSignDetail) { v -> change { it.copy(homeQuickSignDetail = v) } }
        SwitchItemView("显示备注气泡", item.homeRemarkBubble) { v -> change { it.copy(homeRemarkBubble = v) } }
    }
}

/** 改一项首页按钮配置，再通知外层 */
internal fun buttonDisplayControlContentChange(
    viewModel: TimeworkAppConfigViewModel,
    onChanged: () -> Unit,
    update: (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO,
) {
    // The transform reads the current editItem, not the composition snapshot, so two quick edits
    // stack instead of the second overwriting the first. onChanged runs only after the new value
    // is set.
    viewModel.editItem = update(viewModel.editItem)
    onChanged()
}
