/*
 * Small Compose building blocks for section titles, tags, dialog headers and wrapping groups of
 * pill-shaped options. Each composable is stateless. Selection state comes in through parameters
 * such as value or selected, and a tap only reports a string through onClick, so the caller must
 * update its state and recompose to move the highlight. The option lists use SelectDO, showing its
 * label and passing its value back.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.color
import cn.eldalio.worktime.util.radius

@Composable
fun PartTitleView(title: String) {
    // Both Texts sit at the same top-start corner of the Box. The first is drawn in a fixed colour
    // and shifted 2dp right and down, and the themeColor copy is drawn over it, so only a 2dp edge
    // of the first shows at the bottom and right.
    Box(modifier = Modifier.padding(vertical = 15.dp), contentAlignment = Alignment.TopStart) {
        Text(
            text = title,
            modifier = Modifier
                .offset(x = 2.dp, y = 2.dp)
                .radius(40.dp)
                .background(color("#F26B1F"))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color.White,
            fontSize = 13.sp,
            lineHeight = 13.sp
        )
        Text(
            text = title,
            modifier = Modifier
                .radius(40.dp)
                .background(themeColor)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color.White,
            fontSize = 13.sp,
            lineHeight = 13.sp
        )
    }
}

/**
 * 标签
 */
@Composable fun TagView(
    tag: String, fontSize: TextUnit = 11.sp,
    round: Boolean = false, offsetY : Dp = 0.dp, big: Boolean = false,
    color: Color = themeColor, hollow: Boolean = false, onClick: (() -> Unit)? = null
) {
    // Sizes are picked from the flags, and round wins over big for the corner and horizontal
    // padding. For example, round=true gives r=30dp and h=6dp; big=true without round gives r=6dp,
    // h=8dp, v=3dp and a 13sp line height. The line height follows big, not the fontSize argument.
    val r = if (round) { 30.dp } else { (if (big) 6.dp else 4.dp) }
    val h = if (round) 6.dp else (if (big) 8.dp else 3.dp)
    val v = if (big) 3.dp else 1.dp
    val lineSize = if (big) 13.sp else 11.sp
    // The hollow style draws the tag colour at 20% alpha behind text in the full colour. The
    // filled style below uses the solid colour with white text.
    if (hollow) {
        Text(
            text = tag,
            modifier = Modifier
                .radius(r)
                .clickable(enabled = onClick != null, onClick = {
                    onClick?.let { it() }
                })
                .background(color.copy(alpha = 0.2f))
                .padding(horizontal = h, vertical = v),
            color = color,
            fontSize = fontSize,
            lineHeight = lineSize
        )
    } else {
        // Bold is used only for round filled tags.
        val weight = if (round) FontWeight.Bold else FontWeight.Normal
        Text(
            text = tag,
            modifier = Modifier
                .offset(y = offsetY)
                .radius(r)
                .clickable(enabled = onClick != null, onClick = {
                    onClick?.let { it() }
                })
                .background(color)
                .padding(horizontal = h, vertical = v),
            color = Color.White,
            fontSize = fontSize,
            fontWeight = weight,
            lineHeight = lineSize
        )
    }

}

/**
 * dialog-title
 * @param tip    title提示
 * @param rightTool 右侧按钮
 */
@Composable
fun DialogTitleView(title: String, tip: String = "", rightTool: (@Composable () -> Unit)? = null) {
    // SpaceBetween keeps the title group at the left and pushes rightTool to the far right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        VerticalRow {
            Text(text = title, fontWeight = FontWeight.Medium)
            // With the default empty tip, only the title is shown and there is no Blank spacer.
            if (tip != "") {
                Blank()
                Text(
                    text = "($tip)",
                    color = themeColor,
                    fontSize = 11.sp
                )
            }
        }
        // A null rightTool leaves the row with the title group alone.
        rightTool?.let { it() }
    }
}

@ExperimentalLayoutApi
@Composable fun FlowTagView(
    options: List<String>, hpadding: Dp = 0.dp,
    unit: String = "",
    onClick: (String) -> Unit
) {
    // maxItemsInEachRow is Int.MAX_VALUE, so rows break only when the width runs out.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = hpadding)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) { // Flow
        // Entries that are empty after trimming are skipped. The label keeps its spaces and
        // appends unit, but the callback gets the trimmed text without unit: " 30 " with unit
        // "min" shows " 30 min" and reports "30".
        options.forEach { options -> // Children
            if (options.trim() != "") {
                // Modifier order matters here. The first padding is outside the background and
                // spaces the pills apart, the inner padding and 28dp height set the pill body, and
                // wrapContentSize centres the text inside that height.
                Text(
                    text = options + unit,
                    modifier = Modifier
                        .padding(end = 6.dp, bottom = 8.dp)
                        .radius(20.dp)
                        .clickable { onClick(options.trim()) }
                        .background(MaterialTheme.colorScheme.surface)
                        .padding(horizontal = 12.dp, vertical = 0.dp)
                        .height(28.dp)
                        .wrapContentSize(),
                    fontSize = 13.sp,
                    lineHeight = 13.sp,
                )
            }
        }
    }
}

/**
 * Single-choice overload. An option is highlighted when its value equals value, so every option
 * sharing that value is highlighted together.
 */
@ExperimentalLayoutApi
@Composable fun FlowTagView(
    value: String = "", singleLine: Boolean = false, big: Boolean = false,
    dialog: Boolean = false, options: List<SelectDO>, vpadding: Dp = 0.dp,
    hpadding: Dp = 0.dp, arrangement: Arrangement.Horizontal = Arrangement.Start,
    onClick: (String) -> Unit
) {
    // In single-line mode the options never wrap. The row scrolls sideways instead, and the
    // arrangement parameter is not used.
    if (singleLine) {
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = hpadding, vertical = vpadding)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A selected option gets themeColor with white text. Otherwise dialog picks
            // surfaceVariant over surface, so the pills still stand out on a dialog background.
            // Unselected text uses the primary colour.
            options.forEach { options ->
                Text(
                    text = options.label,
                    modifier = Modifier
                        .padding(end = if (big) 10.dp else 6.dp)
                        .radius(20.dp)
                        .clickable { onClick(options.value) }
                        .background(
                            if (value == options.value) themeColor
                            else (if (dialog) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.surface)
                        )
                        .padding(horizontal = if (big) 16.dp else 6.dp, vertical = 0.dp)
                        .height(if (big) 32.dp else 28.dp)
                        .wrapContentSize(),
                    color = if (value == options.value) Color.White else MaterialTheme.colorScheme.primary,
                    fontSize = if (big) 15.sp else 12.sp,
                    lineHeight = 13.sp
                )
            }
        }
    } else {
        // Wrapping mode uses larger sizes than the single-line row when big is set: 20dp
        // horizontal padding, 40dp height and 12dp spacing below each row.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = hpadding, vertical = vpadding)
            ,
            horizontalArrangement = arrangement,
            verticalArrangement = Arrangement.Top,
            maxItemsInEachRow = Int.MAX_VALUE
        ) { // Flow
            options.forEach { options ->
                Text(
                    text = options.label,
                    modifier = Modifier
                        .padding(end = if (big) 10.dp else 6.dp, bottom = if (big) 12.dp else 8.dp)
                        .radius(20.dp)
                        .clickable { onClick(options.value) }
                        .background(
                            if (value == options.value) themeColor
                            else (if (dialog) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.surface)
                        )
                        .padding(horizontal = if (big) 20.dp else 12.dp, vertical = 0.dp)
                        .height(if (big) 40.dp else 28.dp)
                        .wrapContentSize(),
                    color = if (value == options.value) Color.White else MaterialTheme.colorScheme.primary,
                    fontSize = if (big) 15.sp else 13.sp,
                    lineHeight = 13.sp
                )
            }
        }
    }
}

/**
 * Multi-choice variant: any number of values can be highlighted, because each one is checked
 * against the selected list.
 */
@ExperimentalLayoutApi
@Composable fun FlowChipView(
    options: List<SelectDO>, selected: List<String>, onClick: (String) -> Unit
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalArrangement = Arrangement.Top,
        maxItemsInEachRow = Int.MAX_VALUE
    ) { // Flow
        // contains is a linear search, so each option costs one scan of selected.
        options.forEach { options -> // Children
            val check = selected.contains(options.value)
            val color = if (check) Color.White else MaterialTheme.colorScheme.primary
            // The 6dp corner and vertical padding make these chips more rectangular than the 20dp
            // pills above, and they have no fixed height.
            Text(text = options.label, modifier = Modifier
                .padding(end = 8.dp, bottom = 8.dp)
                .radius(6.dp)
                .clickable { onClick(options.value) }
                .background(if (check) themeColor else MaterialTheme.colorScheme.surfaceVariant)
                .padding(horizontal = 10.dp, vertical = 5.dp)
            , color = color, fontSize = 13.sp
            )
        }
    }
}
