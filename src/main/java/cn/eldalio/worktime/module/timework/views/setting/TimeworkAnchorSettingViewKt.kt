/*
 * Builds the settings screen for the anchor-style calendar view and saves each change to the
 * anchor calendar config as soon as it is made. Every switch, select and colour control builds a
 * modified copy of viewModel.editItem.anchorCalendarConfig and hands it to saveAnchorConfig. That
 * helper adjusts the copy, writes it back into editItem and calls justSave. The detail controls
 * and colour picker are only composed while mode is true, and the preview at the bottom reads the
 * same editItem config.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.dto.AnchorCalendarConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.ColorSelectItemView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.goBack

/**
 * The second string of each pair is the number given to copy(maxItems = value). It matches the
 * current setting through realMaxItems().toString().
 */
private val ANCHOR_MAX_ITEMS = SelectUtil.initValues(
    "1条","1",
    "2条","2",
    "3条","3",
    "4条","4",
    "5条","5",
    "6条","6",
    "7条","7",
    "8条","8",
)

/**
 * The selected value is compared with fontSize.toString(), so a stored font size other than 9, 11,
 * 13 or 15 matches none of these options.
 */
private val ANCHOR_FONT_SIZES = SelectUtil.initValues(
    "小","9",
    "中","11",
    "大","13",
    "特大","15",
)

@Composable
fun TimeworkAnchorSettingView(navHostController: NavHostController) {
    val viewModel = hiltViewModel<TimeworkAppConfigViewModel>()
    // Called directly in the composable body, so it runs on each recomposition before editItem is
    // read by the controls below.
    viewModel.tryReload()

    Scaffold {
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                HeaderView("主播模式配置", onBack = { goBack(navHostController) })

                Column(
                    Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp)
                ) {
                    GroupView { Text(text = "主播模式可以把工时日历切换成类似抖音/游戏“播单日程”的展示方式。") }
                    Blank(6.dp)

                    SettingGroupView {
                        SwitchItemView(
                            label = "开启主播模式",
                            value = viewModel.editItem.anchorCalendarConfig.mode
                        ) {
                            // first flag is always set, second one is the mode switch
                            saveAnchorConfig(viewModel) { c -> c.copy(true, it) }
                            // The toast appears only when the switch turns mode on. Turning it off
                            // saves silently.
                            if (it) viewModel.baseRepository.toast("已开启主播模式")
                        }
                        // Hiding these controls when mode is off does not reset their flags. The
                        // stored values stay as they were and show again when mode is turned back
                        // on.
                        if (viewModel.editItem.anchorCalendarConfig.mode) {
                            SwitchItemView(
                                label = "显示薪水名称",
                                value = viewModel.editItem.anchorCalendarConfig.showSalaryName
                            ) { saveAnchorConfig(viewModel) { c -> c.copy(showSalaryName = it) } }
                            SwitchItemView(
                                label = "显示开始时间",
                                value = viewModel.editItem.anchorCalendarConfig.showBeginTime
                            ) { saveAnchorConfig(viewModel) { c -> c.copy(showBeginTime = it) } }
                            SwitchItemView(
                                label = "显示结束时间",
                                value = viewModel.editItem.anchorCalendarConfig.showEndTime
                            ) { saveAnchorConfig(viewModel) { c -> c.copy(showEndTime = it) } }
                            SwitchItemView(
                                label = "显示时长",
                                value = viewModel.editItem.anchorCalendarConfig.showDuration
                            ) { saveAnchorConfig(viewModel) { c -> c.copy(showDuration = it) } }
                            SwitchItemView(
                                label = "显示金额",
                                value = viewModel.editItem.anchorCalendarConfig.showAmount
                            ) { saveAnchorConfig(viewModel) { c -> c.copy(showAmount = it) } }
                            SwitchItemView(
                                label = "显示单笔结算标记",
                                value = viewModel.editItem.anchorCalendarConfig.showSettleMark
                            ) { saveAnchorConfig(viewModel) { c -> c.copy(showSettleMark = it) } }

                            // Writes the option's string straight into maxItems. The shown value
                            // goes through realMaxItems() instead of reading the field directly.
                            SelectItemView(
                                label = "每天最多显示",
                                value = viewModel.editItem.anchorCalendarConfig.realMaxItems().toString(),
                                options = ANCHOR_MAX_ITEMS,
                                onValueChange = { value -> saveAnchorConfig(viewModel) { c -> c.copy(maxItems = value) } }
                            )
                            SelectItemView(
                                label = "事件字号",
                                value = viewModel.editItem.anchorCalendarConfig.fontSize.toString(),
                                options = ANCHOR_FONT_SIZES,
                                onValueChange = { value -> saveAnchorConfig(viewModel) { c -> c.copy(fontSize = value.toIntOrNull() ?: 11) } }
                            )
                        }
                    }

                    // The background colour group is shown only in mode. saveAnchorConfig still
                    // substitutes a default when bg is empty, whether or not this is visible.
                    if (viewModel.editItem.anchorCalendarConfig.mode) {
                        Blank(6.dp)
                        SettingGroupView {
                            ColorSelectItemView(
                                "默认背景色",
                                viewModel.editItem.anchorCalendarConfig.bg
                            ) { saveAnchorConfig(viewModel) { c -> c.copy(bg = it) } }
                        }
                    }
                    Blank(6.dp)

                    GroupView { Text(text = "预览会优先使用当前月份中的真实工时；没有工时时显示示例播单。") }
                    Blank(6.dp)
                    // The preview reads editItem directly, so each save made above is reflected
                    // here on the next composition.
                    AnchorCalendarPreviewView(
                        config = viewModel.editItem.anchorCalendarConfig,
                        salarys = viewModel.anchorSalarys
                    )
                }
            }
        }
    }
}

// Keeps at least the salary name visible and falls back to a default background colour.
private fun saveAnchorConfig(
    viewModel: TimeworkAppConfigViewModel,
    update: (AnchorCalendarConfig) -> AnchorCalendarConfig
) {
    // The update lambda receives the config currently held in editItem, so each change builds on
    // the latest saved state.
    val config = update(viewModel.editItem.anchorCalendarConfig)
    // Only the five text and time flags are checked; showSettleMark does not count. For example,
    // if only showAmount was on and the user turns it off, all five become false and
    // showSalaryName is switched back on in the same save.
    val safeConfig = if (
        !config.showSalaryName &&
        !config.showBeginTime &&
        !config.showEndTime &&
        !config.showDuration &&
        !config.showAmount
    ) config.copy(showSalaryName = true) else config
    // Replaces editItem with a new copy rather than changing it in place. The bg check runs after
    // the flag adjustment, so both corrections land together.
    viewModel.editItem = viewModel.editItem.copy(
        anchorCalendarConfig = safeConfig.copy(bg = safeConfig.bg.ifEmpty { "#8B5CF6" })
    )
    // Runs only after editItem has been replaced, so the save happens after both adjustments.
    viewModel.justSave()
}
