/*
 * Builds a bottom-sheet dialog for recording work time on the focused date, plus a reusable row
 * and picker for choosing a rate multiplier. MakeSignView reads sign modes and rate settings from
 * the view model's app config, loads frequently used begin/end times and durations from the
 * sign-time history cache, and hands all of it to signDialogBody inside a BottomDialogView.
 * RateInputItemView shows the current rate and opens RatePickerDialog on tap. The picker offers a
 * free-text input plus two chip sections, common rates and history rates, each drawn by
 * RateChipSection. A chip tap or the confirm action goes back through onSelect, which closes the
 * picker and then calls onValueChange.
 */
package cn.eldalio.worktime.module.timework.views.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.model.TimeworkAppCache
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.LabelItemView
import cn.eldalio.worktime.ui.component.form.LocalFormLabelSize
import cn.eldalio.worktime.ui.component.form.LocalFormValueSize
import cn.eldalio.worktime.ui.component.form.ValueItemView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.SelectUtil
import kotlin.math.abs

/**
 * The four suggestion lists start empty and are filled only after the first composition, so the
 * dialog body is first drawn with empty lists.
 */
@Composable
fun MakeSignView(viewModel: TimeworkMasterViewModel, navHostController: NavHostController) {
    // Below, the sign modes string is split on "^" and each token is matched by value against
    // SelectUtil.SIGN_TYPES. Tokens with no match are dropped by mapNotNull, and the order follows
    // the config string: "a^x^b" gives the entries for a and b if x matches nothing.
    val editWorkItem = viewModel.editWorkItem
    //签到类型
    val list = viewModel.appConfig.effectiveSignModes().split("^").mapNotNull { item ->
        SelectUtil.SIGN_TYPES.firstOrNull { it.value == item }
    }

    // The enabled flag is read from the raw config, while the rate list below comes from the
    // normalized copy.
    val multiRateEnabled = viewModel.appConfig.workRateConfig.enabled
    val rateConfig = viewModel.appConfig.workRateConfig.normalize()
    val normalRates = rateConfig.commonRates()

    // The remember calls have no keys, so these lists survive recomposition but go back to empty
    // whenever the view leaves and re-enters composition.
    var commonBeginTimes by remember { mutableStateOf(emptyList<String>()) }
    var commonEndTimes by remember { mutableStateOf(emptyList<String>()) }
    var commonBaseDurations by remember { mutableStateOf(emptyList<String>()) }
    var commonOverDurations by remember { mutableStateOf(emptyList<String>()) }
    // A Unit key runs this once per entry into composition, so a change of currentProjectId while
    // the dialog is open does not reload the suggestions.
    LaunchedEffect(Unit){
        val signTimeHistory = TimeworkAppCache.getSignTimeHistory(viewModel.baseRepository, viewModel.currentProjectId)
        commonBeginTimes = signTimeHistory.topBeginTimes()
        commonEndTimes = signTimeHistory.topEndTimes()
        commonBaseDurations = signTimeHistory.topBaseDurations()
        commonOverDurations = signTimeHistory.topOverDurations()
    }

    // Sets both the label and the value text to 13sp for every form item drawn inside the dialog.
    CompositionLocalProvider(
        LocalFormLabelSize provides 13.sp,
        LocalFormValueSize provides 13.sp,
    ) {
        // The title is focusDateStr followed by a fixed suffix, and any dismiss goes through
        // closeSignDialog with the view model.
        BottomDialogView(
            title = "${viewModel.focusDateStr}工时打卡",
            titleBar = { signTitleBar(viewModel, navHostController) },
            height = 600.dp,
            onDismiss = {
                closeSignDialog(viewModel)
            },
        ) {
            signDialogBody(
                list, editWorkItem, viewModel,
                multiRateEnabled = multiRateEnabled,
                normalRates = normalRates,
                commonBaseDurations = commonBaseDurations,
                commonOverDurations = commonOverDurations,
                commonBeginTimes = commonBeginTimes,
                commonEndTimes = commonEndTimes,
                navHostController = navHostController
            )
        }
    }
}

/**
 * Pairs a label with a tappable value showing the current rate, and keeps the picker's open flag
 * local to this row.
 */
@Composable
internal fun RateInputItemView(
    viewModel: TimeworkMasterViewModel,
    label: String,
    rate: Double,
    commonRates: List<Double>,
    onValueChange: (Double) -> Unit
) {
    var openPicker by remember { mutableStateOf(false) }
    // A rate of zero or less shows the "请选择" placeholder. Otherwise 1.5, for example, is passed as
    // "1.5" to getShownPriceTrim with argument 2, and "倍" is appended.
    val rateText = if (rate > 0.0) MyDataTool.getShownPriceTrim(rate.toString(), 2) + "倍" else "请选择"

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LabelItemView(label)
        ValueItemView(rateText, onClick = {
            openPicker = true
        })
    }

    // The picker is in the composition only while the flag is true, so its remembered input text
    // and history list are discarded each time it closes.
    if (openPicker) {
        RatePickerDialog(
            viewModel = viewModel,
            value = rate,
            commonRates = commonRates,
            onDismiss = { openPicker = false },
            onSelect = {
                openPicker = false
                onValueChange(it)
            }
        )
    }
}

/**
 * A custom-width alert dialog with a manual rate entry field and two chip sections, all of which
 * report through onSelect.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RatePickerDialog(
    viewModel: TimeworkMasterViewModel,
    value: Double,
    commonRates: List<Double>,
    onDismiss: () -> Unit,
    onSelect: (Double) -> Unit
) {
    // Holds the raw typed text; no parsing happens here, and the string is handed unchanged to
    // confirmInputRate.
    var inputRate by remember { mutableStateOf("") }
    var historyRates by remember { mutableStateOf(emptyList<Double>()) }
    // History is loaded once per opening. The filter uses exact Double equality through contains,
    // so 1.5 and 1.5000001 would both still appear.
    LaunchedEffect(Unit) {
        //排除常用倍率，常用倍率单独展示
        historyRates = viewModel.loadHistoryRates().filter { !commonRates.contains(it) }
    }

    // usePlatformDefaultWidth = false lets the fillMaxWidth content set the dialog width instead
    // of the platform's default width.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.clip(RoundedCornerShape(20.dp)),
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(20.dp))
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("选择倍率", fontSize = 15.sp, fontWeight = FontWeight.Medium)
                // Closing here has the same effect as an outside dismiss; no value is selected.
                Text("关闭", color = Color.Gray, fontSize = 15.sp, modifier = Modifier.clickable { onDismiss() })
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Decimal keyboard type only picks the soft keyboard, so text that is not a
                // number can still be typed or pasted.
                TextField(
                    value = inputRate,
                    onValueChange = { inputRate = it },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                    textStyle = TextStyle(fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    placeholder = { Text("自定义倍率", fontSize = 14.sp) },
                )
                Text("确定", color = themeColor, fontSize = 15.sp, fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .clickable {
                            // The picker closes and the value propagates only if confirmInputRate
                            // calls onSelect with a parsed rate.
                            confirmInputRate(viewModel, onSelect, inputRate)
                        }
                        .padding(horizontal = 14.dp, vertical = 12.dp))
            }

            // Both sections share one scroll area capped at 320dp, so long history lists scroll
            // instead of stretching the dialog.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 320.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both sections receive the same selected value and onSelect, so a pick from
                // either one goes through the same path.
                RateChipSection(
                    title = "常用倍率",
                    rates = commonRates,
                    selected = value,
                    emptyHint = "常用倍率里还没有倍率，可在上方输入自定义倍率",
                    onSelect = onSelect
                )
                RateChipSection(
                    title = "历史倍率",
                    rates = historyRates,
                    selected = value,
                    emptyHint = "暂无历史倍率，输入或打卡后自动收进这里",
                    onSelect = onSelect
                )
                Blank(height = 10.dp)
            }
        }
    }
}

/**
 * Draws a grey section title followed by either the wrapping rate chips or the empty-state hint.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun RateChipSection(
    title: String,
    rates: List<Double>,
    selected: Double,
    emptyHint: String,
    onSelect: (Double) -> Unit
) {
    Text(
        text = title,
        color = Color.Gray,
        fontSize = 12.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 6.dp)
    )
    // An empty list shows emptyHint in place of the chip row.
    if (rates.isNotEmpty()) {
        // maxItemsInEachRow is unbounded, so rows wrap only when the available width runs out.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            maxItemsInEachRow = Int.MAX_VALUE
        ) {
            // A 1e-6 tolerance keeps a stored 1.5 highlighted against a computed 1.5000000001,
            // which exact equality would miss.
            rates.forEach { rate ->
                // 浮点比较，容差内视为选中
                val isSelected = abs(selected - rate) < 1e-6
                // The clickable is applied after clip and background, so the ripple stays inside
                // the rounded shape. Padding comes after the clickable, so the whole padded chip
                // can be tapped.
                Text(
                    text = MyDataTool.getShownPriceTrim(rate.toString(), 2) + "×",
                    color = if (isSelected) {
                        Color.White
                    } else {
                        MaterialTheme.colorScheme.primary
                    },
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(end = 10.dp, bottom = 10.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (isSelected) {
                                themeColor
                            } else {
                                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
                            }
                        )
                        .clickable { onSelect(rate) }
                        .padding(horizontal = 16.dp, vertical = 9.dp)
                )
            }
        }
    } else {
        // The hint has the same side insets as the chips, so the layout does not shift when a
        // section fills in.
        Text(
            text = emptyHint,
            color = Color.Gray,
            fontSize = 12.sp,
            modifier = Modifier.padding(start = 20.dp, top = 2.dp, end = 20.dp, bottom = 8.dp)
        )
    }
}
