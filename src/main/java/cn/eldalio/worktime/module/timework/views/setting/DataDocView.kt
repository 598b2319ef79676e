package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 数据相关说明区。
 */
@Composable
fun DataDocSection(modifier: Modifier = Modifier) {
  // Static notice only: this section takes no data and offers no actions.
  SettingInfoCard(modifier = modifier, header = { Text("数据") }) {
    Text("用户工时数据默认仅保存在手机本地")
  }
}
