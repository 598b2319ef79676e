/*
 * Draws a draggable floating panel showing today's earnings and a status line, plus a
 * style-preview panel and a HUD corner frame. FunSalaryFloatView keeps all its state in remembered
 * MutableState holders and passes them to plain helper functions: refreshTexts recomputes the
 * money, status text and off-work flag from funCalc, clampPosition keeps a pixel position inside
 * the available area, and savePosition stores it as ratios. FunFloatPanel is stateless and only
 * renders the strings and flags it receives. FunFloatStylePanel runs its own infinite animations
 * and shares contentRow, moneyView and HudCorners for its two looks.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.service.FunSalaryCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.dateStr
import java.util.Date
import kotlinx.coroutines.launch

/**
 * 趣味模式：全局实时数字浮窗。
 *
 * 可自由拖动，位置按屏幕宽高的比例记忆。
 */
@Composable
fun FunSalaryFloatView(viewModel: TimeworkMasterViewModel, navHostController: NavHostController) {
    val now = remember { mutableStateOf(Date()) }
    // Position in pixels of the panel's top-left corner: clampPosition bounds it in pixels and
    // savePosition divides it by the available pixel size.
    val position = remember { mutableStateOf(Offset.Zero) }
    val positionReady = remember { mutableStateOf(false) }
    val restored = remember { mutableStateOf(false) }
    // Filled from onSizeChanged through onPanelSizeChanged; it keys both position effects and
    // gives clampPosition the panel's real width and height.
    val panelSize = remember { mutableStateOf(IntSize.Zero) }
    // 拖动中冻结数字滚动
    val dragging = remember { mutableStateOf(false) }
    // Only handed to runClock in the code shown.
    val tick = remember { mutableIntStateOf(0) }
    val moneyText = remember { mutableStateOf("") }
    val secondLineText = remember { mutableStateOf("") }
    val offWork = remember { mutableStateOf(false) }

    val funSalaryConfig = viewModel.appConfig.funSalaryConfig
    val density = LocalDensity.current

    // Keyed on Unit, so it runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        refreshTexts(viewModel, now, offWork, secondLineText, moneyText)
        positionReady.value = true
    }

    // The constraints give the available area in pixels, and both sizes are effect keys, so a
    // resize or rotation restarts the restore and clamp effects with the new bounds.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val maxWidthPx = constraints.maxWidth.toFloat()
        val maxHeightPx = constraints.maxHeight.toFloat()

        // 面板尺寸已知后一次性恢复位置（比例→px）
        LaunchedEffect(positionReady.value, maxWidthPx, maxHeightPx, panelSize.value) {
            restorePosition(maxWidthPx, maxHeightPx, viewModel, density, positionReady, restored, panelSize, position)
        }

        // 面板尺寸或可用区域变化后重新夹紧位置
        LaunchedEffect(panelSize.value, maxWidthPx, maxHeightPx) {
            keepPositionInside(maxWidthPx, maxHeightPx, density, restored, panelSize, position)
        }

        // The loop ends when the effect leaves composition.
        LaunchedEffect(Unit) {
            runClock(dragging, now, tick, viewModel, offWork, secondLineText, moneyText)
        }
        // While beginTime is empty the panel is not composed at all, so no gestures or size
        // reports happen either.
        if (funSalaryConfig.beginTime != "") {
            // Recomputed on every recomposition from the current now value.
            val cal = funCalc(viewModel, now.value)
            val invalidTitle: String
            val invalidHint: String
            // The hint is chosen in priority order: a config dated other than today wins, then day
            // mode, then the general case. A config dated yesterday in day mode therefore gets the
            // "not set today" text, and these texts appear only when validForToday is false.
            if (funSalaryConfig.date != dateStr(Date())) {
                invalidTitle = "今天还没有设置计费逻辑"
                invalidHint = "进「上班鼓励神器」重新配置或复制昨天"
            } else if (funSalaryConfig.isDayMode) {
                invalidTitle = "日结配置还不完整"
                invalidHint = "日结要填工资并设置上下班时间，点我去补全"
            } else {
                invalidTitle = "今天的计费配置还不完整"
                invalidHint = "进「上班鼓励神器」补全薪水和上班时间"
            }
            // The offset is applied before onSizeChanged, so the reported size is the panel's
            // measured size whatever its position. The drag detector is keyed on the bounds and
            // restarts with new limits, while the tap detector is keyed on Unit and is never
            // restarted.
            FunFloatPanel(
                isValid = cal.validForToday,
                money = if (moneyText.value == "") "0.0000" else moneyText.value,
                secondLine = secondLineText.value,
                offWork = offWork.value,
                invalidTitle = invalidTitle,
                invalidHint = invalidHint,
                style = viewModel.appConfig.realFunFloatStyle(),
                rollOn = viewModel.appConfig.funFloatRoll,
                frozen = dragging.value,
                modifier = Modifier
                    .offset { positionOffset(position) }
                    .onSizeChanged { onPanelSizeChanged(panelSize, it) }
                    .pointerInput(maxWidthPx, maxHeightPx) {
                        detectFunSalaryDragGestures(dragging, maxWidthPx, maxHeightPx, viewModel, position, now,
                            offWork, secondLineText, moneyText, density, panelSize)
                    }
                    .pointerInput(Unit) {
                        // 点击看全屏（配置无效时进入配置页），长按隐藏
                        detectFunSalaryTapGestures(viewModel, navHostController, now)
                    }
            )
        }
    }
}

/**
 * Status strings map to one line each: "before", "rest" and "over" have their own texts, and any
 * other status falls to the working text.
 */
internal fun makeSecondLine(cal: FunSalaryCalc): String = when (cal.status) {
    "before" -> "距开始上班还有 ${FunSalaryCalc.remainDesc(cal.beginRemainSeconds)}"
    "rest" -> "休息中 · ${FunSalaryCalc.remainDesc(cal.restRemainSeconds)}后恢复计薪"
    "over" -> "已下班 · 今日共上班 ${FunSalaryCalc.durationDesc(cal.elapsedSeconds)}，辛苦啦"
    else -> {
        val s = "已上班 ${FunSalaryCalc.clockDesc(cal.elapsedSeconds)}"
        // Without a workday only the elapsed clock is shown, for example "已上班 …" with no
        // time-to-off-work part.
        if (cal.hasWorkday) s + " · 距下班 ${FunSalaryCalc.remainDesc(cal.remainSeconds)}"
        else s
    }
}

/** 按当前时间重算一次，刷新 offWork / secondLineText / moneyText。 */
internal fun refreshTexts(
    viewModel: TimeworkMasterViewModel,
    now: MutableState<Date>,
    offWork: MutableState<Boolean>,
    secondLineText: MutableState<String>,
    moneyText: MutableState<String>,
) {
    val cal = funCalc(viewModel, now.value)
    // offWork is true only for status "over"; FunFloatPanel then dims the second line to
    // translucent white.
    offWork.value = cal.status == "over"
    secondLineText.value = makeSecondLine(cal)
    moneyText.value = FunSalaryCalc.money4(cal.todayEarned)
}

/** 拖动边界：按实际面板尺寸夹紧，四周留 8dp 边距。 */
internal fun clampPosition(density: Density, panelSize: MutableState<IntSize>, p: Offset, maxWidthPx: Float, maxHeightPx: Float): Offset {
    // With density 2.0 the pad is 16px. On a 1080px-wide area with a 300px-wide panel, maxX = 1080
    // - 300 - 16 = 764, so x = 900 becomes 764 and x = -5 becomes 16.
    val pad = with(density) { 8.dp.toPx() }
    // coerceAtLeast keeps the upper bound at least the pad, so coerceIn never receives max < min.
    // A 1200px panel on 1080px gives -136, which is raised to 16 and pins x at 16.
    val maxX = (maxWidthPx - panelSize.value.width - pad).coerceAtLeast(pad)
    val maxY = (maxHeightPx - panelSize.value.height - pad).coerceAtLeast(pad)
    return Offset(p.x.coerceIn(pad, maxX), p.y.coerceIn(pad, maxY))
}

/** 以屏幕宽高比例保存当前位置。 */
internal fun savePosition(maxWidthPx: Float, maxHeightPx: Float, viewModel: TimeworkMasterViewModel, position: MutableState<Offset>) {
    // A zero size would make the ratios infinite or NaN, so nothing is saved until a real area is
    // known.
    if (maxWidthPx <= 0f || maxHeightPx <= 0f) return
    val xr = position.value.x / maxWidthPx
    val yr = position.value.y / maxHeightPx
    // The writes run in viewModelScope rather than a composition scope, so they can finish after
    // the panel leaves composition. x = 540 on 1080px is stored as "0.5000".
    viewModel.viewModelScope.launch {
        viewModel.baseRepository.cache("funFloatPosX", String.format("%.4f", xr))
        viewModel.baseRepository.cache("funFloatPosY", String.format("%.4f", yr))
    }
}

/** 浮窗面板：hud 风格为黑底加四角框，其余为圆角底板。 */
@Composable
fun FunFloatPanel(
    isValid: Boolean, money: String, secondLine: String, offWork: Boolean,
    invalidTitle: String, invalidHint: String, style: String, rollOn: Boolean,
    frozen: Boolean, modifier: Modifier = Modifier,
) {
    val isHud = style == "hud"
    val accent = FunSalaryStyle.accentColor
    // The HUD look is a black 82% backdrop with a 1.5dp accent border at 4dp rounding; the other
    // look is a board-colour plate rounded at 10dp with a fainter 1dp border.
    val container = if (isHud) {
        Modifier
            .background(Color.Black.copy(alpha = 0.82f))
            .border(1.5.dp, accent.copy(alpha = 0.85f), RoundedCornerShape(4.dp))
    } else {
        Modifier
            .background(FunSalaryStyle.boardColor, RoundedCornerShape(10.dp))
            .border(1.dp, accent.copy(alpha = 0.45f), RoundedCornerShape(10.dp))
    }
    // The outer Box carries the caller's modifier, which holds the offset and gestures, and has
    // the same size as the padded inner Box, so the HudCorners overlay can match it.
    Box(
        modifier = modifier
    ) {
        Box(
            modifier = container
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            if (isValid) {
                // 今日已赚 + 金额（rollOn 时滚动数字）+ 第二行状态
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(text = "今日已赚", color = accent, style = FunSalaryStyle.monoFont(14.sp))
                        if (rollOn) {
                            FlipMoneyView(text = money, fontSize = 14.sp, digitColor = accent, rollOnAppear = false, cycles = 4, frozen = frozen)
                        } else {
                            Text(text = "¥" + money, color = accent, maxLines = 1, overflow = TextOverflow.Ellipsis, style = FunSalaryStyle.monoFont(14.sp))
                        }
                    }
                    Text(
                        text = secondLine,
                        color = if (offWork) Color.White.copy(alpha = 0.6f) else accent.copy(alpha = 0.9f),
                        style = FunSalaryStyle.monoFont(10.sp, FontWeight.Normal),
                    )
                }
            } else {
                Column {
                    Text(text = invalidTitle, color = accent, style = FunSalaryStyle.monoFont(14.sp))
                    Text(text = invalidHint, color = Color.White.copy(alpha = 0.75f), style = FunSalaryStyle.monoFont(10.sp, FontWeight.Normal))
                }
            }
        }
        // The corners are drawn after the content, so they sit on top of the text.
        if (isHud) {
            // 四角框铺满面板，内缩 2.5dp
            HudCorners(color = accent.copy(alpha = 0.85f), modifier = Modifier
                .matchParentSize()
                .padding(2.5.dp))
        }
    }
}

/** 浮窗风格预览面板：hud 带扫描线和四角框，其余为渐变圆角底板。 */
@Composable
fun FunFloatStylePanel(style: String, money: String, status: String, fontSize: TextUnit = 14.sp, roll: Boolean = true) {
    val accent = FunSalaryStyle.accentColor
    val transition = rememberInfiniteTransition(label = "funFloatStyle")
    // 呼吸 alpha：0.25→1.0 往返
    val pulseAlpha = transition.animateFloat(
        initialValue = 0.25f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(800, easing = LinearEasing),
            RepeatMode.Reverse,
        ), label = "pulse",
    )
    // HUD 扫描线位置，2.2s 扫一遍
    val scanProgress by transition.animateFloat(
        initialValue = -0.08f, targetValue = 1.12f,
        animationSpec = infiniteRepeatable(
            tween(2200, easing = LinearEasing),
            RepeatMode.Restart,
        ), label = "scan",
    )
    // An unknown status gets the working label. contentRow shows a dot instead of text for
    // "working", so this label appears as text only for unrecognised statuses.
    val statusLabel = when (status) {
        "working" -> "上班中"
        "rest" -> "休息中"
        "over" -> "已下班"
        "before" -> "待上班"
        "none" -> "未配置"
        else -> "上班中"
    }
    // 面板内边距随 fontSize 自适应
    val panelPadH = (fontSize.value * 0.72f).dp
    val panelPadV = (fontSize.value * 0.42f).dp
    if (style == "hud") {
        // At 14sp this is 29.96dp. With progress running from -0.08 to 1.12, the line's y offset
        // spans about -2.4dp to 33.6dp, so it starts and ends beyond the content, where the
        // rounded clip hides it.
        val panelHeight = fontSize.value.dp * 2.14f  // 扫描线走过的总高度
        Box {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape((fontSize.value * 0.4f).dp))
                    .background(Color.Black.copy(alpha = 0.82f))
                    .padding(horizontal = panelPadH, vertical = panelPadV)
            ) {
                contentRow(fontSize, status, accent, statusLabel, roll, money, pulseAlpha)
                // The line is 6 × fontSize wide (84dp at 14sp) and fades to transparent at both
                // ends. Being a later child, it draws over the content row.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .width((fontSize.value * 6f).dp)
                        .offset(y = panelHeight * scanProgress)
                        .height(1.5.dp)
                        .background(Brush.horizontalGradient(
                            listOf(accent.copy(alpha = 0f), accent.copy(alpha = 0.4f), accent.copy(alpha = 0f))
                        ))
                )
            }
            // 四角框画在裁剪之外，内缩 2.5dp
            HudCorners(color = accent.copy(alpha = 0.85f), modifier = Modifier
                .matchParentSize()
                .padding(2.5.dp))
        }
    } else {
        // Unlike the HUD look, this plate has no clip or scan line; its corner radius is 0.55 ×
        // fontSize, 7.7dp at 14sp.
        Box(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(listOf(FunSalaryStyle.boardColor, FunSalaryStyle.boardColor2)),
                    RoundedCornerShape((fontSize.value * 0.55f).dp),
                )
                .border(1.dp, accent.copy(alpha = 0.45f), RoundedCornerShape((fontSize.value * 0.55f).dp))
                .padding(horizontal = panelPadH, vertical = panelPadV)
        ) { contentRow(fontSize, status, accent, statusLabel, roll, money, pulseAlpha) }
    }
}

/** 金额视图：roll 时滚动数字，否则静态文字。 */
@Composable
private fun moneyView(roll: Boolean, money: String, accent: Color, fontSize: TextUnit) {
    // No frozen flag is passed here, unlike the floating panel.
    if (roll) FlipMoneyView(text = money, fontSize = fontSize, digitColor = accent, rollOnAppear = false, cycles = 4)
    else Text(text = "¥" + money, color = accent, maxLines = 1, style = FunSalaryStyle.monoFont(fontSize))
}

@Composable
private fun contentRow(fontSize: TextUnit, status: String, accent: Color, statusLabel: String, roll: Boolean, money: String, pulseAlpha: State<Float>) {
    // Spacing scales with the font: 0.38 × 14 gives 5.32dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy((fontSize.value * 0.38f).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The dot is 0.36 × fontSize but never below 4dp, so 10sp gives 3.6dp, which is raised to
        // 4dp.
        if (status == "working") {
            // 上班中显示呼吸圆点，其余状态显示文字
            Box(modifier = Modifier
                .size((fontSize.value * 0.36f).dp.coerceAtLeast(4.dp))
                .background(accent, CircleShape)
                .alpha(pulseAlpha.value))
        } else {
            // The label is 0.52 of the money font size, 7.28sp at 14sp.
            Text(text = statusLabel, color = Color.Gray.copy(alpha = 0.9f), fontSize = fontSize * 0.52f)
        }
        moneyView(roll, money, accent, fontSize)
    }
}

/** HUD 面板的四角折线框。 */
@Composable
fun HudCorners(
    color: Color,
    modifier: Modifier = Modifier,
) {
    Canvas(modifier = modifier) {
        val stroke = 1.5.dp.toPx()
        // A 200 × 60px canvas gives arms of 60 × 0.28 = 16.8px on every corner, so the arms stay
        // the same length even on a wide panel.
        val f = minOf(size.width, size.height) * 0.28f  // 折线长度取短边的 28%
        // Each moveTo starts a new subpath, so the four L-shapes are not joined by lines across
        // the panel.
        val path = Path().apply {
            // 左上
            moveTo(0f, f); lineTo(0f, 0f); lineTo(f, 0f)
            // 右上
            moveTo(size.width - f, 0f); lineTo(size.width, 0f); lineTo(size.width, f)
            // 左下
            moveTo(0f, size.height - f); lineTo(0f, size.height); lineTo(f, size.height)
            // 右下
            moveTo(size.width - f, size.height); lineTo(size.width, size.height); lineTo(size.width, size.height - f)
        }
        // The stroke is centred on the path, so along the canvas edges half of it falls outside
        // the bounds; callers inset the canvas by 2.5dp, which keeps it inside the panel.
        drawPath(path, color, style = Stroke(width = stroke))
    }
}
