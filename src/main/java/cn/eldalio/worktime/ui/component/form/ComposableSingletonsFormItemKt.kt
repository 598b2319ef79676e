/*
 * Holds shared composable lambdas for the form items. Four of them draw a single IconView from a
 * numeric code, and seven draw a vertical wheel-picker focus marker with 1 dp dividers. The
 * divider lambdas look up the surfaceVariant color each time they run, so the dividers follow the
 * color scheme in effect where they are placed. Each entry is one stored lambda, so every caller
 * of the same entry gets the same instance.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import cn.eldalio.worktime.ui.component.form.picker.FWheelPickerFocusVertical
import cn.eldalio.worktime.ui.component.nav.IconView

// Icons and wheel-picker focus dividers shared by the form items
internal object `ComposableSingletons$FormItemKt` {

    /**
     * Passes only the code, so IconView's other parameters, such as color, keep their defaults.
     */
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        IconView(0xEE57)
    }

    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        IconView(0xEA13)
    }

    /**
     * Same code as lambda-1; lambda-4 likewise repeats lambda-2.
     */
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        IconView(0xEE57)
    }

    internal val `lambda-4`: @Composable () -> Unit = @Composable {
        IconView(0xEA13)
    }

    internal val `lambda-5`: @Composable () -> Unit = @Composable {
        // The theme color is read inside the composable body, so a change of theme recomposes the
        // divider with the new color.
        val color = MaterialTheme.colorScheme.surfaceVariant
        FWheelPickerFocusVertical(
            dividerHeight = 1.dp,
            divColor = color,
        )
    }

    internal val `lambda-6`: @Composable () -> Unit = @Composable {
        val color = MaterialTheme.colorScheme.surfaceVariant
        FWheelPickerFocusVertical(
            dividerHeight = 1.dp,
            divColor = color,
        )
    }

    internal val `lambda-7`: @Composable () -> Unit = @Composable {
        val color = MaterialTheme.colorScheme.surfaceVariant
        FWheelPickerFocusVertical(
            dividerHeight = 1.dp,
            divColor = color,
        )
    }

    internal val `lambda-8`: @Composable () -> Unit = @Composable {
        val color = MaterialTheme.colorScheme.surfaceVariant
        FWheelPickerFocusVertical(
            dividerHeight = 1.dp,
            divColor = color,
        )
    }

    internal val `lambda-9`: @Composable () -> Unit = @Composable {
        val color = MaterialTheme.colorScheme.surfaceVariant
        FWheelPickerFocusVertical(
            dividerHeight = 1.dp,
            divColor = color,
        )
    }

    internal val `lambda-10`: @Composable () -> Unit = @Composable {
        val color = MaterialTheme.colorScheme.surfaceVariant
        FWheelPickerFocusVertical(
            dividerHeight = 1.dp,
            divColor = color,
        )
    }

    /**
     * This is the last of seven identical divider lambdas, lambda-5 through lambda-11.
     */
    internal val `lambda-11`: @Composable () -> Unit = @Composable {
        val color = MaterialTheme.colorScheme.surfaceVariant
        FWheelPickerFocusVertical(
            dividerHeight = 1.dp,
            divColor = color,
        )
    }
}
