/*
 * Renders the body of a sheet-style dialog: an optional hint heading, then one tappable text row
 * for each sheet entry that is marked shown. Each row's click handler is a SheetItemAction built
 * from its own entry, so each row reacts only for that entry. It is called like a function from
 * inside a composition.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.eldalio.worktime.ui.component.nav.LeadingHintView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.radius

class SheetDialogContent(
    private val title: String,
    private val sheets: List<SheetModel>
) {
    @Composable
    operator fun invoke() {
        // An empty title skips the heading and both spacers, so the rows start at the top.
        if (this.title != "") {
            Blank(5.dp)
            LeadingHintView(this.title)
            Blank(10.dp)
        }
        for (sheet in this.sheets) {
            // Entries with shown set to false are left out entirely and leave no gap in the list.
            if (sheet.shown) {
                // Each row is a fixed 48.dp tall. Because wrapContentHeight comes after height,
                // the text is centered vertically within that height.
                val itemModifier = Modifier
                    .radius(8.dp)
                    .clickable(onClick = SheetItemAction(sheet))
                    .height(48.dp)
                    .padding(horizontal = 10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                Text(
                    text = sheet.name,
                    modifier = itemModifier,
                    color = sheet.color,
                    lineHeight = 10.sp,
                )
            }
        }
    }
}
