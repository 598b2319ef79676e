/*
 * Gives 13 sp as the default text size for form values.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal object LocalFormValueSizeDefault : () -> TextUnit {
    override fun invoke(): TextUnit = 13.sp
}
