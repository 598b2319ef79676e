/*
 * Renders the anchor-mode settings card as a stateless view: the caller passes the current flag
 * and receives each toggle through onChange. Dividers separate the header, the toggle row with its
 * short description, and the longer note.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

/**
 * 主播模式开关区。
 */
@Composable
fun TimeworkAnchorSettingView(
  anchorModeEnabled: Boolean,
  onChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier
) {
  // The color scheme is read once and reused for both dividers and the note color.
  val theme = MaterialTheme.colorScheme
  SettingInfoCard(modifier = modifier, header = { Text("主播模式") }) {
    HorizontalDivider(color = theme.outline)
    SettingToggleRow(
      checked = anchorModeEnabled,
      onCheckedChange = onChange,
      content = {
        Text(
          text = "开启后主页日历每天会把打卡记录、补贴扣款拆成一条条事件行显示，方便看清当天有哪几场、各多少钱",
          fontSize = 12.sp,
          color = MaterialTheme.colorScheme.tertiary
        )
      }
    )
    HorizontalDivider(color = theme.outline)
    Text(
      text = "开启主播模式后，只影响主页日历的显示方式；小组件位置有限，仍保持原本的简洁展示，不会额外展开太多内容。" +
        "不同薪水、补贴、扣款会自动分配不同的背景色，方便区分。",
      fontSize = 12.sp,
      color = theme.tertiary
    )
  }
}
