package cn.eldalio.worktime.module.timework.views.stat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 日期范围内无数据时的提示文案 */
internal val lambda1: @Composable () -> Unit =
    {
        Text(
                text = "当前日期范围内没有数据",
                modifier =
                        Modifier.fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally)
                                .padding(vertical = 20.dp),
                color = Color.Gray,
                fontSize = 13.sp
        )
    }
