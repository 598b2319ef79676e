/*
 * Composable showing a fixed prompt to enter a key shared from another device.
 */
package cn.eldalio.worktime.module.timework.views.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TimeworkShareViewLambda3() {
    Text("请在下方输入其他设备分享的工时数据秘钥")
}
