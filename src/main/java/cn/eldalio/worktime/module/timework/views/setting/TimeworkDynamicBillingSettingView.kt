/*
 * Renders a settings screen that explains dynamic billing and lets the user switch it on and edit
 * its defaults. It reads the hilt-provided TimeworkAppConfigViewModel's editItem on each
 * composition. Each control writes a modified copy back into editItem and then calls justSave. The
 * billing fields go through saveBilling, while the rest-time fields are copied at the top level of
 * editItem. The detail controls appear only while billing is enabled, and the rest-duration picker
 * appears only while rest time is also on.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.timework.dto.DynamicBillingConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.TimePeriodPickerItemView3
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

/**
 * Takes the NavHostController only so the header's back action can leave this screen.
 */
@Composable
fun TimeworkDynamicBillingSettingView(
    navHostController: NavHostController,
) {
    val vm = hiltViewModel<TimeworkAppConfigViewModel>()
    // Because this sits in the composable body, tryReload runs on every recomposition, not only on
    // first display.
    vm.tryReload()
    // This is a snapshot taken during this composition. Each callback below copies it with one
    // field changed, so every other billing field keeps the value it had when the screen last
    // recomposed.
    val config = vm.editItem.dynamicBillingConfig
    Scaffold {
        Box(contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HeaderView(
                    title = "动态计费",
                    onBack = { goBack(navHostController) },
                )
                // The bottom padding comes after verticalScroll, so it is part of the scrolled
                // content. It leaves 80dp of empty space after the last setting rather than
                // shrinking the viewport.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 10.dp, vertical = 25.dp)
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 80.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LeadingHintView(text = "为什么需要动态计费")
                    SettingGroupView {
                        Paragraph("计时班可以在开始计时时固定倍率；排班班次更适合上下班时刻已经确定。动态计费把部分或全部时长后续得到的加班倍率，延迟到真正签退。")
                        Paragraph("例如正班结束 1 小时后加班，如果 1 小时后返现，这 1 小时就需要等签退才能统计。")
                    }

                    Blank(6.dp)
                    LeadingHintView(text = "怎么使用")
                    SettingGroupView {
                        Paragraph("在排班的班次中，点击班次修改班次信息。")
                        Paragraph("在班次信息页面会看到动态计费-加班起算时长设置项。设置超过多久才不算默认的普通正班倍率。")
                    }

                    Blank(6.dp)
                    LeadingHintView(text = "计算示例")
                    SettingGroupView {
                        Paragraph("假如班次的时长是 11:00-19:00，加班起算时长设置 1 小时，加班 1 倍率 1.5，加班 2 倍率 2。")
                        Paragraph("最终时长是 12:00-21:00，总时长 9 小时。")
                        Paragraph("11:00-12:00（普通正班 1 小时 出勤 1 * 1）")
                        Paragraph("12:00-19:00（加班 1 小时 出勤 1 * 1.5）")
                        Paragraph("19:00-21:00（加班 2 小时 出勤 2 * 2）")
                    }

                    Blank(6.dp)
                    SettingGroupView {
                        // Toggling only changes enabled. Turning it off hides the controls below
                        // but leaves showBaseRate and defaultOvertimeAfter stored as they were.
                        SwitchItemView(
                            label = "开启动态计费",
                            value = config.enabled,
                            onCheckedChange = { saveBilling(vm, config.copy(enabled = it)) }
                        )
                        // All the detail controls, including the rest-time ones that are not part
                        // of dynamicBillingConfig, are reachable only while billing is enabled.
                        if (config.enabled) {
                            SwitchItemView(
                                label = "显示正班倍率",
                                value = config.showBaseRate,
                                onCheckedChange = { saveBilling(vm, config.copy(showBaseRate = it)) }
                            )
                            // With minuteStep 5, the picker offers durations in 5-minute
                            // increments. Each change is saved at once through saveBilling.
                            TimePeriodPickerItemView3(
                                leadingText = "默认加班起算时长",
                                minuteStep = 5,
                                value = config.defaultOvertimeAfter,
                                onChange = { saveBilling(vm, config.copy(defaultOvertimeAfter = it)) }
                            )
                            Text(
                                text = "关闭正班倍率时按1倍计算；加班倍率始终可以选择。每条记录会保存当时的起算时长和倍率，修改默认设置不会影响历史收入。",
                                modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                color = MaterialTheme.colorScheme.tertiary
                            )
                            // This switch edits editItem itself rather than dynamicBillingConfig,
                            // so it bypasses saveBilling and saves inline.
                            SwitchItemView(
                                label = "需要休息时长",
                                value = vm.editItem.showSignRest,
                                onCheckedChange = {
                                    // Turning rest time off clears the default rest duration
                                    vm.editItem = vm.editItem.copy(
                                        showSignRest = it,
                                        defaultSignRestTime = if (it) vm.editItem.defaultSignRestTime else ""
                                    )
                                    vm.justSave()
                                }
                            )
                            // Reads editItem again instead of using the config snapshot, because
                            // showSignRest lives outside the billing config.
                            if (vm.editItem.showSignRest) {
                                // Unlike the overtime picker, this one passes expandHour = true.
                                // It also shares the 5-minute step.
                                TimePeriodPickerItemView3(
                                    leadingText = "默认休息时长",
                                    expandHour = true,
                                    minuteStep = 5,
                                    value = vm.editItem.defaultSignRestTime,
                                    onChange = {
                                        vm.editItem = vm.editItem.copy(defaultSignRestTime = it)
                                        vm.justSave()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Replaces the whole dynamicBillingConfig inside editItem and then persists it. The assignment
 * must come before justSave, or the save would see the previous config.
 */
private fun saveBilling(vm: TimeworkAppConfigViewModel, config: DynamicBillingConfig) {
    vm.editItem = vm.editItem.copy(dynamicBillingConfig = config)
    vm.justSave()
}
