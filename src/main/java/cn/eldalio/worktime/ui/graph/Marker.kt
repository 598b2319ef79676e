/*
 * Builds the Vico marker shown when a point on a line chart is selected: a text label on a rounded
 * background plus a guideline at the selected x. The caller supplies the formatter that turns the
 * selected point into label text. Colors come from MaterialTheme, so the marker follows whichever
 * light or dark scheme WorktimeTheme has set.
 */
package cn.eldalio.worktime.ui.graph

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisGuidelineComponent
import com.patrykandpatrick.vico.compose.cartesian.marker.rememberDefaultCartesianMarker
import com.patrykandpatrick.vico.compose.common.component.rememberShapeComponent
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import com.patrykandpatrick.vico.compose.common.of
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerValueFormatter
import com.patrykandpatrick.vico.core.common.Dimensions
import com.patrykandpatrick.vico.core.common.shape.Shape

// 点击折线时的提示：圆角标签加竖向参考线
@Composable
internal fun rememberMarker(valueFormatter: CartesianMarkerValueFormatter): CartesianMarker {
    // The label uses onSurface text on a surfaceVariant box with 4 dp corners, padded 8 dp
    // horizontally and 4 dp vertically.
    val label = rememberTextComponent(
        color = MaterialTheme.colorScheme.onSurface,
        background = rememberShapeComponent(Shape.rounded(4), MaterialTheme.colorScheme.surfaceVariant),
        padding = Dimensions.of(8.dp, 4.dp),
    )
    // The remember-based builders keep the same marker across recompositions.
    return rememberDefaultCartesianMarker(label = label, valueFormatter = valueFormatter, guideline = rememberAxisGuidelineComponent())
}
