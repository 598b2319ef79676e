/*
 * Builds the app's dialog surfaces: a bottom sheet shell (BottomDialogView), a centered shell
 * (SelfDialog), alert-style tip, confirm and delete dialogs, and editors for sorting, text or
 * number input, week choice and solar or lunar dates. Every editor renders inside the bottom shell
 * and keeps its working value in remembered state. That value goes back to the caller only through
 * the OK path; the cancel paths route to the caller's dismiss callback or, for dialogs given an
 * openDialog flag, to actions built with that flag. The small internal getters and setters wrap
 * the MutableState reads and writes that those action objects use.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.hilt.navigation.compose.hiltViewModel
import cn.eldalio.worktime.vm.AppSettingViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cn.eldalio.worktime.main.AdDebugLog
import cn.eldalio.worktime.ui.android.lunar.ChineseCalendar
import cn.eldalio.worktime.ui.component.nav.DialogTitleView
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.radius
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 底部弹窗
 *
 * @param height 内容区最大高度
 * @param cancelable 为 false 时点外部和返回键不关闭
 */
@Composable
fun BottomDialogView(
    title: String = "",
    titleBar: (@Composable () -> Unit)? = null,
    padding: Dp = 16.dp,
    height: Dp = Dp.Unspecified,
    cancelable: Boolean = true,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Turning off the platform width and decor fitting lets the dialog window span the full screen
    // width and height. The sheet can then sit at the very bottom, with navigationBarsPadding
    // below keeping its content clear of the navigation bar. The dismiss action built from
    // cancelable serves back presses here and taps on the scrim below.
    Dialog(
        onDismissRequest = BottomDialogDismissAction(cancelable, onDismiss),
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        // This full-screen box acts as the scrim. A tap on the empty area above the sheet runs the
        // same dismiss action as a back press, with no ripple, and the sheet is aligned to the
        // bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = null, indication = null, onClick = BottomDialogDismissAction(cancelable, onDismiss)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The sheet consumes its own clicks with an empty action, so taps on its blank parts
            // are not passed to the scrim behind it, which would close the dialog.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .clickable(interactionSource = null, indication = null, onClick = BottomDialogEmptyAction)
                    .navigationBarsPadding(),
            ) {
                // A custom titleBar takes precedence over title. When titleBar is null and title
                // is empty, no header is drawn.
                if (titleBar != null) {
                    titleBar()
                } else if (title != "") {
                    DialogTitleView(title)
                }
                // heightIn caps only the scrolling content area, not the header. With the default
                // Dp.Unspecified there is no cap, so the column grows with its content and scrolls
                // only once the screen bounds it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = height)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = padding)
                        .padding(bottom = padding),
                    content = content,
                )
            }
        }
    }
}

/**
 * 居中的自定义弹窗
 *
 * @param leaveSpace 左右留白
 */
@Composable
fun SelfDialog(
    canceledOnTouchOutside: Boolean = true,
    leaveSpace: Boolean = true,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Because the platform default width is off, only the horizontal padding below sets the card
    // width: 32dp of margin on each side with leaveSpace, or 16dp without it.
    Dialog(
        onDismissRequest = SelfDialogDismissAction(canceledOnTouchOutside, onDismiss),
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The card consumes taps on itself, with no ripple, so touches inside it do nothing unless
        // a child handles them.
        Column(
            modifier = Modifier
                .padding(horizontal = if (leaveSpace) 32.dp else 16.dp)
                .fillMaxWidth()
                .radius(12.dp)
                .background(MaterialTheme.colorScheme.background)
                .clickable(interactionSource = null, indication = null, onClick = SelfDialogEmptyAction),
            content = content,
        )
    }
}

/**
 * 加载中弹窗，仓库 showLoading 为 true 时显示
 */
@Composable
fun LoadingDialog() {
    // The flag is read from the repository of the app-level view model on every composition. When
    // it is false nothing is composed, so the dialog appears and disappears purely as that flag
    // changes.
    if (!hiltViewModel<AppSettingViewModel>().baseRepository.showLoading) return
    // Dismiss requests go to LoadingDialogEmptyAction rather than to any caller callback, so in
    // this file only the repository flag hides the dialog.
    Dialog(onDismissRequest = LoadingDialogEmptyAction) {
        Box(
            modifier = Modifier.size(80.dp).radius(12.dp).background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = themeColor)
        }
    }
}

/**
 * 提示弹窗，只有一个「我知道了」
 *
 * @param size 弹窗宽度占屏幕的比例
 */
@Composable
fun TipDialog(title: String, text: String, size: Float = 0.8f, fontSize: TextUnit = 15.sp, onClick: () -> Unit) {
    // With the platform width off, fillMaxWidth(size) sets the width as a fraction of the screen;
    // 0.8 gives 80%. The line height is 1.5 times the font size, so 15sp gives 22.5sp. The body
    // scrolls, so long text cannot push the button out of view.
    AlertDialog(
        onDismissRequest = TipDialogEmptyAction,
        modifier = Modifier.fillMaxWidth(size),
        properties = DialogProperties(usePlatformDefaultWidth = false),
        title = { Text(text = title, fontSize = 16.sp) },
        text = {
            Text(
                text = text,
                modifier = Modifier.verticalScroll(rememberScrollState()),
                fontSize = fontSize,
                lineHeight = fontSize * 1.5f,
            )
        },
        confirmButton = {
            TextButton(onClick = TipDialogCancelAction(onClick)) { Text("我知道了", color = themeColor) }
        },
    )
}

/**
 * 确认弹窗
 *
 * @param cancelable 为 false 时点外部和返回键不关闭
 */
@Composable
fun ConfirmDialog(
    message: String,
    confirmText: String = "确定",
    dismissText: String = "取消",
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = 20.sp,
    cancelable: Boolean = true,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // When cancelable is false, back presses and outside taps are both disabled, and dismiss
    // requests no longer reach onDismiss. The two buttons are then the only way out. The title is
    // fixed shared content, not a parameter.
    AlertDialog(
        onDismissRequest = if (cancelable) ConfirmCancelAction(onDismiss) else TipDialogEmptyAction,
        properties = DialogProperties(dismissOnBackPress = cancelable, dismissOnClickOutside = cancelable),
        title = `ComposableSingletons$DialogViewKt`.`lambda-4`,
        text = { Text(text = message, fontSize = fontSize, lineHeight = lineHeight) },
        confirmButton = {
            TextButton(onClick = ConfirmOkAction(onConfirm)) { Text(confirmText, color = themeColor) }
        },
        dismissButton = {
            TextButton(onClick = ConfirmCancelAction(onDismiss)) { Text(dismissText, color = Color.Gray) }
        },
    )
}

/**
 * Delete confirmation dialog. Unlike ConfirmDialog, it cannot be made modal: back presses and
 * outside taps are always routed to onCancel, exactly like the cancel button. The confirm label is
 * drawn in deleteColor.
 */
@Composable
fun DeleteDialog(text: String = "你真的要删除吗？", onConfirm: () -> Unit, onCancel: () -> Unit) {
    AlertDialog(
        onDismissRequest = DeleteCancelAction(onCancel),
        title = `ComposableSingletons$DialogViewKt`.`lambda-2`,
        text = { Text(text = text, fontSize = 14.sp, lineHeight = 20.sp) },
        confirmButton = {
            TextButton(onClick = DeleteOkAction(onConfirm)) { Text("确定", color = deleteColor) }
        },
        dismissButton = {
            TextButton(onClick = DeleteCancelAction(onCancel)) { Text("取消", color = Color.Gray) }
        },
    )
}

/**
 * 底部操作列表
 */
@Composable
fun SheetDialog(title: String, onDismiss: () -> Unit, sheets: List<SheetModel>) {
    // SheetDialogContent returns a composable that is invoked immediately inside the shell's
    // column. The title goes to that content, not to BottomDialogView, so the shell itself draws
    // no header.
    BottomDialogView(onDismiss = onDismiss) {
        SheetDialogContent(title, sheets)()
    }
}

@Composable
fun AdDebugLogDialog(closeAction: () -> Unit) {
    // The clipboard is captured during composition because the copy action runs later, in a click
    // handler, where CompositionLocals cannot be read.
    val clipboard = LocalClipboardManager.current
    BottomDialogView(title = "广告日志", height = 480.dp, onDismiss = AdDebugLogCloseAction(closeAction)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            SmallLinkText("复制", onClick = AdDebugLogCopyAction(clipboard))
            SmallLinkText("清空", deleteColor, AdDebugLogClearAction)
            SmallLinkText("关闭", Color.Gray, AdDebugLogCloseAction(closeAction))
        }
        // AdDebugLog.logs is read directly on each composition, and the height of 480dp caps the
        // scrolling list. The empty hint and the loop are independent checks; with no entries,
        // only the hint is drawn.
        if (AdDebugLog.logs.isEmpty()) {
            Text("暂无日志", color = Color.Gray, fontSize = 12.sp)
        }
        AdDebugLog.logs.forEach {
            Text(it, fontSize = 11.sp, lineHeight = 15.sp, modifier = Modifier.padding(vertical = 2.dp))
        }
    }
}

/**
 * Reads the working order for SortDialogView.
 */
internal fun sortDialogNewList(newList: MutableState<List<SelectDO>>): List<SelectDO> = newList.value

/**
 * Replacing the whole list, rather than mutating it, is what notifies Compose and triggers
 * recomposition.
 */
internal fun setSortDialogNewList(newList: MutableState<List<SelectDO>>, list: List<SelectDO>) {
    newList.value = list
}

/**
 * 排序弹窗：上移下移调整顺序，确定后回传各项 value
 */
@Composable
fun SortDialogView(title: String, list: List<SelectDO>, onSort: (List<String>) -> Unit, onDismiss: () -> Unit) {
    // The caller's list is captured only once. Later changes to the list parameter do not reset
    // the order while this dialog stays composed.
    val newList = remember { mutableStateOf(list) }
    val setter = SortDialogNewListSetter(newList)
    BottomDialogView(title = title, height = 480.dp, onDismiss = SortDialogDismissAction(onDismiss)) {
        // The snapshot taken for this composition is what the tap handlers copy, so each move
        // builds a new list from it and never edits the shown one in place.
        val items = sortDialogNewList(newList)
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = item.label, modifier = Modifier.weight(1f), fontSize = 14.sp)
                // Moves the row up by one. For example, with index 2 in [A, B, C], removeAt(2)
                // yields C, and inserting it at 1 gives [A, C, B]. On the first row the icon is
                // light gray and a tap does nothing.
                IconView(0xEA78, 20.sp, if (index > 0) themeColor else Color.LightGray, Modifier.tap {
                    if (index > 0) setter(items.toMutableList().apply { add(index - 1, removeAt(index)) })
                }.padding(8.dp))
                // Moves the row down by one. For example, with index 0 in [A, B, C], removeAt(0)
                // yields A, and inserting it at 1 gives [B, A, C]. On the last row the icon is
                // light gray and a tap does nothing.
                IconView(0xEA4E, 20.sp, if (index < items.size - 1) themeColor else Color.LightGray, Modifier.tap {
                    if (index < items.size - 1) setter(items.toMutableList().apply { add(index + 1, removeAt(index)) })
                }.padding(8.dp))
            }
        }
        // The confirm action receives the state holder, not the list, so it reads the order
        // current at the time of the click.
        OkAndCancelButtonGroup(onOkClick = SortDialogConfirmAction(onSort, newList), onCancelClick = SortDialogDismissAction(onDismiss))
    }
}

/**
 * Sets InputDialog's open flag; writing false removes the dialog on the next recomposition.
 */
internal fun setExtraInputDialogOpen(openDialog: MutableState<Boolean>, open: Boolean) {
    openDialog.value = open
}

/**
 * 输入校验：keyboardType 1 整数、2 小数时校验 [minValue, maxValue]；onValueChange 返回 true 才关闭
 */
internal fun showMakeOk(
    keyboardType: Int,
    minValue: Int,
    maxValue: Int,
    onValueChange: (String) -> Boolean,
    textFieldValueState: MutableState<TextFieldValue>,
    msg: MutableState<String>,
    openDialog: MutableState<Boolean>,
) {
    // The check runs on the whole current field text at the moment of the click or IME action.
    val text = textFieldValueState.value.text
    // Text mode (0) and blank input skip parsing and range checks, so an empty string reaches
    // onValueChange even in the numeric modes.
    if (keyboardType != 0 && text.trim() != "") {
        // Integer mode parses to Int and then widens to Double, so one comparison serves both
        // modes. For example, "3.5" in mode 1 gives null and the integer message, and so does
        // "3000000000", which overflows Int.
        val num = if (keyboardType == 1) text.trim().toIntOrNull()?.toDouble() else text.trim().toDoubleOrNull()
        if (num == null) {
            msg.value = if (keyboardType == 1) "请输入整数" else "请输入数字"
            return
        }
        // Both bounds are inclusive. With min 1 and max 10, "10" passes, while "10.5" in mode 2
        // shows the range message.
        if (num < minValue || num > maxValue) {
            msg.value = "请输入${minValue}~${maxValue}之间的数字"
            return
        }
    }
    // The previous error is cleared before the callback runs, so a rejection by the callback
    // leaves no stale message on screen.
    msg.value = ""
    // Numeric modes pass the trimmed text, while text mode passes the raw text, including any
    // spaces. The dialog closes only when the callback returns true; otherwise it stays open with
    // no message.
    if (onValueChange(if (keyboardType != 0) text.trim() else text)) {
        openDialog.value = false
    }
}

/**
 * 输入弹窗
 *
 * @param keyboardType 0 文本，1 整数，2 小数
 */
@Composable
fun InputDialog(
    title: String,
    value: String,
    keyboardType: Int = 0,
    minValue: Int = 0,
    maxValue: Int = Int.MAX_VALUE,
    placeholder: String = "",
    openDialog: MutableState<Boolean>,
    onDismiss: () -> Unit = InputDialogEmptyAction,
    onValueChange: (String) -> Boolean,
) {
    // 光标放在末尾
    val textFieldValueState = remember { mutableStateOf(TextFieldValue()).also { InputDialogTextChangeHandler(it)(value) } }
    // A non-empty value here is drawn in red under the field; showMakeOk sets and clears it.
    val msg = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val textFieldLoaded = remember { mutableStateOf(false) }
    // Dismissing the sheet and pressing cancel use the same action, built from onDismiss and
    // openDialog.
    BottomDialogView(title = title, onDismiss = InputDialogDismissAction(onDismiss, openDialog)) {
        OutlinedTextField(
            value = textFieldValueState.value,
            onValueChange = InputDialogTextFieldValueChange(textFieldValueState),
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onGloballyPositioned(InputDialogFocusOnLayout(focusRequester, textFieldLoaded)),
            placeholder = { InputConfirmHint(placeholder) },
            trailingIcon = {
                if (textFieldValueState.value.text != "") {
                    // The clear icon exists only while there is text to clear.
                    IconView(0xEB99, 16.sp, Color.Gray, Modifier.tap(InputDialogClearTextAction(textFieldValueState)))
                }
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = when (keyboardType) {
                    // Codes 1 and 2 select number and decimal keyboards; any other code, including
                    // 0, falls back to the text keyboard.
                    1 -> KeyboardType.Number
                    2 -> KeyboardType.Decimal
                    else -> KeyboardType.Text
                },
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = InputDialogImeAction(keyboardType, minValue, maxValue, onValueChange, textFieldValueState, msg, openDialog)
            ),
            singleLine = true,
        )
        if (msg.value != "") {
            Text(msg.value, color = deleteColor, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
        }
        OkAndCancelButtonGroup(
            onOkClick = InputDialogConfirmAction(keyboardType, minValue, maxValue, onValueChange, textFieldValueState, msg, openDialog),
            onCancelClick = InputDialogDismissAction(onDismiss, openDialog),
        )
    }
}

/**
 * 周次预设：0 全选，1 单周，2 双周，3 反选，其余清空
 */
internal fun weekChooseMake(choosedWeeks: Ref.ObjectRef<SnapshotStateList<String>>, totalWeeks: Int, type: Int) {
    // Week numbers are kept as strings, so "1" through "totalWeeks"; a totalWeeks of 0 or less
    // gives an empty range.
    val all = (1..totalWeeks).map { it.toString() }
    // The old selection is copied before clearing, because inversion (type 3) needs it. With
    // totalWeeks 5: type 1 gives 1, 3, 5; type 2 gives 2, 4; type 3 with old [1, 2] gives 3, 4, 5.
    val old = choosedWeeks.element.toList()
    val picked = when (type) {
        0 -> all
        1 -> all.filter { it.toInt() % 2 == 1 }
        2 -> all.filter { it.toInt() % 2 == 0 }
        3 -> all.filter { !old.contains(it) }
        else -> emptyList()
    }
    // The list is cleared and refilled in place, not replaced. The grid and the confirm action
    // hold the same SnapshotStateList through the shared reference, so they see the change.
    choosedWeeks.element.clear()
    choosedWeeks.element.addAll(picked)
}

/**
 * 周次选择
 */
@Composable
fun WeekChooseDialog(totalWeeks: Int, value: List<Int>, onChange: (List<Int>) -> Unit, dismissAction: () -> Unit) {
    // The options are rebuilt on every composition; only the selection below is remembered.
    val weekOptions = Ref.ObjectRef<List<SelectDO>>()
    weekOptions.element = (1..totalWeeks).map { SelectDO(it.toString(), it.toString()) }
    val choosedWeeks = Ref.ObjectRef<SnapshotStateList<String>>()
    // The selection is seeded once from value, converted to strings. A later value passed in while
    // the dialog stays composed is ignored.
    choosedWeeks.element = remember { mutableStateListOf(*value.map { it.toString() }.toTypedArray()) }
    BottomDialogView(title = "选择周次", onDismiss = WeekChooseDismissAction(dismissAction)) {
        // Six weeks per row. The 300dp height limit also gives the lazy grid a bounded height
        // inside the shell's scrolling column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            modifier = Modifier.heightIn(max = 300.dp),
            content = WeekChooseGridContent(weekOptions, choosedWeeks),
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
            SmallLinkText("全选", onClick = WeekChooseMakeZeroAction(choosedWeeks, totalWeeks))
            SmallLinkText("单周", onClick = WeekChooseMakeOneAction(choosedWeeks, totalWeeks))
            SmallLinkText("双周", onClick = WeekChooseMakeTwoAction(choosedWeeks, totalWeeks))
            SmallLinkText("反选", onClick = WeekChooseMakeThreeAction(choosedWeeks, totalWeeks))
            SmallLinkText("清空", Color.Gray, WeekChooseResetAction(choosedWeeks, totalWeeks))
        }
        // Confirm receives the reference holder, not a copy, so it reads the selection as it
        // stands at the time of the click.
        OkAndCancelButtonGroup(onOkClick = WeekChooseConfirmAction(onChange, choosedWeeks), onCancelClick = WeekChooseDismissAction(dismissAction))
    }
}

internal fun setDatePickerDialogOpen(openDialog: MutableState<Boolean>, open: Boolean) {
    openDialog.value = open
}

internal fun getDatePickerState(state: MutableState<Calendar>): Calendar = state.value

internal fun setDatePickerState(state: MutableState<Calendar>, calendar: Calendar) {
    state.value = calendar
}

/**
 * 公历日期选择，值为 yyyy-MM-dd
 */
@Composable
fun DatePickerDialog(value: String, openDialog: MutableState<Boolean>, onValueChange: (String) -> Unit) {
    // Starts from today, or from the parsed value when value is non-empty. Because the state is
    // remembered, a later value is not picked up while the dialog stays composed.
    val state = remember { mutableStateOf(Calendar.getInstance().apply { if (value != "") time = value.parseDate() }) }
    // Theme colors are converted to ARGB ints here, because the classic Android view built in the
    // factory cannot read the Compose theme.
    val txtColor = MaterialTheme.colorScheme.primary.toArgb()
    val dividerColor = MaterialTheme.colorScheme.surfaceVariant.toArgb()
    BottomDialogView(title = "选择日期", onDismiss = DatePickerDismissAction(openDialog)) {
        AndroidView(
            factory = { ctx -> DatePickerCalendarFactory(ctx).also(DatePickerViewInit(txtColor, dividerColor, state)) },
            modifier = Modifier.fillMaxWidth(),
        )
        OkAndCancelButtonGroup(
            onOkClick = DatePickerConfirmAction(onValueChange, openDialog, state),
            onCancelClick = DatePickerDismissAction(openDialog),
        )
    }
}

/**
 * Sets the lunar dialog's open flag.
 */
internal fun setLunarDialogOpen(openDialog: MutableState<Boolean>, open: Boolean) {
    openDialog.value = open
}

internal fun getLunarDatePickerState(state: MutableState<ChineseCalendar>): ChineseCalendar = state.value

internal fun setLunarDatePickerState(state: MutableState<ChineseCalendar>, calendar: ChineseCalendar) {
    state.value = calendar
}

/**
 * 农历日期选择，回传对应的公历日期 yyyy-MM-dd
 */
@Composable
fun LunarDatePickerDialog(value: String, openDialog: MutableState<Boolean>, onValueChange: (String) -> Unit) {
    // The lunar state is built from a solar Calendar: today, or the parsed value. The stored value
    // is therefore always solar, even though the picker shows lunar dates.
    val state = remember {
        mutableStateOf(ChineseCalendar(Calendar.getInstance().apply { if (value != "") time = value.parseDate() }))
    }
    val txtColor = MaterialTheme.colorScheme.primary.toArgb()
    val dividerColor = MaterialTheme.colorScheme.surfaceVariant.toArgb()
    BottomDialogView(title = "选择农历日期", onDismiss = LunarDialogDismissAction(openDialog)) {
        AndroidView(factory = LunarCalendarFactory(txtColor, dividerColor, state), modifier = Modifier.fillMaxWidth())
        OkAndCancelButtonGroup(
            onOkClick = LunarDialogConfirmAction(onValueChange, openDialog, state),
            onCancelClick = LunarDialogDismissAction(openDialog),
        )
    }
}
