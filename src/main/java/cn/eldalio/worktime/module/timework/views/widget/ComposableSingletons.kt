/*
 * Provides a composable lambda that shows a fixed, multi-line tips text for the widget settings in
 * small, tertiary-coloured type.
 */
package cn.eldalio.worktime.module.timework.views.widget

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * trimMargin strips each line's leading whitespace up to and including the pipe, so the indented
 * source lines render flush left.
 */
internal val widgetSettingTips: @Composable () -> Unit = {
  Text(
    text = """温馨提示:
                            |1.桌面小组件可以长按后拖拽改变大小
                            |2.月历内容超出组件高度时可上下滚动，点击小组件任意位置可进入APP
                            |3.如果小组件一直不更新，试试删除后重新添加
                            |4.各手机厂商添加小组件的方式不一样，请在手机桌面的小组件列表里找到「极简记工时」""".trimMargin(),
    color = MaterialTheme.colorScheme.tertiary,
    lineHeight = 18.sp,
    fontSize = 11.sp,
  )
}
