/*
 * Stacks the text one character per line in a horizontally centred column.
 */
package cn.qsfty.worktime.component

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

// 竖排文字，每字一行
@Composable
fun VerticalView(text: String, color: Color, fontSize: TextUnit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Setting lineHeight to fontSize keeps the lines tight. Iteration is by Char, so a
        // character outside the basic plane is split across two Texts.
        text.forEach { Text(it.toString(), color = color, fontSize = fontSize, lineHeight = fontSize) }
    }
}
