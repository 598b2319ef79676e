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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.dto.TimeworkAppConfigDTO
import cn.eldalio.worktime.module.timework.views.setting.SignSettingContent
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.BottomCheckView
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
private const val TAB_BUTTON = "button"
private const val TAB_SIGN = "sign"
private const val TAB_STAT = "stat"

/**
 * Arguments alternate label, value. The stored cellStyle is the value string, and "wrap" is the
 * fallback when unset.
 */
private val CELL_STYLE_OPTIONS = SelectUtil.initValues(
    "包裹", "wrap",
    "并列", "side",
    "反色", "invert",
)

/**
 * Arguments alternate label, value. The stored chipGapStyle is the value string, and "gap" is the
 * fallback when unset.
 */
private val CHIP_GAP_OPTIONS = SelectUtil.initValues(
    "有间距", "gap",
    "无间距", "nogap",
)

/**
 * Arguments alternate label, value. The values must match the TAB_* comparisons below, or a tab
 * shows nothing.
 */
private val TAB_OPTIONS = SelectUtil.initValues(
    "日历样式", TAB_STYLE,
    "显示控制", TAB_BUTTON,
    "打卡设置", TAB_SIGN,
    "统计指标", TAB_STAT,
)

/** 写入并持久化。 */
private inline fun TimeworkAppConfigViewModel.updateAndSave(transform: (TimeworkAppConfigDTO?) -> TimeworkAppConfigDTO?) {
    editItem = transform(editItem)
    justSave()
}

@Composable
fun TimeworkHomeStyleView(
    navHostController: NavHostController,
) {
    val mainViewModel = hiltViewModel<TimeworkAppConfigViewModel>()
    mainViewModel.tryReload()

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
                SegmentPickerView(
                    value = selectTabValue,
                    options = TAB_OPTIONS,
                    width = 84.dp,
                    onChange = { value -> selectTabValue = value ?: TAB_STYLE },
                )
            }
            Blank(10.dp)

            if (selectTabValue == TAB_STYLE) {
                GroupView {
                    // 日历样式
                    val styleText = when (mainViewModel.editItem?.topCalendarStatus ?: 0) {
                        0 -> "轻小标签"
                        1 -> "颜色标签"
                        2 -> "背景色块"
                        3 -> "完整卡片"
                        else -> "轻小标签"
                    }
                    Text(styleText)
                }
            } else if (selectTabValue == TAB_STAT) {
                // These checks sit outside the scrolling column, so they stay fixed above the
                // scrolling stat content for this tab.
                GroupView {
                    // 计算选项
                    BottomCheckView(
                        isCheck = mainViewModel.editItem?.saySelectAll ?: false,
                        text = "一句话是否都计算",
                        onCheck = {
                            mainViewModel.updateAndSave {
                                // Each tap flips the flag and saves at once, with no confirm step.
                                // With editItem null nothing changes.
                                it?.apply { saySelectAll = saySelectAll == false }
                            }
                        }
                    )
                    Blank(20.dp)
                    BottomCheckView(
                        isCheck = mainViewModel.editItem?.saySelectContinue ?: false,
                        text = "继续计算",
                        onCheck = {
                            mainViewModel.updateAndSave {
                                it?.apply { saySelectContinue = saySelectContinue == false }
                            }
                        }
                    )
                    Blank(20.dp)
                    BottomCheckView(
                        isCheck = mainViewModel.editItem?.sayOutSlept ?: false,
                        text = "非工作日算迟到",
                        onCheck = {
                            mainViewModel.updateAndSave {
                                it?.apply { sayOutSlept = sayOutSlept == false }
                            }
                        }
                    )
                }
            }

            Column(
                Modifier
                    .padding(10.dp, 0.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 60.dp),
            ) {
                // HomeStatConfigContent opens the custom-stat sheet through showCustomStat and
                // saves changes through justSave.
                if (selectTabValue == TAB_STAT) {
                    HomeStatConfigContent(
                        mainViewModel,
                        10.dp,
                        { showCustomStat = true },
                        { mainViewModel.justSave() },
                    )
                    Blank(10.dp)
                    GroupView {}
                } else if (selectTabValue == TAB_BUTTON) {
                    ButtonDisplayControlContent(mainViewModel, 10.dp) {
                        mainViewModel.justSave()
                    }
                    Blank(10.dp)
                    GroupView {}
                } else if (selectTabValue == TAB_SIGN) {
                    // 打卡设置
                    SignSettingContent(mainViewModel, 10.dp) {
                        mainViewModel.justSave()
                    }
                    Blank(10.dp)
                } else {
                    // 展示模式
                    SettingGroupView {
                        SegmentPickerView(
                            value = mainViewModel.editItem?.cellStyle ?: "wrap",
                            options = CELL_STYLE_OPTIONS,
                            width = 84.dp,
                            onChange = { value ->
                                mainViewModel.updateAndSave {
                                    it?.apply { cellStyle = value }
                                }
                            },
                        )
                    }
                    Blank(10.dp)
                    // 模式间距
                    SettingGroupView {
                        SegmentPickerView(
                            value = mainViewModel.editItem?.chipGapStyle ?: "gap",
                            options = CHIP_GAP_OPTIONS,
                            width = 84.dp,
                            onChange = { value ->
                                mainViewModel.updateAndSave {
                                    it?.apply { chipGapStyle = value }
                                }
                            },
                        )
                    }
                    Blank(10.dp)
                    SettingGroupView {
                        BottomCheckView(
                            isCheck = mainViewModel.editItem?.isOpenAttendance ?: false,
                            text = "是否展示缺勤统计",
                            onCheck = {
                                mainViewModel.updateAndSave {
                                    it?.apply { isOpenAttendance = isOpenAttendance == false }
                                }
                            }
                        )
                    }
                    Blank(10.dp)
                    SettingGroupView {
                        BottomCheckView(
                            isCheck = mainViewModel.editItem?.isOpenClockOutOfOffice ?: false,
                            text = "是否展示立即外出",
                            onCheck = {
                                mainViewModel.updateAndSave {
                                    it?.apply { isOpenClockOutOfOffice = isOpenClockOutOfOffice == false }
                                }
                            }
                        )
                    }
                    Blank(10.dp)
                    // 打卡有效距离
                    SettingGroupView {
                        Text(
                            text = when (mainViewModel.editItem?.punchCardDistance ?: 50) {
                                50 -> "50米"
                                200 -> "200米"
                                500 -> "500米"
                                1000 -> "1000米"
                                else -> "50米"
                            }
                        )
                    }
                    Blank(10.dp)
                    // 打卡按钮展示
                    SettingGroupView {
                        Text(
                            text = when (mainViewModel.editItem?.timeworkButtonStatus ?: 0) {
                                0 -> "仅展示未打卡"
                                1 -> "展示未打卡及当前"
                                2 -> "展示未打卡及下次"
                                3 -> "展示全部"
                                else -> "展示全部"
                            }
                        )
                    }
                    Blank(10.dp)
                    GroupView {}
                }
            }
        }
    }
    // The sheet is placed after the Scaffold so it draws over the whole page. Only onDismiss
    // clears the flag.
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
