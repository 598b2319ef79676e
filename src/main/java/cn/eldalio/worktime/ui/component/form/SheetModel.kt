/*
 * Bundles name, color, shown flag and action; only shown is read-only.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.ui.graphics.Color

data class SheetModel(
    var name: String = "",
    var color: Color,
    val shown: Boolean = true,
    var action: () -> Unit
)
