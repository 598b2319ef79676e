/*
 * Builds the sign-in settings page: a scaffold with a header whose back action pops navigation,
 * above a scrolling column that holds the shared settings content. Every control reads
 * viewModel.editItem and replaces it with a copy that changes one field, then calls onChanged.
 * This page passes justSave as onChanged, so each edit is saved at once; other callers of
 * SignSettingContent decide for themselves whether to save.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.MultiSelectItemView
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.TimePeriodPickerItemView3
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.ifv

@Composable
fun TimeworkSignSettingView(navHostController: NavHostController) {
    val viewModel = hiltViewModel<TimeworkAppConfigViewModel>()
    // This call sits in the composable body, so it runs on every recomposition, not only on first
    // display.
    viewModel.tryReload()

    Scaffold(
    ) { innerPadding ->
        Box(
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
            ) {
                HeaderView("打卡设置", { goBack(navHostController) })

                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp)
                ) {
                    // The trailing lambda is onChanged, so every field edit on this page triggers
                    // a save.
                    SignSettingContent(viewModel) { viewModel.justSave() }
                }
            }
        }
    }
}

// onChanged：字段变更时回调，由调用方决定是否保存
@Composable
fun SignSettingContent(
    viewModel: TimeworkAppConfigViewModel,
    padding: Dp = 0.dp,
    onChanged: () -> Unit = {},
) {
    SettingGroupView(padding = padding) {

        // 打卡模块：决定打卡表单可选的类型
        val sign_mode_list = viewModel.editItem.normalizedSignModes()
        // Only SIGN_TYPES entries whose value is hour, day, time or work are offered as options.
        val sign_type_list = SelectUtil.SIGN_TYPES.filter {
            listOf("hour", "day", "time", "work").contains(it.value)
        }
        MultiSelectItemView(
            "打卡模块",
            3,
            value = sign_mode_list,
            onValueChange = {
                // 至少保留一个启用项
                val list = it.split("^").filter {
                    listOf("hour", "day", "time", "work").contains(it)
                }
                if (viewModel.editItem.normalizedSignModes() != it && list.isNotEmpty()) {
                    // The raw string is stored, not the filtered list, so any unknown tokens are
                    // kept in signModes.
                    viewModel.editItem = viewModel.editItem.copy(signModes = it)
                    onChanged()
                } else {
                    viewModel.baseRepository.toast("至少保留一个打卡模块")
                }
            },
            options = sign_type_list,
        )

        Text(
            text = "计件、动态计费开启对应功能后自动显示在打卡页面，无需在此配置",
            modifier = Modifier.padding(
                start = 15.dp, top = 0.dp, end = 0.dp, bottom = 8.dp
            ),
            color = MaterialTheme.colorScheme.tertiary,
            fontSize = 11.sp,
        )

        // 打卡时间精度：needEveryMinute 为 true 时精确到分钟，否则按 5 分钟
        val initSignTypes = SelectUtil.initValues("精确到分钟", "1", "按5分钟", "5")
        // Maps the boolean to the option values: true shows "1" and false shows "5". Picking "1"
        // stores true, and any other value stores false.
        SelectItemView(
            label = "打卡时间精度",
            value = ifv(viewModel.editItem.needEveryMinute, "1", "5"),
            onValueChange = {
                viewModel.editItem = viewModel.editItem.copy(
                    needEveryMinute = it == "1",
                )
                onChanged()
            },
            options = initSignTypes
        )

        // Switching off clears defaultSignRestTime to an empty string. Switching on keeps the
        // stored value, so after an earlier switch-off it is still empty.
        SwitchItemView(
            label = "需要休息时长",
            value = viewModel.editItem.showSignRest,
            onCheckedChange = {
                viewModel.editItem = viewModel.editItem.copy(
                    defaultSignRestTime = if (it) viewModel.editItem.defaultSignRestTime else "",
                    showSignRest = it,
                )
                onChanged()
            })

        // The picker is composed only while showSignRest is true. Its minute step is read from
        // editItem on each recomposition.
        if (viewModel.editItem.showSignRest) {
            TimePeriodPickerItemView3(
                "默认休息时长",
                "选填",
                expandHour = true,
                minuteStep = viewModel.editItem.fetchMinuteStep(),
                value = viewModel.editItem.defaultSignRestTime,
                onChange = {
                    viewModel.editItem = viewModel.editItem.copy(defaultSignRestTime = it)
                    onChanged()
                })
        }

        SwitchItemView(
            label = "播放打卡音效",
            value = viewModel.editItem.showVoice,
            onCheckedChange = {
                viewModel.editItem = viewModel.editItem.copy(showVoice = it)
                onChanged()
            })
    }
    // This spacer and the help text sit outside SettingGroupView, below the group.
    Blank(6.dp)
    Text(
        text = "打卡模块决定打卡表单里可以选择的打卡类型；时间精度影响时长/时间选择器的最小步进。默认休息时长会在新打卡时自动带出。",
        modifier = Modifier.padding(horizontal = 6.dp),
        color = MaterialTheme.colorScheme.tertiary,
        fontSize = 12.sp,
        lineHeight = 18.sp,
    )
}
