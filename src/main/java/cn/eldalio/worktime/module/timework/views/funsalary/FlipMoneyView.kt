/*
 * Renders a money string as a slot-machine counter: a static ¥ sign, static non-digit characters,
 * and one vertically scrolling 0-9 strip per digit. FlipMoneyView compares each new text with the
 * previous one, finds the leftmost changed index and bumps a nonce. Every digit column at or right
 * of that index then rolls forward to its new digit. Each column keeps its own cumulative target
 * in rows, so repeated rolls move downward through the strip, and frozen snaps a column to that
 * target instead of animating.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * 老虎机翻牌金额：每个数字是一列竖直堆叠的 0-9 云带，靠位移滚动停到目标数字。
 * 仅数字位滚动，标点/¥ 静止。只在左边界变化时，从该位起向右逐位级联重滚。
 *
 * [rollOnAppear] 为 true 时挂载即从 0 滚到当前值；为 false 时首帧直接显示当前值。
 * [frozen] 变 true 时各列停在当前目标位（不再转、不回 0）。
 */
@Composable
fun FlipMoneyView(
    text: String,
    fontSize: TextUnit = 34.sp,
    digitColor: Color = FunSalaryStyle.accentColor,
    cardColor: Color = FunSalaryStyle.boardColor,
    showsBoard: Boolean = true,
    cycles: Int = 8,
    rollOnAppear: Boolean = true,
    frozen: Boolean = false,
) {
    val density = LocalDensity.current
    // Paddings and corner radius scale with fontSize, so the board keeps the same proportions at
    // any text size.
    val padH = with(density) { fontSize.toDp() * 0.35f }
    val padV = with(density) { fontSize.toDp() * 0.16f }
    val corner = with(density) { fontSize.toDp() * 0.26f }

    // 最近一次观察到的金额，用于求"相对上一次变化的左边界"。rollFrom=0 起滚 = 全量。
    var prevText by remember { mutableStateOf("") }
    var rollFrom by remember { mutableIntStateOf(0) }
    // The nonce is the key that restarts every column's roll effect. Incrementing it retriggers a
    // roll even when rollFrom is unchanged, and its initial 0 means no roll has been requested
    // yet.
    var rollNonce by remember { mutableIntStateOf(0) }
    LaunchedEffect(Unit) {
        prevText = text
        if (rollOnAppear) {
            rollFrom = 0
            rollNonce += 1
        }
    }
    // text 变化才重滚；没有变动位则不滚。
    LaunchedEffect(text) {
        // On first composition this yields Int.MAX_VALUE whichever effect runs first, because prev
        // is either empty or already equal to text. The initial roll therefore comes only from the
        // rollOnAppear branch above.
        val from = leftmostChangedIndex(text, prevText)
        prevText = text
        // MAX_VALUE means nothing changed. For example, "12.50" to "12.80" gives 3, so only the
        // last two columns roll.
        if (from != Int.MAX_VALUE) {
            rollFrom = from
            rollNonce += 1
        }
    }

    val boardMod = if (showsBoard) {
        Modifier
            .padding(horizontal = padH, vertical = padV)
            .background(
                Brush.verticalGradient(listOf(cardColor, FunSalaryStyle.boardColor2)),
                RoundedCornerShape(corner),
            )
            .border(1.dp, Color.White.copy(alpha = 0.1f), RoundedCornerShape(corner))
    } else Modifier
    Row(modifier = boardMod, verticalAlignment = Alignment.CenterVertically) {
        // ¥ 静止（不滚）
        Text(
            "¥",
            color = digitColor.copy(alpha = 0.85f),
            style = FunSalaryStyle.monoFont(fontSize * 0.72f),
        )
        // i is the character's position in text, the same index leftmostChangedIndex returns, so
        // each column compares it directly with rollFrom.
        text.forEachIndexed { i, ch ->
            if (ch.isDigit()) {
                RollDigitView(
                    digit = ch.code - '0'.code,
                    index = i,
                    rollNonce = rollNonce,
                    rollFrom = rollFrom,
                    fontSize = fontSize,
                    color = digitColor,
                    cycles = cycles,
                    rollOnAppear = rollOnAppear,
                    frozen = frozen,
                )
            } else {
                Text(ch.toString(), color = digitColor.copy(alpha = 0.85f), style = FunSalaryStyle.monoFont(fontSize))
            }
        }
    }
}

/** 从左扫第一个变动位下标；无旧值不起滚，长度变化从 0 起滚。 */
private fun leftmostChangedIndex(text: String, prev: String): Int {
    if (prev.isEmpty()) return Int.MAX_VALUE
    // A length change shifts every position, so the whole number rolls; for example, "9.99" to
    // "10.00" returns 0.
    if (text.length != prev.length) return 0
    for (i in text.indices) if (text[i] != prev[i]) return i
    return Int.MAX_VALUE
}

/** 单个数字的老虎机滚轮：cycles 圈 0-9，从上一值连续翻到目标。Text 列 + 裁切。 */
@Composable
private fun RollDigitView(
    digit: Int,
    index: Int,
    rollNonce: Int,
    rollFrom: Int,
    fontSize: TextUnit,
    color: Color,
    cycles: Int,
    rollOnAppear: Boolean,
    frozen: Boolean,
) {
    val density = LocalDensity.current
    val w = with(density) { fontSize.toDp() * 0.74f }
    val h = with(density) { fontSize.toDp() * 1.12f }
    // Height of one row in pixels. pos counts rows, so pos times this value is the strip's
    // vertical offset.
    val rowHpx = with(density) { h.toPx() }
    val digitStyle = FunSalaryStyle.monoFont(fontSize).copy(fontSize = with(density) { h.toSp() })

    // Position in rows from the top of the strip; at position p the window shows digit p % 10.
    val pos = remember { Animatable(0f) }
    // 最近一次滚动的目标位置（累计格数），供冻结时定位到同一格、不回 0。
    var lastTarget by remember { mutableFloatStateOf(0f) }

    // 挂载：rollOnAppear=false 时直接定位到 digit。
    LaunchedEffect(Unit) {
        if (!rollOnAppear) {
            // Without the appear roll, the column starts directly at digit, and later rolls count
            // forward from there.
            pos.snapTo(digit.toFloat())
            lastTarget = digit.toFloat()
        }
    }

    // 冻结：各列直接停在当前目标位，不再转、不回 0。
    LaunchedEffect(frozen) {
        if (frozen) pos.snapTo(lastTarget)
    }

    // 重滚：只从 rollFrom 起，左于 rollFrom 不滚。
    LaunchedEffect(rollNonce) {
        // Columns left of the changed index keep their digit. Nonce 0 is the initial state before
        // any roll request.
        if (rollNonce == 0 || index < rollFrom) return@LaunchedEffect
        val cur = lastTarget.toInt() % 10
        // The roll always moves forward: from 3 to 7 adds 4, from 7 to 3 adds 6, and an unchanged
        // digit spins a full turn of 10.
        val extra = if (digit == cur) 10 else (digit - cur + 10) % 10
        // lastTarget is set before the delay, so freezing during the wait still snaps to the new
        // digit.
        lastTarget += extra.toFloat()
        // Staggers column starts by index in a repeating 0, 60, 120 ms pattern.
        val startDelay = (index % 3).toLong() * 60L
        if (startDelay > 0) delay(startDelay)
        // ease-out 缓动，700ms 内减速停稳。
        pos.animateTo(lastTarget, tween(durationMillis = 700, easing = CubicBezierEasing(0f, 0f, 0.58f, 1f)))
        // 回收多余整圈，使位置不会无限增长。
        while (lastTarget >= 10f + 10f) { lastTarget -= 10f; pos.snapTo(pos.value - 10f) }
    }

    // Clipping to a one-row window leaves a single digit visible while the taller column slides
    // behind it.
    Box(modifier = Modifier.width(w).height(h).clipToBounds()) {
        // The negative translation brings row pos to the top of the window. The unbounded height
        // lets the column extend past the box.
        Column(
            modifier = Modifier
                .graphicsLayer { translationY = -pos.value * rowHpx }
                .wrapContentHeight(align = Alignment.Top, unbounded = true),
        ) {
            // The strip has cycles times 10 rows, with digits repeating every 10. Pulling pos back
            // by 10 after a roll therefore leaves the same digit showing.
            repeat(cycles * 10) { i ->
                Text(
                    text = (i % 10).toString(),
                    modifier = Modifier.width(w).height(h),
                    color = color,
                    textAlign = TextAlign.Center,
                    style = digitStyle,
                )
            }
        }
    }
}
