/*
 * Shows the home statistics settings inside a bottom dialog. The sheet gets the config view model,
 * calls tryReload, and renders the shared content with zero spacing under the preview. That
 * content previews viewModel.editItem and hands the custom-metric link to the caller. Each switch
 * change replaces editItem and then runs the change callback, which here calls justSave.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.eldalio.worktime.module.timework.views.home.HomeStatPreview
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.util.Blank

/** 首页统计设置弹层（点首页统计卡片打开） */
@Composable
fun BottomHomeStatConfigView(onDismiss: () -> Unit, onConfigureCustom: () -> Unit) {
    val viewModel = hiltViewModel<TimeworkAppConfigViewModel>()
    // Called directly in the composable body, so it runs on every recomposition of the sheet, not
    // once.
    viewModel.tryReload()
    BottomDialogView(title = "首页统计", onDismiss = onDismiss) {
        HomeStatConfigContent(viewModel, 0.dp, OpenCustomConfigAction(onConfigureCustom)) {
            viewModel.justSave()
        }
    }
}

/** 首页统计：预览、个性化指标入口与展示方式 */
@Composable
fun HomeStatConfigContent(
    viewModel: TimeworkAppConfigViewModel,
    padding: Dp,
    onOpenCustomConfig: () -> Unit,
    onChanged: () -> Unit,
) {
    HomeStatPreview(viewModel.editItem)
    Blank(padding)
    GroupView {
        LinkItemView("设置个性化指标", onOpenCustomConfig)
        SwitchItemView("个性化指标单独展示", viewModel.editItem.homeCustomStatSeparate) {
            // editItem is replaced before onChanged runs, so a save triggered by the callback sees
            // the new flag.
            viewModel.editItem = viewModel.editItem.copy(homeCustomStatSeparate = it)
            onChanged()
        }
    }
}
