/*
 * Provides two Compose input panels: a keypad that builds a clock time as up to four digits in
 * "HHmm" order, and a grid of round cells that picks an hour count and a minute count for a
 * duration. The keypad keeps all its input in one remembered digit string. Key taps go through
 * appendDigit, which enforces per-position limits; the rounding links go through roundMinute; and
 * the done key passes the string to confirm, which formats "HH:mm" for onConfirm. The duration
 * panel keeps a nullable selected hour and minute, toggled through ChipGrid, and submits "H:m".
 * Both panels can show preset values that confirm at once, and both end with the style toggle row.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.ui.theme.themeColor
import java.util.Calendar

/** 底部入口：在新版面板与旧版滚轮样式之间切换 */
@Composable
fun TimePickerStyleToggleRow() {
    // The context is captured here, outside the click lambda, because LocalContext can only be
    // read during composition and setLegacy needs it when the tap happens.
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The label names the style the user would switch to, not the current one. Each tap flips
        // TimePickerStyle.legacy through setLegacy.
        Text(
            text = if (TimePickerStyle.legacy) "切换为新版样式" else "切换为旧版滚轮",
            fontSize = 12.sp,
            color = Color.Gray,
            modifier = Modifier
                .clickable { TimePickerStyle.setLegacy(context, !TimePickerStyle.legacy) }
                .padding(horizontal = 20.dp, vertical = 12.dp),
        )
    }
}

/**
 * 键盘输入式时间面板：
 * 顶部 4 位数字框（HHmm）显示输入进度，键盘仅数字 + 退格/完成。
 *
 * 约束：时 0-23，首位>2 自动补零；分 0-59，首位>5 不接受。
 * 退格撤销上一位；完成按钮提交 "HH:mm"（左补零）经 [onConfirm] 回调。
 *
 * @param title 顶部标题（例如「开始时间」「结束时间」）
 * @param initial 初始值（"HH:mm"），预填已有时间；格式不符时回落空态
 */
@Composable
fun KeypadTimePickerContent(
    title: String,
    allowEmpty: Boolean = false,
    commonValues: List<String> = emptyList(),
    /** 整分取整步长（分钟数点「取整」时按此向上/下对齐），1=不取整。 */
    minuteStep: Int = 5,
    initial: String,
    onConfirm: (String) -> Unit,
    onClear: () -> Unit,
) {
    // 统一保存 "HHmm" 4 位数字（最多 4 位）。空串代表未输入。
    var digits by remember {
        // The initial value is accepted only as exactly two all-digit parts; each part is
        // left-padded to two characters and the result is cut to four. For example, "9:5" becomes
        // "0905", while "" or "9" falls back to the empty string. remember has no key, so a later
        // change to initial does not reset the input.
        mutableStateOf(
            initial.split(":")
                .takeIf { it.size == 2 && it.all { p -> p.isNotEmpty() && p.all(Char::isDigit) } }
                ?.let { (h, m) -> (h.padStart(2, '0') + m.padStart(2, '0')) }
                .orEmpty()
                .take(4)
        )
    }
    // 取整按钮仅在点「当前时间」后显示，「清空重填」后隐藏。
    var nowTapped by remember { mutableStateOf(false) }

    // 已输入位数，决定当前高亮的数字框
    val length = digits.length
    // A step below 1 falls back to 5. A step of exactly 1 is kept, and the rounding links then
    // stay hidden.
    val step = if (minuteStep >= 1) minuteStep else 5

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 标题行：居中标题 + 右侧清空（allowEmpty 控制）
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 10.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Medium, modifier = Modifier.align(Alignment.Center))
            if (allowEmpty) {
                Text("清空", fontSize = 12.sp, color = Color.Gray,
                    modifier = Modifier.align(Alignment.CenterEnd).clickable { onClear() }.padding(10.dp))
            }
        }
        // 4 位数字框 + 冒号
        Row(
            modifier = Modifier
                .padding(vertical = 18.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The highlighted box is the one at index == length, so it marks the next position to
            // fill. Once four digits are entered, no box is highlighted.
            DigitBox(digits.getOrNull(0), active = length == 0)
            DigitBox(digits.getOrNull(1), active = length == 1)
            Text(
                text = ":",
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 0.dp),
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium,
            )
            DigitBox(digits.getOrNull(2), active = length == 2)
            DigitBox(digits.getOrNull(3), active = length == 3)
        }

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // 当前时间：一键填入（覆盖已填）
            Text(
                text = "当前时间",
                fontSize = 13.sp,
                color = themeColor,
                modifier = Modifier
                    .clickable {
                        // The current time is written as a full four-digit string, replacing any
                        // partial input. For example, 8:07 becomes "0807".
                        val cal = java.util.Calendar.getInstance()
                        digits = "%02d%02d".format(cal.get(java.util.Calendar.HOUR_OF_DAY), cal.get(java.util.Calendar.MINUTE))
                        // Setting this flag is the only thing that reveals the rounding links.
                        // Typing digits alone never shows them.
                        nowTapped = true
                    }
                    .padding(horizontal = 8.dp, vertical = 6.dp)
            )
            // 向上/下取整：仅在点了「当前时间」且步长 > 1 时显示
            if (nowTapped && step > 1) {
                // Both rounding links pass the same step and digits to roundMinute and differ only
                // in direction.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "向上取整",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                        .clickable { roundMinute(step, digits, up = true) { digits = it } }
                        .padding(horizontal = 8.dp, vertical = 6.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "向下取整",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                        .clickable { roundMinute(step, digits, up = false) { digits = it } }
                        .padding(horizontal = 8.dp, vertical = 6.dp)
                )
            }
            // "Clear and refill" empties the digits and also resets nowTapped, which hides the
            // rounding links again.
            Spacer(Modifier.width(8.dp))
            Text(
                text = "清空重填",
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .clickable { digits = ""; nowTapped = false }
                    .padding(horizontal = 8.dp, vertical = 6.dp)
            )
        }

        // 常用值快捷点击
        if (commonValues.isNotEmpty()) {
            // A preset chip calls onConfirm with its raw string. It bypasses the digit buffer and
            // the appendDigit checks, so the value is submitted exactly as given in commonValues.
            CommonValueChipRow(
                values = commonValues,
                labelFor = KeypadTimePickerIdentity,
                onTap = { onConfirm(it) },
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        /* === 自定义数字键盘（3x3 + 退格/0/完成) === */
        // 每行 3 键用 weight(1f) 均分宽度。
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 正在输入分钟十位时，6~9 置灰（appendDigit 不接受）
            val minuteTensInput = length == 2
            // 1~3 / 4~6 / 7~9 三行数字键
            listOf(
                listOf('1', '2', '3'),
                listOf('4', '5', '6'),
                listOf('7', '8', '9'),
            ).forEach { rowChars ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Digits 6 to 9 are only greyed while the minute tens position is next. They
                    // stay clickable, and appendDigit itself ignores them at that length.
                    rowChars.forEach { c ->
                        val disabled = minuteTensInput && c >= '6'
                        Box(
                            modifier = Modifier.weight(1f).height(52.dp).clip(RoundedCornerShape(12.dp))
                                .clickable { appendDigit(digits, c) { digits = it } },
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = c.toString(),
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Medium,
                                color = if (disabled) Color.Gray else Color.Unspecified,
                            )
                        }
                    }
                }
            }
            // 最下行：左 ⌫ / 中 0 / 右 完成
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Backspace drops one character and does nothing on an empty string. Because a
                // first key from 3 to 9 stores two characters, typing 7 gives "07", and one
                // backspace then leaves "0", not "".
                Box(
                    modifier = Modifier.weight(1f).height(52.dp).clip(RoundedCornerShape(12.dp))
                        .clickable { digits = digits.dropLast(1) },
                    contentAlignment = Alignment.Center,
                ) { Text(text = "⌫", fontSize = 20.sp) }  // 退格
                // Zero goes through appendDigit like the other keys. As a first digit it stays
                // "0", because '0' is not greater than '2'.
                Box(
                    modifier = Modifier.weight(1f).height(52.dp).clip(RoundedCornerShape(12.dp))
                        .clickable { appendDigit(digits, '0') { digits = it } },
                    contentAlignment = Alignment.Center,
                ) { Text(text = "0", fontSize = 22.sp, fontWeight = FontWeight.Medium) }
                // Done submits at any input length; confirm fills the missing positions with
                // zeros.
                Box(
                    modifier = Modifier.weight(1f).height(52.dp).clip(RoundedCornerShape(12.dp))
                        .clickable { confirm(onConfirm, digits) },
                    contentAlignment = Alignment.Center,
                ) { Text("完成", color = themeColor, fontSize = 18.sp, fontWeight = FontWeight.Medium) }
            }
        }
        // The style toggle row is the last element of the panel.
        TimePickerStyleToggleRow()
    }
}

/** 追加一位数字，按输入长度自动补零与边界约束 */
private fun appendDigit(digits: String, c: Char, set: (String) -> Unit) {
    // The branch is chosen by how many digits are already present. For example, "" plus 7 gives
    // "07"; "2" plus 4 is rejected, while "1" plus 9 gives "19"; "19" plus 6 is ignored and "19"
    // plus 3 gives "193". Any key at length 4 is dropped. These rules keep typed hours at 23 or
    // below and minute tens at 5 or below.
    when (digits.length) {
        // 第1位：≤2 直出；3~9 视为个位前补 0
        0 -> set(if (c <= '2') c.toString() else "0$c")
        // 第2位：若首位=2 则此位只能 ≤3；其余首位直接接受
        1 -> if (digits[0] != '2' || c <= '3') set(digits + c)
        // 第3位（分首位）：≤5 接受，>5 忽略
        2 -> if (c <= '5') set(digits + c) else Unit
        // 第4位：直接接受
        3 -> set(digits + c)
        // 已满4位不再追加（需退格删除）
        else -> Unit
    }
}

/** 提交当前数字为 "HH:mm"（缺位按 0 计） */
private fun confirm(onConfirm: (String) -> Unit, digits: String) {
    // Subtracting the char '0' turns a digit char into its number. A missing position becomes 0,
    // so "1" submits "10:00", "073" submits "07:30" and "" submits "00:00".
    fun d(i: Int) = (digits.getOrNull(i) ?: '0') - '0'
    onConfirm("%02d:%02d".format(d(0) * 10 + d(1), d(2) * 10 + d(3)))
}

/** 取整到 step 分钟：输满 4 位用数字框内时间，否则用系统当前时间。 */
private fun roundMinute(step: Int, digits: String, up: Boolean, set: (String) -> Unit) {
    // Rounding uses the boxed time only when all four digits are present. Otherwise it uses the
    // system clock, for example after a backspace that follows "now".
    fun d(i: Int) = (digits.getOrNull(i) ?: '0') - '0'
    // 当前分钟数
    val total = if (digits.length == 4) {
        (d(0) * 10 + d(1)) * 60 + d(2) * 10 + d(3)
    } else {
        val cal = Calendar.getInstance()
        cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
    }
    // Up always moves past the current minute; down always moves below it. With step 5, total 37
    // rounds up to 40 and down to 35, and total 35 rounds up to 40 and down to 30, because the
    // ceiling of 35 is 35 and then one step is subtracted.
    var nm = if (up) {
        // 向上：进位到下一整 step 倍；恰好在 step 倍则 +step
        (total / step) * step + step
    } else {
        // 向下：恰好在 step 倍时 -step；否则回落到下方最近的 step 倍
        ((total + step - 1) / step) * step - step
    }
    // Rounding up near midnight, such as 1438 with step 5, gives 1440, which is clamped to 1439
    // (23:59) so the hour stays within the day. Rounding down from 0 gives -5, which is clamped to
    // 0.
    if (nm >= 1440) nm = 1439 // 封顶 23:59
    if (nm < 0) nm = 0
    // The result is written back as four zero-padded digits, so the boxes show a complete time
    // afterwards.
    val h = nm / 60; val m = nm % 60
    set("%02d%02d".format(h, m))
}

/** 单个数字框：c 为 null 时显示空；active 表示当前输入位（主题色加粗边框） */
@Composable
private fun DigitBox(c: Char?, active: Boolean) {
    // The same translucent surface variant fill is used for the duration cells and the preset
    // chips.
    val bg = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
    Box(
        modifier = Modifier
            .width(42.dp)
            .height(54.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(bg)
            .border(
                width = if (active) 1.5.dp else 1.dp,
                color = if (active) themeColor else MaterialTheme.colorScheme.surfaceVariant,
                shape = RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A null digit leaves the box empty, which is how the positions not yet typed are drawn.
        if (c != null) Text(c.toString(), fontSize = 22.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * 时长选择面板：小时 1~24、分钟按 minuteStep 步长排成圆形格子点选，
 * 再点同一格取消选中；「确定」提交 "H:m"（未选按 0）。
 */
@Composable
fun ChipDurationPickerContent(
    title: String,
    minuteStep: Int = 5,
    commonValues: List<String> = emptyList(),
    initial: String,
    onConfirm: (String) -> Unit,
) {
    // Any step of 1 or less means every minute 0 to 59 is offered.
    val step = if (minuteStep > 1) minuteStep else 1
    // 时：1~24；分：0 起按 step 递增
    val hours = (1..24).toList()
    // With step 5, this gives twelve values, 0, 5 and so on up to 55.
    val minutes = (0 until 60 step step).toList()
    // 初值：解析 "H:m" -> (h,m)，无法解析时回落 0（清空）
    var h0 = 0; var m0 = 0
    // Only a value with exactly two parts is read; a part that does not parse counts as 0. These
    // locals are recomputed on every recomposition, but only the first result reaches the
    // remembered selections.
    initial.split(":").takeIf { it.size == 2 }?.let { (a, b) ->
        h0 = a.toIntOrNull() ?: 0; m0 = b.toIntOrNull() ?: 0
    }
    // The minute is rounded to the nearest step and capped at 60 - step. With step 5, 33 becomes
    // 35 and 58 becomes 60, which is then capped to 55.
    h0 = h0.coerceIn(0, 24); m0 = ((m0 + step / 2) / step * step).coerceAtMost(60 - step)
    // An hour of 0 means no hour cell starts selected.
    var selHour by remember { mutableStateOf<Int?>(h0.takeIf { it in 1..24 }) }
    // A minute of 0 likewise starts with no minute cell selected, so "2:0" preselects only the
    // hour.
    var selMinute by remember { mutableStateOf<Int?>(m0.takeIf { it > 0 }) }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 标题 + 确定
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // Values are not padded. An hour of 2 with 30 minutes submits "2:30", and nothing
            // selected submits "0:0".
            Text(
                text = "确定",
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                color = themeColor,
                modifier = Modifier
                    .clickable { onConfirm("${selHour ?: 0}:${selMinute ?: 0}") }
                    .padding(10.dp),
            )
        }
        // 常用时长快捷点击（HH:mm → 转时长标签如 3h / 30min / 2h30min）
        if (commonValues.isNotEmpty()) {
            // Presets here also confirm immediately, showing the ChipDurationPickerLabel text for
            // each raw value.
            CommonValueChipRow(
                values = commonValues,
                labelFor = ChipDurationPickerLabel,
                onTap = { onConfirm(it) },
                modifier = Modifier.padding(top = 4.dp)
            )
        }

        // 小时数
        Text(
            text = "小时数",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            modifier = Modifier.padding(start = 20.dp, top = 14.dp, bottom = 6.dp),
        )
        // Tapping the selected hour clears it and tapping another hour replaces it, so at most one
        // hour is selected.
        ChipGrid(hours, selHour, onSelect = { selHour = if (selHour == it) null else it })
        // 分钟数
        Text(
            text = "分钟数",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            modifier = Modifier.padding(start = 20.dp, top = 14.dp, bottom = 6.dp),
        )
        // The minute grid uses the same toggle rule, independently of the hour.
        ChipGrid(minutes, selMinute, onSelect = { selMinute = if (selMinute == it) null else it })
        TimePickerStyleToggleRow()
    }
}

/** HH:mm -> 「3h / 30min / 2h30min」 */
internal fun durationLabel(value: String): String {
    // Any input that does not split into exactly two parts counts as zero hours and zero minutes;
    // an unparsable part counts as 0.
    val (h, m) = value.split(":").let {
        if (it.size == 2) (it[0].toIntOrNull() ?: 0) to (it[1].toIntOrNull() ?: 0) else 0 to 0
    }
    // Zero parts are left out of the label. For example, "2:30" gives "2h30min", "3:0" gives "3h"
    // and "0:30" gives "30min".
    return when {
        h > 0 && m > 0 -> "${h}h${m}min"
        h > 0 -> "${h}h"
        // When both parts are 0 or the input does not parse, the original string is returned
        // unchanged, for example "0:00".
        m > 0 -> "${m}min"
        else -> value
    }
}

/** 选择格：每行 8 个圆形按钮，按可用宽度均分，选中圆点高亮 */
@Composable
private fun ChipGrid(values: List<Int>, selected: Int?, onSelect: (Int) -> Unit) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 5.dp)) {
        // maxWidth is the width left after the horizontal padding, so the cells fit inside it.
        val width = maxWidth
        val gap = width / 100            // 间隙取宽度的 1%
        // For a width of 320dp, the gap is 3.2dp and each cell is (320 - 22.4) / 8 = 37.2dp. Eight
        // cells plus seven gaps then fill the row exactly.
        val cell = (width - gap * 7) / 8   // 减去 7 个间隙后 8 格均分
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
            // The 24 hours fill three full rows; twelve minute values fill one row of 8 and one of
            // 4, left-aligned.
            values.chunked(8).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(gap), verticalAlignment = Alignment.Top) {
                    row.forEach { v ->
                        val isSel = selected == v
                        // Cells are square before being clipped to a circle, so each one is as
                        // tall as it is wide.
                        Box(
                            modifier = Modifier
                                .size(cell)
                                .clip(CircleShape)
                                .background(
                                    if (isSel) themeColor
                                    else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
                                )
                                .clickable(onClick = ChipGridSelectAction(onSelect, v)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // White text is used on the theme colour of a selected cell; other
                            // cells use onSurface.
                            Text(
                                text = v.toString(),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                color = if (isSel) Color.White else MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** 常用值小标签行：点击即以该值回调 [onTap]（时刻/时长面板通用） */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CommonValueChipRow(
    values: List<String>,
    labelFor: (String) -> String,
    modifier: Modifier = Modifier,
    onTap: (String) -> Unit,
) {
    // FlowRow wraps the chips onto more lines when they exceed the width, and centres each line.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalArrangement = Arrangement.Top,
    ) {
        // Each chip shows labelFor(v) but reports the raw value v. The end and bottom padding
        // before the clip act as spacing between chips.
        values.forEach { v ->
            Text(
                text = labelFor(v),
                fontSize = 13.sp,
                lineHeight = 13.sp,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
                    .clickable { onTap(v) }
                    .padding(horizontal = 10.dp, vertical = 5.dp)
            )
        }
    }
}
