/*
 * Stacks eight bar composables top to bottom in one start-aligned Column, applying the caller's
 * modifier to the Column.
 */
@file:JvmName("BarTestViewKt")

package cn.eldalio.worktime.ui.graph.test

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun BarTestView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Call order sets the on-screen order; this Column has no scroll modifier of its own.
        Bar2View()
        Bar3View()
        Bar4View()
        Bar5View()
        Bar6View()
        Bar7View()
        Bar8View()
        Bar9View()
    }
}
