package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.module.timework.model.FunRestPeriod
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import java.util.Date

private fun funAddRestPeriod(viewModel: TimeworkMasterViewModel, config: FunSalaryConfig) {
    // At most 5 rest periods are allowed
    if (config.restPeriods.size >= 5) {
        viewModel.baseRepository.toast("最多添加 5 段休息时间")
        return
    }
    val period = FunRestPeriod()
    // Only the first period is prefilled with a 12:00–13:00 lunch break; later ones keep whatever
    // FunRestPeriod() sets by default.
    if (config.restPeriods.isEmpty()) {
        period.beginTime = "12:00"
        period.endTime = "13:00"
    }
    // The + operator builds a new list, so the passed config stays unchanged and only the saved
    // copy carries the new period.
    viewModel.saveFunSalaryConfig(config.copy(restPeriods = config.restPeriods + period))
}

/**
 * 浮动显示样式卡片：展示一个样式示例（今日已搬砖 + 状态行），点击切换到对应样式。
 */
@Composable
private fun funFloatStyleCard(viewModel: TimeworkMasterViewModel, key: String, label: String) {
    val selected = viewModel.appConfig.realFunFloatStyle() == key
    // The sample is computed from the current time on each composition, so every card previews
    // today's real earnings and status.
    val calc = funCalc(viewModel, Date())
    Column(
        modifier = Modifier.clickable { viewModel.saveFunDisplayConfig {
            it.funFloatStyle = key
        } },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The outer box tints only the selected style; the inner grey box frames every sample
        // alike.
        Box(
            modifier = Modifier
                .background(
                    if (selected) themeColor.copy(alpha = 0.1f) else Color.Transparent,
                    RoundedCornerShape(10.dp),
                )
                .padding(4.dp),
        ) {
            Box(
                modifier = Modifier
                    .background(Color.Gray.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
                    .padding(6.dp),
            ) {
                FunFloatStylePanel(
                    key,
                    FunSalaryCalc.money2(calc.todayEarned),
                    calc.status,
                    10.sp,
                    viewModel.appConfig.funFloatRoll,
                )
            }
        }
        Blank(6.dp)
        Text(label, fontSize = 11.sp, color = if (selected) themeColor else Color.Gray)
    }
}
