/*
 * Adds an empty square gap of the given size to a Glance widget layout.
 */
package cn.eldalio.worktime.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.layout.size

@Composable
fun GlanceBlank(size: Dp) {
    Spacer(GlanceModifier.size(size))
}
