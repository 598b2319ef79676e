/*
 * A Compose screen for editing the comprehensive-hours salary setup: an on/off switch, a list of
 * hour-range rules that each point at a salary option, and a save button. Each edit builds a copy
 * of the config read during composition and assigns a new viewModel.editItem that carries it. Rule
 * cards get their index and two callbacks, and the parent rebuilds the rule list from those
 * callbacks. Saving runs validateComprehensiveSalary first, and viewModel.save is only reached
 * when the result is "ok". Its completion callback then navigates back.
 */
package cn.eldalio.worktime.module.timework.views.salary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryConfig
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryRuleItem
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.ZeroGroupView
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.SelectItemView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.SelectDO

@Composable
fun TimeworkComprehensiveSalaryView(navHostController: NavHostController) {
    val viewModel: TimeworkAppConfigViewModel = hiltViewModel()
    // This runs on every composition of the screen, not once per visit.
    viewModel.tryReload()
    val comprehensiveSalaryOptions = viewModel.comprehensiveSalaryOptions
    // Every lambda below copies from this captured config, so each edit is based on the values of
    // the last composition.
    val config = viewModel.editItem.comprehensiveSalaryConfig

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("综合工时薪水", {
            goBack(navHostController)
        })
        Column(Modifier.padding(10.dp).verticalScroll(rememberScrollState())) {
            GroupView {
                SwitchItemView(
                    "开启综合工时薪水",
                    config.enabled,
                ) {
                    // Only enabled changes here, and the existing ruleItems are carried over
                    // unchanged.
                    viewModel.editItem = viewModel.editItem.copy(
                        comprehensiveSalaryConfig = config.copy(enabled = it)
                    )
                }
            }
            Blank()
            Text(
                "开启后，会按照当前考勤周期总工时，匹配你设置的工时区间，并按对应薪水分段计算收入。默认关闭时，仍按每条打卡记录自己的薪水计算。",
                color = Color.Gray,
                fontSize = 13.sp,
            )
            Blank(6.dp)
            Text(
                "建议按区间从低到高配置，例如 0-60、60-1000；最后一档结束工时可以留空，表示不限。",
                color = Color.Gray,
                fontSize = 12.sp,
            )
            // Turning the switch off only hides the rule editor; the rules stay in the config, and
            // validation returns "ok" without checking them.
            if (config.enabled) {
                Blank()
                ZeroGroupView {
                    Box(
                        Modifier.fillMaxWidth().height(50.dp).clickable {
                            // Defaults come from the last rule. With no rules the new one is 0 to
                            // 100. After a rule of 0 to 60 it is 60 to 160. After an unlimited
                            // rule beginning at 60 it is also 60 to 160, which validation then
                            // rejects because only the last rule may be unlimited. The salary
                            // defaults to the first option, or "" when there are no options.
                            val nextItems = config.ruleItems.toMutableList()
                            val lastItem = nextItems.lastOrNull()
                            // A new rule starts where the previous one ends
                            nextItems.add(
                                ComprehensiveSalaryRuleItem(
                                    beginHour = lastItem?.let { if (it.endHourEmpty) it.beginHour else it.endHour } ?: 0.0,
                                    endHour = lastItem?.let { (if (it.endHourEmpty) it.beginHour else it.endHour) + 100.0 } ?: 100.0,
                                    salaryUuid = comprehensiveSalaryOptions.firstOrNull()?.value ?: "",
                                )
                            )
                            viewModel.editItem = viewModel.editItem.copy(
                                comprehensiveSalaryConfig = config.copy(ruleItems = nextItems)
                            )
                        }, contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "新增综合工时规则",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 15.sp,
                        )
                    }
                }
                if (config.ruleItems.isNotEmpty()) {
                    config.ruleItems.forEachIndexed { index, rule ->
                        Blank()
                        // onChange replaces the element at this index and onDelete removes it.
                        // Both work on a fresh mutable copy, so the captured list is never changed
                        // in place.
                        ComprehensiveSalaryRuleCard(
                            index = index,
                            item = rule,
                            salaryOptions = comprehensiveSalaryOptions,
                            onChange = { newItem ->
                                val nextItems = config.ruleItems.toMutableList()
                                nextItems[index] = newItem
                                viewModel.editItem = viewModel.editItem.copy(
                                    comprehensiveSalaryConfig = config.copy(ruleItems = nextItems)
                                )
                            },
                            onDelete = {
                                val nextItems = config.ruleItems.toMutableList()
                                nextItems.removeAt(index)
                                viewModel.editItem = viewModel.editItem.copy(
                                    comprehensiveSalaryConfig = config.copy(ruleItems = nextItems)
                                )
                            },
                        )
                    }
                } else {
                    Blank()
                    // This empty group stands in for the list when there are no rules yet.
                    GroupView {}
                }
            }
            Blank()
            LongOkButton("保存综合工时设置") {
                // This validates the config captured at the last composition, which is also what
                // the edits above were written into.
                val validate = validateComprehensiveSalary(config, comprehensiveSalaryOptions.toList())
                if (validate != "ok") {
                    // On failure the message is shown as a toast and nothing is saved.
                    viewModel.baseRepository.toast(validate)
                    return@LongOkButton
                }
                viewModel.save {
                    goBack(navHostController)
                }
            }
        }
    }
}

/**
 * Shows one rule as a card; every control reports a changed copy of item through onChange, and the
 * card keeps no state of its own.
 */
@Composable
private fun ComprehensiveSalaryRuleCard(
    index: Int,
    item: ComprehensiveSalaryRuleItem,
    salaryOptions: List<SelectDO>,
    onChange: (ComprehensiveSalaryRuleItem) -> Unit,
    onDelete: () -> Unit,
) {
    GroupView {
        Text(
            "规则${index + 1}",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
        )
        Blank(6.dp)
        // The typed text goes through getPriceWithFloat with 2 and is stored as a Double.
        InputNumberView("起始工时", isFloat = true, value = formatComprehensiveHour(item.beginHour), unitName = "小时") {
            onChange(item.copy(beginHour = MyDataTool.getPriceWithFloat(it, 2).toDouble()))
        }
        InputNumberView(
            "结束工时",
            isFloat = true,
            value = if (item.endHourEmpty) "" else formatComprehensiveHour(item.endHour),
            unitName = "小时",
        ) {
            // Clearing the end field marks the end as unlimited, the same effect as the switch
            // below; endHour still receives whatever the parse of the empty text yields.
            onChange(item.copy(endHour = MyDataTool.getPriceWithFloat(it, 2).toDouble(), endHourEmpty = it == ""))
        }
        SelectItemView(
            "对应薪水",
            value = item.salaryUuid,
            onValueChange = {
                onChange(item.copy(salaryUuid = it))
            },
            options = salaryOptions,
        )
        SwitchItemView(
            "结束工时不限",
            item.endHourEmpty,
        ) {
            // Only the flag changes, so endHour keeps its old value and shows again in the end
            // field when the switch is turned off.
            onChange(item.copy(endHourEmpty = it))
        }
        Blank(4.dp)
        LinkItemView("删除这条规则") {
            onDelete()
        }
    }
}

// Returns "ok" when the rules are valid, otherwise the message to show
private fun validateComprehensiveSalary(
    config: ComprehensiveSalaryConfig,
    salaryOptions: List<cn.eldalio.worktime.util.SelectDO>,
): String {
    if (!config.enabled) return "ok"
    if (salaryOptions.isEmpty()) return "请先添加薪水"
    if (config.ruleItems.isEmpty()) return "请至少添加一条规则"
    // If validItems drops any rule, the size check below fails before any per-rule check runs.
    val items = config.validItems()
    if (items.size != config.ruleItems.size) return "请检查工时区间和薪水是否填写完整"
    // Checks run in order, and the first failure returns its message. For example, rules 0–60 and
    // 60–unlimited pass, while 0–60 and 70–100 fail at the second rule because of the gap.
    items.forEachIndexed { index, item ->
        if (index == 0 && item.beginHour != 0.0) return "第一条规则必须从0小时开始"
        if (!item.endHourEmpty && item.endHour <= item.beginHour) return "第${index + 1}条规则结束工时必须大于起始工时"
        // An unlimited end is accepted only on the last rule.
        if (item.endHourEmpty && index != items.lastIndex) return "只有最后一条规则可以不限结束工时"
        if (index != 0) {
            val prevItem = items[index - 1]
            if (prevItem.endHourEmpty) return "不限结束工时的规则后面不能再追加规则"
            // Adjacent rules must meet exactly; this is a plain Double comparison of the stored
            // values.
            if (item.beginHour != prevItem.endHour) return "第${index + 1}条规则和上一条规则之间不能有空档或重叠"
        }
    }
    return "ok"
}

private fun formatComprehensiveHour(value: Double): String {
    // A whole-hour value whose shown text ends in ".00" loses that suffix, so 60 shows as "60".
    // Any other decimals are left as shown.
    val shown = MyDataTool.getShownPrice(value.toString(), 2)
    return shown.removeSuffix(".00")
}
