/*
 * Work-rate settings screen. Every control builds a changed copy of editItem.workRateConfig and
 * passes it to saveWorkRate, which stores it back into editItem and calls justSave, so each toggle
 * or number entry is saved at once. The controls are nested. The common-rates link and holiday
 * matching appear only when enabled is on. The three rate inputs appear only when autoMatchChina
 * is also on.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.dto.WorkRateConfig
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.InputNumberView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.goBack

@Composable
fun TimeworkWorkRateSettingView(navHostController: NavHostController) {
    val viewModel: TimeworkAppConfigViewModel = hiltViewModel()
    // Called on every recomposition of the screen.
    viewModel.tryReload()
    // A snapshot from editItem at this composition; each callback copies from it, so one edit is
    // applied on top of the values last drawn.
    val config = viewModel.editItem.workRateConfig
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("打卡倍率", { goBack(navHostController) })
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 25.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp)
        ) {
            SettingGroupView {
                SwitchItemView("开启打卡倍率", config.enabled) { saveWorkRate(viewModel, config.copy(enabled = it)) }
                if (config.enabled) {
                    LinkItemView("常用倍率") { navHostController.navigate(TimeworkRouter.TimeworkWorkRateCommon.route) }
                    SwitchItemView("按节假日自动匹配倍率", config.autoMatchChina) {
                        saveWorkRate(viewModel, config.copy(autoMatchChina = it))
                    }
                    if (config.autoMatchChina) {
                        InputNumberView("工作日加班倍率", rateText(config.weekdayOverRate), isFloat = true, unitName = "倍") {
                            // Input that does not parse as a Double keeps the old rate, but the
                            // save still runs. For example, "1.5" stores 1.5, while "" or "abc"
                            // stores the current weekdayOverRate again. The two inputs below
                            // behave the same way.
                            saveWorkRate(viewModel, config.copy(weekdayOverRate = it.toDoubleOrNull() ?: config.weekdayOverRate))
                        }
                        InputNumberView("周末倍率", rateText(config.weekendRate), isFloat = true, unitName = "倍") {
                            saveWorkRate(viewModel, config.copy(weekendRate = it.toDoubleOrNull() ?: config.weekendRate))
                        }
                        InputNumberView("法定节假日倍率", rateText(config.holidayRate), isFloat = true, unitName = "倍") {
                            saveWorkRate(viewModel, config.copy(holidayRate = it.toDoubleOrNull() ?: config.holidayRate))
                        }
                    }
                }
            }
            Blank(6.dp)
            ComposableSingletonsTimeworkWorkRateSettingViewlambda1()
        }
    }
}

private fun rateText(value: Double): String = MyDataTool.getShownPriceTrim(value.toString(), 2)

private fun saveWorkRate(viewModel: TimeworkAppConfigViewModel, config: WorkRateConfig) {
    // editItem is replaced before justSave so the save sees the new workRateConfig; swapping the
    // two lines would save the previous config.
    viewModel.editItem = viewModel.editItem.copy(workRateConfig = config)
    viewModel.justSave()
}
