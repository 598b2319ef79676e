/*
 * Two small stateless layout helpers for settings pages. SettingInfoCard puts a bold header row
 * above free content inside a SettingGroupView. SettingToggleRow lays out any content beside a
 * SingleSwitch. The caller owns the checked value and all content lambdas.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SingleSwitch

/**
 * 设置页的说明卡片：标题 + 内容。
 */
@Composable
fun SettingInfoCard(
  modifier: Modifier = Modifier,
  header: @Composable () -> Unit,
  content: @Composable ColumnScope.() -> Unit,
) {
  SettingGroupView(modifier = modifier, padding = 4.dp) {
    // The style is scoped to the header only, so content() keeps the surrounding text style; a
    // Text in header that passes its own size or weight overrides these values.
    ProvideTextStyle(TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)) {
      Row(Modifier.padding(vertical = 8.dp)) { header() }
    }
    content()
  }
}

/**
 * 左边说明、右边开关的一行。
 */
@Composable
fun SettingToggleRow(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  content: @Composable () -> Unit,
) {
  Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
    // weight(1f) gives the content all width left after the switch, so long text wraps instead of
    // pushing the switch off the row; the end padding keeps a 10dp gap before the switch.
    Row(Modifier.weight(1f).padding(end = 10.dp)) { content() }
    SingleSwitch(checked, onCheckedChange)
  }
}
