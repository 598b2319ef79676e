/*
 * Renders the home-style settings screen: a segmented picker switches among four tabs, and the
 * scrollable body below shows only the settings sections for the selected tab. Every section gets
 * the same hilt-provided TimeworkAppConfigViewModel. Sections persist edits either through
 * callbacks that call justSave or through updateAndSave, which replaces editItem and then saves.
 * The statistics tab can set a flag that opens the custom-stat bottom sheet, which is composed
 * after the Scaffold.
 */
package cn.eldalio.worktime.module.timework.views.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.views.setting.SignSettingContent
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.SegmentPickerView
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectUtil

/**
 * 首页样式设置页。
 *
 * 顶部「日历样式 / 显示控制 / 打卡设置 / 统计指标」分段切换（默认日历样式）。
 */
private const val TAB_STYLE = "style"
/**
 * Tab keys. The picker stores the selected key, and the body's if/else chain compares against
 * these keys.
 */
private const val TAB_BUTTON = "button"
private const val TAB_SIGN = "sign"
private const val TAB_STAT = "stat"

/**
 * Arguments alternate between a displayed label and the value stored for it. The val is internal,
 * so it is visible across the module and not only on this screen.
 */
internal val CELL_STYLE_OPTIONS = SelectUtil.initValues(
    "包裹", "wrap",
    "并列", "side",
    "反色", "invert",
)

internal val CHIP_GAP_OPTIONS = SelectUtil.initValues(
    "有间距", "gap",
    "无间距", "nogap",
)

/**
 * The values here are exactly the TAB_ keys, so whatever the picker returns matches one of the
 * branches in the body.
 */
private val TAB_OPTIONS = SelectUtil.initValues(
    "日历样式", TAB_STYLE,
    "显示控制", TAB_BUTTON,
    "打卡设置", TAB_SIGN,
    "统计指标", TAB_STAT,
)

/** 写入并持久化。 */
internal inline fun TimeworkAppConfigViewModel.updateAndSave(transform: (TimeworkAppConfigDTO) -> TimeworkAppConfigDTO) {
    // The transform receives the current editItem, and its result replaces editItem before
    // justSave runs, so the save includes the change. Because the function is inline, the lambda
    // is inlined at each call site.
    editItem = transform(editItem)
    justSave()
}

@Composable
fun TimeworkHomeStyleView(
    navHostController: NavHostController,
) {
    // hiltViewModel gives one instance per navigation back-stack entry. tryReload is called on
    // every composition of this function.
    val mainViewModel = hiltViewModel<TimeworkAppConfigViewModel>()
    mainViewModel.tryReload()

    // Set to true by the statistics tab's callback and reset to false by the sheet's onDismiss.
    // Both values are remembered across recompositions.
    var showCustomStat by remember { mutableStateOf(false) }
    // 默认显示「日历样式」段
    var selectTabValue by remember { mutableStateOf(TAB_STYLE) }

    Scaffold {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            HeaderView(title = "首页样式设置", onBack = {
                navHostController.popBackStack()
            })
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // A null selection falls back to TAB_STYLE, so selectTabValue is never null.
                SegmentPickerView(
                    value = selectTabValue,
                    options = TAB_OPTIONS,
                    width = 84.dp,
                    onChange = { value -> selectTabValue = value ?: TAB_STYLE },
                )
            }
            Blank(10.dp)

            // The bottom padding comes after verticalScroll, so it adds 60dp inside the scrolled
            // content and the last group can scroll clear of the bottom edge.
            Column(
                Modifier
                    .padding(10.dp, 0.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 60.dp),
            ) {
                // Any key other than stat, button or sign falls through to the final else branch,
                // so TAB_STYLE and any unexpected value both show the calendar-style sections.
                if (selectTabValue == TAB_STAT) {
                    // The third argument opens the custom-stat sheet and the fourth saves the
                    // config.
                    HomeStatConfigContent(
                        mainViewModel,
                        10.dp,
                        { showCustomStat = true },
                        { mainViewModel.justSave() },
                    )
                    Blank(10.dp)
                    SettingGroupView {
                        // The content object is built with the view model and then invoked as a
                        // function.
                        PeriodFieldsContent(mainViewModel)()
                    }
                    Blank(10.dp)
                    GroupView {
                        Text(
                            "这一栏管的是首页顶部那块统计区域：显示哪些指标、字号多大、要不要单行滑动。自定义指标里勾选的薪水/补贴会跟着显示，隐藏或删除后对应指标自动消失",
                            color = MaterialTheme.colorScheme.tertiary,
                            fontSize = 12.sp
                        )
                    }
                } else if (selectTabValue == TAB_BUTTON) {
                    // The trailing lambda saves the config after this section changes it.
                    ButtonDisplayControlContent(mainViewModel, 10.dp) {
                        mainViewModel.justSave()
                    }
                    Blank(10.dp)
                    GroupView {
                        Text(
                            "这一栏管的是首页底部那些功能按钮（打卡、补贴扣款、班次、请假休息、迁移、结算、检索、导出）的显隐，以及快捷打卡的显示样式；隐藏后对应按钮不再出现在首页，相关功能入口还在悬浮菜单和「我的」页里",
                            color = MaterialTheme.colorScheme.tertiary,
                            fontSize = 12.sp
                        )
                    }
                } else if (selectTabValue == TAB_SIGN) {
                    // 打卡设置
                    SignSettingContent(mainViewModel, 10.dp) {
                        // Same save callback as on the other tabs.
                        mainViewModel.justSave()
                    }
                    Blank(10.dp)
                    SettingGroupView {
                        SwitchItems(mainViewModel).Content()
                    }
                } else {
                    // The preview comes first so that the style, color and font-size groups below
                    // it are shown after the calendar sample.
                    CalendarPreviewContent(mainViewModel).Content()
                    Blank(10.dp)
                    SettingGroupView {
                        StyleFieldsContent(mainViewModel)()
                        ColorFieldsContent(mainViewModel)()
                    }
                    Blank(10.dp)
                    SettingGroupView {
                        StyleSwitchItems(mainViewModel)
                    }
                    Blank(10.dp)
                    SettingGroupView {
                        FontSizeFieldsContent(mainViewModel)()
                    }
                    Blank(10.dp)
                    GroupView {
                        Text(
                            "这一页的格子设置同时作用于首页、批量打卡页和桌面小组件（中/大号月历）的月历格子，工时和金额都显示时才按显示方案画（只显示其中一个时是单个色块）。预览用两周的模拟数据，实际以首页为准",
                            color = MaterialTheme.colorScheme.tertiary,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
    }
    // This is composed after the Scaffold, so the sheet is drawn over the whole screen. It
    // receives the view model's salary and award lists along with the view model itself.
    if (showCustomStat) {
        BottomCustomStatConfigView(
            mainViewModel,
            mainViewModel.salarys,
            mainViewModel.awards,
            onDismiss = {
                showCustomStat = false
            },
        )
    }
}
