/*
 * Holds ready-made composable lambdas that draw a dialog title: an icon from IconView and a 14 sp
 * caption, both tinted with one color and laid out by VerticalRow. Each even-numbered lambda hands
 * the lambda just before it to VerticalRow as its content.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.component.nav.VerticalRow
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor

// Title contents (icon plus caption) shared by the dialogs in DialogView
internal object `ComposableSingletons$DialogViewKt` {

    /**
     * Icon and caption share deleteColor, so the whole title takes that color.
     */
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        IconView(0xF169, color = deleteColor)
        Text(text = "温馨提示", color = deleteColor, fontSize = 14.sp)
    }

    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        // Reads lambda-1 when it runs and passes it to VerticalRow as the row content.
        VerticalRow(content = `lambda-1`)
    }

    /**
     * Same layout as lambda-1, but tinted with themeColor instead of deleteColor.
     */
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        IconView(0xF169, color = themeColor)
        Text(text = "温馨提示", color = themeColor, fontSize = 14.sp)
    }

    internal val `lambda-4`: @Composable () -> Unit = @Composable {
        VerticalRow(content = `lambda-3`)
    }

    /**
     * Identical to lambda-1: same icon code, caption and deleteColor.
     */
    internal val `lambda-5`: @Composable () -> Unit = @Composable {
        IconView(0xF169, color = deleteColor)
        Text(text = "温馨提示", color = deleteColor, fontSize = 14.sp)
    }

    internal val `lambda-6`: @Composable () -> Unit = @Composable {
        // Pairs with lambda-5 the way lambda-2 pairs with lambda-1.
        VerticalRow(content = `lambda-5`)
    }
}
