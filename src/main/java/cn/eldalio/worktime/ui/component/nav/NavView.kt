/*
 * Provides small shared layout pieces: icon-font glyphs, title bars, labels, rows, a bottom-nav
 * item and a page scaffold. Icons are single code points drawn as text in the remixicon font
 * through IconView. HeaderIcon, HeaderIcon2 and NavItemView are thin presets over IconView.
 * PageWithFooterView combines HeaderView, whose back action pops the given NavHostController, with
 * a scrolling body and a fixed footer.
 */
package cn.eldalio.worktime.ui.component.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.navigation.NavHostController
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.theme.remixicon
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank

/**
 * remixicon 字体图标
 */
@Composable
fun IconView(
    name: Int,
    fontSize: TextUnit = 20.sp,
    color: Color = MaterialTheme.colorScheme.primary,
    modifier: Modifier = Modifier,
) {
    // name is a Unicode code point. Character.toChars yields one char, or a surrogate pair for
    // values above 0xFFFF.
    Text(
        text = String(Character.toChars(name)),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = remixicon,
    )
}

/**
 * 页面标题栏：返回 + 标题 + 右侧工具
 */
@Composable
fun HeaderView(
    title: String,
    onBack: () -> Unit,
    rightContent: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // tap comes before padding, so the 6dp padding is part of the tappable area around the
            // back glyph.
            IconView(0xEA64, 24.sp, modifier = Modifier.tap(onBack).padding(6.dp))
            Text(text = title, fontSize = 17.sp, fontWeight = FontWeight.Medium)
        }
        // When rightContent is null nothing is emitted, and the title group stays at the start
        // under SpaceBetween.
        rightContent?.let { Row(verticalAlignment = Alignment.CenterVertically, content = it) }
    }
}

/**
 * 无返回按钮的标题栏
 */
@Composable
fun SelfHeaderView(content: @Composable RowScope.() -> Unit) {
    // The caller supplies every child. Under SpaceBetween the first child sits at the start and
    // the last at the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

@Composable
fun HeaderIcon(icon: Int, color: Color = MaterialTheme.colorScheme.primary, onClick: () -> Unit) {
    // tap wraps the padding, so the 8dp padding enlarges the touch area around the glyph.
    IconView(icon, 22.sp, color, modifier = Modifier.tap(onClick).padding(8.dp))
}

@Composable
fun HeaderIcon2(icon: Int, onClick: () -> Unit) {
    // Differs from HeaderIcon only in its 20sp size and fixed gray colour.
    IconView(icon, 20.sp, Color.Gray, modifier = Modifier.tap(onClick).padding(8.dp))
}

/**
 * 段落前的提示标题
 */
@Composable
fun LeadingHintView(text: String) {
    VerticalRow(vertical = 6.dp) {
        // end padding comes before background, so the 6dp gap sits outside the 3×12dp coloured
        // bar.
        Box(modifier = Modifier.padding(end = 6.dp).width(3.dp).height(12.dp).background(themeColor))
        Text(text = text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun SmallLinkText(text: String, color: Color = themeColor, onClick: () -> Unit) {
    // Padding follows tap, so the 6dp padding is included in the touch area.
    Text(text = text, modifier = Modifier.tap(onClick).padding(6.dp), color = color, fontSize = 12.sp)
}

@Composable
fun SmallTipText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = Color.Gray, fontSize = 11.sp, lineHeight = 14.sp)
}

@Composable
fun EmptyDataView(msg: String = "暂无数据") {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
        Text(text = msg, color = Color.Gray, fontSize = 13.sp)
    }
}

/**
 * 数值 + 单位
 */
@Composable
fun WithUnitView(valueText: String, unitText: String) {
    // Bottom alignment plus the unit's 2dp bottom padding lift the small unit text slightly off
    // the value text's bottom edge.
    Row(verticalAlignment = Alignment.Bottom) {
        Text(text = valueText, fontSize = 18.sp, fontWeight = FontWeight.Medium)
        Text(text = unitText, modifier = Modifier.padding(start = 2.dp, bottom = 2.dp), color = Color.Gray, fontSize = 11.sp)
    }
}

/**
 * 左右两端对齐的一行
 */
@Composable
fun TwoColumnView(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * 竖直居中的一行
 */
@Composable
fun VerticalRow(modifier: Modifier = Modifier, vertical: Dp = 0.dp, content: @Composable () -> Unit) {
    // content has no RowScope receiver, so children cannot use Row-only modifiers such as weight
    // or align.
    Row(
        modifier = modifier.padding(vertical = vertical),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}

/**
 * 居中的一行，子项间隔 space
 */
@Composable
fun CenterRow(
    modifier: Modifier = Modifier,
    space: Dp = 0.dp,
    padding: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // spacedBy with CenterHorizontally puts a fixed gap between children and centres the whole
    // group in the row.
    Row(
        modifier = modifier.padding(padding),
        horizontalArrangement = Arrangement.spacedBy(space, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * 底部导航项
 */
@Composable
fun NavItemView(title: String, icon: Int, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val color = if (selected) themeColor else Color.Gray
    // clickable precedes padding, so the 6dp vertical padding is inside the clickable area. The
    // caller's modifier is applied outside both.
    Column(
        modifier = modifier.clickable(onClick = onClick).padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconView(icon, 22.sp, color)
        Text(text = title, color = color, fontSize = 11.sp)
    }
}

/**
 * 带标题栏和底部按钮区的页面
 */
@Composable
fun PageWithFooterView(
    navHostController: NavHostController,
    title: String,
    rightContent: (@Composable RowScope.() -> Unit)? = null,
    bottomContent: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The body takes all remaining height through weight(1f) and scrolls on its own, keeping the
    // header and footer fixed. Its padding follows verticalScroll, so the padding scrolls with the
    // content.
    Column(modifier = Modifier.fillMaxSize()) {
        HeaderView(title, { navHostController.popBackStack() }, rightContent)
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            content = content,
        )
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            bottomContent()
            Blank(4.dp)
        }
    }
}
