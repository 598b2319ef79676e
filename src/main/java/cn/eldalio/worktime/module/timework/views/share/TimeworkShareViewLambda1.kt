/*
 * Composable showing fixed text: data is kept locally by default and moves between devices through
 * a shared key.
 */
package cn.eldalio.worktime.module.timework.views.share

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TimeworkShareViewLambda1() {
    Text(
        "默认情况下，工时数据仅保存在当前设备本地。我们已支持苹果、安卓、鸿蒙设备互相分享与导入：" +
            "分享工时数据获得秘钥，在新设备里通过秘钥导入即可完成迁移。\n" +
            "换新设备前建议手动分享一次；会员有自动云备份帮忙兜底，但手动分享永远是最稳妥的。",
    )
}
