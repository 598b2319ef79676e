/*
 * A single composable lambda for the WebDAV data view that draws an icon and a "../" label.
 */
package cn.eldalio.worktime.module.base.views.webdav

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import cn.eldalio.worktime.ui.component.nav.IconView
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank

/**
 * Draws the icon, then Blank(), then the "../" text; the icon and text both use themeColor.
 */
val lambda1: @Composable () -> Unit = {
    IconView(name = 60778, fontSize = 16.sp, color = themeColor)
    Blank()
    Text(text = "../", color = themeColor)
}
