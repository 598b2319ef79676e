/*
 * Composable settings screen for editing the list of common rate multipliers on the config held by
 * TimeworkAppConfigViewModel. The list lives in local Compose state and is seeded once from
 * editItem.workRateConfig.commonRates() after the item loads. Every add, remove or reorder changes
 * that state first and then calls persistRates, which writes the list back as comma-joined text
 * into a copied editItem and calls justSave. Rejected input is reported through
 * AppSettingViewModel toasts, and an on-demand sort dialog replaces the list with its reordered
 * values.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.SortDialogView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlin.math.abs

@Composable
fun TimeworkWorkRateCommonView(navHostController: NavHostController) {
    val viewModel: TimeworkAppConfigViewModel = hiltViewModel()
    // This runs on every recomposition of this function, not only on first entry.
    viewModel.tryReload()
    val appSettingViewModel: AppSettingViewModel = hiltViewModel()

    val rates = remember { mutableStateOf<List<Double>>(emptyList()) }
    val inputText = remember { mutableStateOf("") }
    val showSort = remember { mutableStateOf(false) }

    // Keying on uuid and gmtCreate reruns the effect when a different item arrives, but the
    // isEmpty guard means seeding happens only while the local list is still empty, so a later
    // reload never overwrites edits made on this screen.
    LaunchedEffect(viewModel.editItem.uuid, viewModel.editItem.gmtCreate) {
        if (rates.value.isEmpty() && viewModel.editItem.uuid != "") {
            rates.value = viewModel.editItem.workRateConfig.commonRates()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderView(title = "常用倍率", onBack = {
                goBack(navHostController)
            })

            Column(
                modifier = Modifier
                    .padding(10.dp, 25.dp)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 80.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SettingGroupView {
                    InputNumberView(
                        label = "倍率",
                        isFloat = true,
                        unitName = "倍",
                        value = inputText.value,
                        onValueChange = { inputText.value = it }
                    )
                }
                Blank(height = 10.dp)
                LongOkButton(text = "添加倍率", onClick = {
                    addRate(appSettingViewModel, inputText, rates, viewModel)
                })
                Blank(height = 10.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "常用倍率", color = Color.Gray, fontSize = 12.sp)
                    // The sort link appears only with two or more rates, since a single entry has
                    // no order to change.
                    if (rates.value.size > 1) {
                        SmallLinkText(text = "排序", onClick = { showSort.value = true })
                    }
                }
                SettingGroupView {
                    // Rows carry the rate value rather than an index, so a tap deletes by value
                    // through removeRate.
                    rates.value.forEach { rate ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = "${formatRate(rate)}倍", fontSize = 14.sp)
                            IconView(
                                name = 60458,
                                color = deleteColor,
                                fontSize = 16.sp,
                                modifier = Modifier
                                    .size(36.dp)
                                    .tap {
                                        removeRate(appSettingViewModel, rates, viewModel, rate)
                                    }
                            )
                        }
                    }
                }
                Text(
                    text = "长按排序页面中的倍率即可调整顺序，打卡表单会按这里的顺序显示。",
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp, top = 10.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )
            }
        }
    }

    // The dialog items use formatted strings as values, so onSort parses them back to Double;
    // entries that fail to parse are dropped by mapNotNull, and the stored list then holds the
    // formatted values rather than the original doubles.
    if (showSort.value) {
        SortDialogView(
            title = "常用倍率排序",
            list = rates.value.map { SelectDO(label = "${formatRate(it)}倍", value = formatRate(it)) },
            onSort = { newOrder ->
                rates.value = newOrder.mapNotNull { it.toDoubleOrNull() }
                persistRates(viewModel, rates)
                showSort.value = false
            },
            onDismiss = { showSort.value = false }
        )
    }
}

/**
 * The same formatting is used for the label, the dialog values and the saved text, so what is
 * shown matches what is stored.
 */
private fun formatRate(value: Double): String {
    return MyDataTool.getShownPriceTrim(value.toString(), 2)
}

private fun persistRates(viewModel: TimeworkAppConfigViewModel, rates: MutableState<List<Double>>) {
    // An empty list returns without saving, so this path never writes empty rate text; it could
    // only be reached from the sort callback if no value parsed.
    if (rates.value.isEmpty()) {
        return
    }
    // Both levels are copied and editItem is reassigned as a whole before justSave, so the save
    // sees the new text.
    val workRateConfig = viewModel.editItem.workRateConfig.copy(
        commonRateText = rates.value.joinToString(",") { formatRate(it) }
    )
    viewModel.editItem = viewModel.editItem.copy(workRateConfig = workRateConfig)
    viewModel.justSave()
}

private fun addRate(
    appSettingViewModel: AppSettingViewModel,
    inputText: MutableState<String>,
    rates: MutableState<List<Double>>,
    viewModel: TimeworkAppConfigViewModel
) {
    // For example "1.5" becomes 1.5 and passes, while "abc" or "0" is rejected here; the input
    // text is kept on rejection so the user can correct it.
    val rate = inputText.value.toDoubleOrNull()
    if (rate == null || rate <= 0.0) {
        appSettingViewModel.toast("倍率必须大于0")
        return
    }
    // Duplicates are detected with a 0.0001 tolerance rather than equality, so 1.5 and 1.50001
    // (difference 0.00001) count as the same rate.
    if (rates.value.any { abs(it - rate) < 0.0001 }) {
        appSettingViewModel.toast("该倍率已经存在")
        return
    }
    // New rates go to the end of the list, and the input is cleared only on this success path.
    rates.value = rates.value + rate
    inputText.value = ""
    persistRates(viewModel, rates)
    appSettingViewModel.toast("添加成功")
}

private fun removeRate(
    appSettingViewModel: AppSettingViewModel,
    rates: MutableState<List<Double>>,
    viewModel: TimeworkAppConfigViewModel,
    rate: Double
) {
    // Checking the size before filtering keeps at least one rate, so the list can never be emptied
    // by deletion.
    if (rates.value.size <= 1) {
        appSettingViewModel.toast("至少保留一个常用倍率")
        return
    }
    // The filter removes every entry within 0.0001 of the tapped rate, not just the first match.
    rates.value = rates.value.filter { abs(it - rate) >= 0.0001 }
    persistRates(viewModel, rates)
}
