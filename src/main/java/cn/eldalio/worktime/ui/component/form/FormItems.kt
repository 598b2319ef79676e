/*
 * Provides form building blocks: card-style groups, a shared labelled row (ItemRow), value cells,
 * switches, segment pickers, counters, buttons, and row items that edit their value through a
 * bottom dialog. Most dialog items follow one pattern: a remembered openDialog flag is set true by
 * tapping the row, the dialog is composed only while that flag is true, and OK or cancel actions
 * built with the flag close it. The edited value reaches the caller through its callback. Label
 * and value font sizes come from the two CompositionLocals, so a screen can resize every row at
 * once. The two time items load TimePickerStyle on entry and use its legacy flag to choose between
 * wheel pickers and a keypad or chip layout.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import cn.eldalio.worktime.ui.component.form.picker.FVerticalWheelPicker
import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerState
import cn.eldalio.worktime.ui.component.form.picker.rememberFWheelPickerState
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.SelectUtil
import cn.eldalio.worktime.util.radius
import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlin.jvm.internal.Ref

/**
 * These are static locals, so providing a new size recomposes the whole subtree below the
 * provider. That suits values that rarely change, such as font sizes.
 */
val LocalFormLabelSize = staticCompositionLocalOf(LocalFormLabelSizeDefault)
val LocalFormValueSize = staticCompositionLocalOf(LocalFormValueSizeDefault)

/**
 * 无水波纹的点击
 */
fun Modifier.tap(onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, onClick = TapClickHandler(onClick))

/**
 * 圆角卡片分组
 */
@Composable
fun GroupView(modifier: Modifier = Modifier, padding: Dp = 12.dp, content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier is applied after the outer margin and before the background. It
    // therefore shapes the card itself, not the 12dp/6dp space around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .radius(10.dp)
            .then(modifier)
            .background(MaterialTheme.colorScheme.surface)
            .padding(padding),
        content = content,
    )
}

/**
 * 设置页分组
 */
@Composable
fun SettingGroupView(modifier: Modifier = Modifier, padding: Dp = 0.dp, content: @Composable ColumnScope.() -> Unit) {
    // The horizontal inner padding is always 12dp more than padding. With 0 the insets are 12dp
    // horizontal and 0 vertical; with 4dp they are 16dp and 4dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .radius(10.dp)
            .then(modifier)
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = 12.dp + padding, vertical = padding),
        content = content,
    )
}

/**
 * 无外边距的分组
 */
@Composable
fun ZeroGroupView(padding: Dp = 0.dp, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface)
            .padding(horizontal = padding),
        content = content,
    )
}

/**
 * 带标题的分组
 */
@Composable
fun GroupTitleView(title: String, paddingTop: Dp = 16.dp, content: @Composable ColumnScope.() -> Unit) {
    // The title is emitted as a sibling of the card, outside it, so this must be placed inside a
    // parent column to stack correctly.
    Text(
        text = title,
        modifier = Modifier.padding(start = 16.dp, top = paddingTop, bottom = 6.dp),
        color = Color.Gray,
        fontSize = 12.sp,
    )
    GroupView(content = content)
}

/**
 * 表单行：左侧标签，右侧内容
 */
@Composable
private fun ItemRow(label: String, onClick: (() -> Unit)? = null, content: @Composable RowScope.() -> Unit) {
    // Rows are at least 48dp tall, and tapping is enabled only when onClick is non-null. With an
    // empty label the content row is the only child, and SpaceBetween then places it at the start
    // rather than the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .then(if (onClick != null) Modifier.tap(onClick) else Modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (label != "") LabelItemView(label)
        Row(verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

@Composable
fun LabelItemView(label: String) {
    Text(text = label, fontSize = LocalFormLabelSize.current)
}

/**
 * 右侧的值，点击打开选择
 */
@Composable
fun ValueItemView(value: String, onClick: () -> Unit) {
    // The value cell has its own tap handler, separate from the row's.
    Row(modifier = Modifier.tap(onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(text = value, color = Color.Gray, fontSize = LocalFormValueSize.current)
        IconView(0xEA6E, 16.sp, Color.Gray)
    }
}

@Composable
fun LinkItemView(text: String, onClick: () -> Unit) {
    ItemRow(text, onClick) {
        IconView(0xEA6E, 16.sp, Color.Gray)
    }
}

@Composable
fun SettingItemView(text: String, textColor: Color = MaterialTheme.colorScheme.primary, linkAction: () -> Unit) {
    // Because the label is empty, the text is drawn at the start of the row.
    ItemRow("", linkAction) {
        Text(text = text, color = textColor, fontSize = LocalFormLabelSize.current)
    }
}

@Composable
fun SingleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Only the checked track color is overridden; every other Switch color comes from the theme
    // defaults.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        colors = SwitchDefaults.colors(checkedTrackColor = themeColor),
    )
}

@Composable
fun SwitchItemView(label: String, value: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ItemRow(label) {
        SingleSwitch(value, onCheckedChange)
    }
}

/**
 * 底部勾选行
 */
@Composable
fun BottomCheckView(isCheck: Boolean, text: String, onCheck: () -> Unit) {
    Row(modifier = Modifier.tap(onCheck), verticalAlignment = Alignment.CenterVertically) {
        // The row and the checkbox both call onCheck, and the checkbox discards the boolean it
        // receives. Flipping isCheck is left to the caller.
        Checkbox(checked = isCheck, onCheckedChange = { onCheck() }, colors = CheckboxDefaults.colors(checkedColor = themeColor))
        Text(text = text, fontSize = 13.sp)
    }
}

/**
 * 分段选择
 */
@Composable
fun SegmentPickerView(value: String, options: List<SelectDO>, width: Dp = 64.dp, onChange: (String) -> Unit) {
    Row(
        modifier = Modifier
            .radius(8.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(2.dp),
    ) {
        // Selection is an exact string match on value. If no option matches, nothing is
        // highlighted.
        options.forEach { option ->
            val selected = option.value == value
            // The fixed width and height come before wrapContentSize, so the label is centered in
            // a 64dp × 30dp cell by default.
            Text(
                text = option.label,
                modifier = Modifier
                    .radius(6.dp)
                    .clickable { onChange(option.value) }
                    .background(if (selected) themeColor else Color.Transparent)
                    .width(width)
                    .height(30.dp)
                    .wrapContentSize(),
                color = if (selected) Color.White else MaterialTheme.colorScheme.primary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun SegmentItemView(
    label: String,
    labelWidth: Dp = 80.dp,
    value: String,
    options: List<SelectDO>,
    onValueChange: (String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed label width keeps segment pickers aligned across rows.
        Text(text = label, modifier = Modifier.width(labelWidth), fontSize = LocalFormLabelSize.current)
        SegmentPickerView(value, options, onChange = onValueChange)
    }
}

/**
 * 滚轮单选
 */
@Composable
fun SelectItemView(label: String, value: String, options: List<SelectDO>, onValueChange: (String) -> Unit) {
    val openDialog = remember { mutableStateOf(false) }
    ItemRow(label, { openDialog.value = true }) {
        // Shows the label of the matching option, or the raw value when no option matches.
        ValueItemView(options.find { it.value == value }?.label ?: value) { openDialog.value = true }
    }
    if (openDialog.value) {
        // This state is remembered inside the open branch, so it is discarded on close and rebuilt
        // on each open. A negative position from findPosition starts the wheel at the first
        // option.
        val selectState = remember {
            mutableStateOf(FWheelPickerState(SelectUtil.findPosition(options, value).coerceAtLeast(0)))
        }
        val optionLabel = SelectOptionLabel(options, selectState)
        BottomDialogView(title = label, onDismiss = SelectCloseAction(openDialog)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                FVerticalWheelPicker(
                    count = options.size,
                    state = selectState.value,
                    width = 200.dp,
                    focus = `ComposableSingletons$FormItemKt`.`lambda-5`,
                ) { i ->
                    optionLabel(this, i)
                }
            }
            // Confirm receives the options, the old value and the wheel state. The selected option
            // is resolved from the wheel at the time of the click.
            OkAndCancelButtonGroup(
                onOkClick = SelectConfirmAction(options, value, onValueChange, openDialog, selectState),
                onCancelClick = SelectCloseAction(openDialog),
            )
        }
    }
}

internal fun setMultiSelectDialogOpen(openDialog: MutableState<Boolean>, open: Boolean) {
    openDialog.value = open
}

/**
 * 多选，结果以 ^ 连接；maxCount 不大于 0 时不限个数
 */
@Composable
fun MultiSelectItemView(
    label: String,
    maxCount: Int = 0,
    value: String,
    options: List<SelectDO>,
    onValueChange: (String) -> Unit,
) {
    val viewModel: AppSettingViewModel = hiltViewModel()
    val openDialog = remember { mutableStateOf(false) }
    // The value is a "^"-joined list. Empty pieces are dropped, so "" gives an empty list and
    // "a^^b" gives [a, b].
    val values = value.split("^").filter { it != "" }
    // Labels are shown in option order and joined with "、". Stored values that match no option are
    // not shown.
    val shown = options.filter { values.contains(it.value) }.joinToString("、") { it.label }
    ItemRow(label, { setMultiSelectDialogOpen(openDialog, true) }) {
        ValueItemView(if (shown == "") "请选择" else shown) { setMultiSelectDialogOpen(openDialog, true) }
    }
    if (openDialog.value) {
        // Remembered inside the open branch, so each open starts again from the current value. The
        // reference holder is shared with the toggle, checkbox and confirm actions.
        val selectedOptions = Ref.ObjectRef<SnapshotStateList<String>>()
        selectedOptions.element = remember { values.toMutableStateList() }
        // For example, label "X" with maxCount 3 becomes "X(最多3个)". A maxCount of 0 or less leaves
        // the label unchanged.
        val title = if (maxCount > 0) "$label(最多${maxCount}个)" else label
        BottomDialogView(title = title, onDismiss = MultiSelectDialogDismissAction(openDialog)) {
            options.forEach { option ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = MultiSelectToggleAction(selectedOptions, option, maxCount)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Checkbox(
                        checked = selectedOptions.element.contains(option.value),
                        onCheckedChange = MultiSelectOptionChangedAction(selectedOptions, maxCount, option.value),
                        colors = CheckboxDefaults.colors(checkedColor = themeColor),
                    )
                    Text(text = option.label, fontSize = 14.sp)
                }
            }
            // Besides the selection, confirm also receives the app-level view model and the full
            // option list.
            OkAndCancelButtonGroup(
                onOkClick = MultiSelectConfirmAction(selectedOptions, maxCount, viewModel, onValueChange, openDialog, options),
                onCancelClick = MultiSelectDialogDismissAction(openDialog),
            )
        }
    }
}

/**
 * 文本输入，点击弹出输入框
 */
@Composable
fun InputItemView(label: String, value: String, placeholder: String = "", onChange: (String) -> Unit) {
    val openDialog = remember { mutableStateOf(false) }
    ItemRow(label, ExtraInputOpenAction(openDialog)) {
        // The displayed fallback order is the value, then the placeholder, then "请输入".
        ValueItemView(value.ifEmpty { placeholder.ifEmpty { "请输入" } }, ExtraInputOpenAction(openDialog))
    }
    if (openDialog.value) {
        // The title falls back to the placeholder when label is empty. Text mode skips validation,
        // and the callback always returns true, so any input is accepted and the dialog closes.
        InputDialog(label.ifEmpty { placeholder }, value, placeholder = placeholder, openDialog = openDialog) {
            onChange(it)
            true
        }
    }
}

/**
 * 数字输入，isFloat 时可输入小数
 */
@Composable
fun InputNumberView(
    label: String,
    value: String,
    isFloat: Boolean = false,
    unitName: String = "",
    onValueChange: (String) -> Unit,
) {
    val openDialog = remember { mutableStateOf(false) }
    ItemRow(label, ExtraInputOpenAction(openDialog)) {
        // The unit is appended only to a non-empty value; for example, "8" with unit "小时" shows
        // "8小时".
        ValueItemView(if (value == "") "请输入" else value + unitName, ExtraInputOpenAction(openDialog))
    }
    if (openDialog.value) {
        // The input keeps the default bounds of 0 to Int.MAX_VALUE, so a negative number is
        // rejected with the range message.
        InputDialog(label, value, keyboardType = if (isFloat) 2 else 1, openDialog = openDialog) {
            onValueChange(it)
            true
        }
    }
}

/**
 * 整数加减
 */
@Composable
fun AdderView(title: String, value: Int, min: Int, max: Int, onChange: (Int) -> Unit) {
    ItemRow(title) {
        // Steps down only while value is above min. Each step moves by exactly 1, so a value
        // already outside the range can still move back toward it.
        Row(modifier = Modifier.tap { if (value > min) onChange(value - 1) }.padding(8.dp)) {
            `ComposableSingletons$FormItemKt`.`lambda-1`()
        }
        Text(text = value.toString(), modifier = Modifier.width(36.dp), fontSize = LocalFormValueSize.current, textAlign = TextAlign.Center)
        Row(modifier = Modifier.tap { if (value < max) onChange(value + 1) }.padding(8.dp)) {
            `ComposableSingletons$FormItemKt`.`lambda-2`()
        }
    }
}

/**
 * 0~1 的小数加减，步长 0.1
 */
@Composable
fun FloatAdderView(title: String, value: Float, onValueChange: (Float) -> Unit) {
    // The value is kept in whole tenths so repeated float steps do not drift. For example, 0.3f ×
    // 10 is slightly above 3; rounding gives 3, and decrementing sends 0.2f. Counting stops at 0
    // and 10 tenths, i.e. 0.0 and 1.0.
    val tenth = Math.round(value * 10)
    ItemRow(title) {
        Row(modifier = Modifier.tap { if (tenth > 0) onValueChange((tenth - 1) / 10f) }.padding(8.dp)) {
            `ComposableSingletons$FormItemKt`.`lambda-3`()
        }
        // The displayed text comes from the rounded tenths, so an input of 1.04 shows "1.0".
        Text(text = "%.1f".format(tenth / 10f), modifier = Modifier.width(36.dp), fontSize = LocalFormValueSize.current, textAlign = TextAlign.Center)
        Row(modifier = Modifier.tap { if (tenth < 10) onValueChange((tenth + 1) / 10f) }.padding(8.dp)) {
            `ComposableSingletons$FormItemKt`.`lambda-4`()
        }
    }
}

/**
 * 时刻选择：新版键盘面板，或旧版时分滚轮
 */
@Composable
fun TimePickerItemView3(
    title: String,
    allowEmpty: Boolean = false,
    minuteStep: Int = 5,
    commonValues: List<String> = emptyList(),
    value: String,
    onValueChange: (String) -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, this runs once when the item enters composition, not each time the dialog
    // opens.
    LaunchedEffect(Unit) { TimePickerStyle.load(context) }
    val openDialog = remember { mutableStateOf(false) }
    ItemRow(title, { openDialog.value = true }) {
        ValueItemView(value.ifEmpty { "请选择" }) { openDialog.value = true }
    }
    // Returning after the row is drawn is legal here; the dialog below is composed only while the
    // flag is true.
    if (!openDialog.value) return
    BottomDialogView(padding = 0.dp, onDismiss = TimePickerItemView3Dismiss(openDialog)) {
        if (TimePickerStyle.legacy) {
            // A non-positive step would make the "step" range below throw, so any value below 1
            // falls back to 5.
            val step = if (minuteStep >= 1) minuteStep else 5
            val hours = (0..23).map { "%02d".format(it) }
            // For example, a step of 15 gives the minutes 00, 15, 30 and 45.
            val minutes = (0 until 60 step step).map { "%02d".format(it) }
            // Parsing the value: "9:30" gives hour "09" at index 9 and minute "30" at index 6 when
            // the step is 5. An empty value pads to "00", giving index 0. A minute off the step
            // grid, such as "07", is not found and falls back to "00".
            val parts = value.split(":")
            val hourState = rememberFWheelPickerState(hours.indexOf(parts[0].padStart(2, '0')).coerceAtLeast(0))
            val minuteState = rememberFWheelPickerState(
                minutes.indexOf(parts.getOrElse(1) { "" }.padStart(2, '0')).coerceAtLeast(0)
            )
            val hourText = TimePickerItemView3HourText(hours, hourState)
            val minuteText = TimePickerItemView3MinuteText(minutes, minuteState)
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FVerticalWheelPicker(count = hours.size, state = hourState, focus = `ComposableSingletons$FormItemKt`.`lambda-6`) { i ->
                    hourText(this, i)
                }
                Text(":")
                FVerticalWheelPicker(count = minutes.size, state = minuteState, focus = `ComposableSingletons$FormItemKt`.`lambda-7`) { i ->
                    minuteText(this, i)
                }
            }
            Column(modifier = Modifier.padding(16.dp)) {
                if (allowEmpty) {
                    // The clear button is offered only when an empty value is allowed.
                    LongCancelButton("清空", onClick = TimePickerItemView3ClearSelection(onValueChange, openDialog))
                }
                OkAndCancelButtonGroup(
                    onOkClick = TimePickerItemView3Confirm(onValueChange, hours, hourState, minutes, minuteState, openDialog),
                    onCancelClick = TimePickerItemView3Dismiss(openDialog),
                )
            }
            TimePickerStyleToggleRow()
        } else {
            // The keypad layout receives commonValues and the raw initial string. The wheel branch
            // above ignores commonValues.
            KeypadTimePickerContent(
                title = title,
                allowEmpty = allowEmpty,
                commonValues = commonValues,
                minuteStep = minuteStep,
                initial = value,
                onConfirm = TimePickerItemView3Select(onValueChange, openDialog),
                onClear = TimePickerItemView3Clear(onValueChange, openDialog),
            )
        }
    }
}

/**
 * 时长选择：新版圆形格子，或旧版时分滚轮；值为 "H:m"
 *
 * @param expandHour 旧版滚轮小时到 23，否则到 12
 */
@Composable
fun TimePeriodPickerItemView3(
    leadingText: String,
    hint: String = "",
    expandHour: Boolean = false,
    minuteStep: Int = 5,
    value: String,
    onChange: (String) -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) { TimePickerStyle.load(context) }
    val openDialog = remember { mutableStateOf(false) }
    ItemRow(leadingText, { openDialog.value = true }) {
        ValueItemView(if (value == "") hint.ifEmpty { "请选择" } else durationLabel(value)) { openDialog.value = true }
    }
    if (!openDialog.value) return
    BottomDialogView(padding = 0.dp, onDismiss = TimePickerItemView3Dismiss(openDialog)) {
        if (TimePickerStyle.legacy) {
            val step = if (minuteStep >= 1) minuteStep else 5
            val hours = Ref.ObjectRef<List<String>>()
            // Labels are unpadded. Each part of the value is normalized through toIntOrNull, so
            // "02:05" selects "2" and "5"; a non-numeric part matches nothing and falls back to
            // index 0.
            hours.element = (0..(if (expandHour) 23 else 12)).map { it.toString() }
            val minutes = Ref.ObjectRef<List<String>>()
            minutes.element = (0 until 60 step step).map { it.toString() }
            val parts = value.split(":")
            val hourState = Ref.ObjectRef<FWheelPickerState>()
            hourState.element = rememberFWheelPickerState(hours.element.indexOf(parts[0].toIntOrNull()?.toString()).coerceAtLeast(0))
            val minuteState = Ref.ObjectRef<FWheelPickerState>()
            minuteState.element = rememberFWheelPickerState(
                minutes.element.indexOf(parts.getOrElse(1) { "" }.toIntOrNull()?.toString()).coerceAtLeast(0)
            )
            // Remembered inside the open branch, so it starts empty on each open. It is handed
            // only to the minute item renderer.
            val tempMinute = remember { mutableStateOf("") }
            val hourItem = TimePeriodHourItem(hours, hourState)
            val minuteItem = TimePeriodMinuteItem(minutes, minuteState, tempMinute)
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                FVerticalWheelPicker(count = hours.element.size, state = hourState.element, focus = `ComposableSingletons$FormItemKt`.`lambda-8`) { i ->
                    hourItem(this, i)
                }
                Text("小时")
                FVerticalWheelPicker(count = minutes.element.size, state = minuteState.element, focus = `ComposableSingletons$FormItemKt`.`lambda-9`) { i ->
                    minuteItem(this, i)
                }
                Text("分钟")
            }
            Column(modifier = Modifier.padding(16.dp)) {
                // Confirm receives the reference holders, not their contents, so it reads the
                // wheel positions at the time of the click.
                OkAndCancelButtonGroup(
                    onOkClick = TimePeriodConfirmAction(openDialog, onChange, hours, hourState, minutes, minuteState),
                    onCancelClick = TimePickerItemView3Dismiss(openDialog),
                )
            }
            TimePickerStyleToggleRow()
        } else {
            // The chip layout receives no empty option; only the legacy wheels and the time item
            // above offer clearing.
            ChipDurationPickerContent(
                title = leadingText,
                minuteStep = minuteStep,
                initial = value,
                onConfirm = TimePeriodPickerItemView3Select(onChange, openDialog),
            )
        }
    }
}

/**
 * Shared base for every button below. The outer 4dp vertical padding comes first, then the rounded
 * background, a fixed 44dp height, and wrapContentSize to center the text. When enabled is false,
 * the background and text are still drawn; only the click is disabled.
 */
@Composable
private fun WideButton(
    text: String,
    background: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 15.sp,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier
            .padding(vertical = 4.dp)
            .radius(8.dp)
            .clickable(enabled = enabled, onClick = onClick)
            .background(background)
            .height(44.dp)
            .wrapContentSize(),
        color = textColor,
        fontSize = fontSize,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun LongOkButton(text: String, fontSize: TextUnit = 15.sp, onClick: () -> Unit) {
    // Filled theme-colored button spanning the full width.
    WideButton(text, themeColor, Color.White, Modifier.fillMaxWidth(), fontSize, onClick = onClick)
}

@Composable
fun LongOk2Button(text: String, onClick: () -> Unit) {
    // The same theme color at 15% alpha serves as a light tinted background.
    WideButton(text, themeColor.copy(alpha = 0.15f), themeColor, Modifier.fillMaxWidth(), onClick = onClick)
}

/**
 * @param disabled 为 true 时置灰且不可点
 */
@Composable
fun LongCancelButton(text: String, disabled: Boolean = false, onClick: () -> Unit) {
    // When disabled is true, the text turns gray and clicks are turned off, while the background
    // stays the same.
    WideButton(
        text, MaterialTheme.colorScheme.surfaceVariant,
        if (disabled) Color.Gray else MaterialTheme.colorScheme.primary,
        Modifier.fillMaxWidth(), enabled = !disabled, onClick = onClick
    )
}

@Composable
fun LongDeleteButton(text: String = "删除", onClick: () -> Unit) {
    WideButton(text, deleteColor, Color.White, Modifier.fillMaxWidth(), onClick = onClick)
}

@Composable
fun OkButton(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = 14.sp, onClick: () -> Unit) {
    WideButton(text, themeColor, Color.White, modifier, fontSize, onClick = onClick)
}

@Composable
fun CancelButton(text: String, modifier: Modifier = Modifier, fontSize: TextUnit = 14.sp, onClick: () -> Unit) {
    WideButton(text, MaterialTheme.colorScheme.surfaceVariant, MaterialTheme.colorScheme.primary, modifier, fontSize, onClick = onClick)
}

@Composable
fun OkAndCancelButtonGroup(
    okName: String = "确定",
    cancelName: String = "取消",
    onOkClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // Both buttons have equal weight, with cancel on the left and OK on the right, separated by a
    // 12dp gap.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        CancelButton(cancelName, Modifier.weight(1f), onClick = onCancelClick)
        OkButton(okName, Modifier.weight(1f), onClick = onOkClick)
    }
}
