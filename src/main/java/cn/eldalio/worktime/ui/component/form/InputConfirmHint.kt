/*
 * Composable that shows the given hint string as gray text at 14sp, using the Material 3 Text
 * component.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun InputConfirmHint(hint: String) {
    Text(
        text = hint, color = Color.Gray, fontSize = 14.sp
    )
}
