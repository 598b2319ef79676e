/*
 * Shows one WebDAV user in a two-column layout by passing the user and the navigation controller
 * to the edit content composable.
 */
package cn.eldalio.worktime.module.base.views.webdav

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.ui.component.nav.TwoColumnView

internal class WebDAVUserManageRow(
    private val user: WebDAVUser,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // Only the content slot is given here, so the other TwoColumnView parameters use their
        // default values.
        TwoColumnView(
            content = {
                WebDAVUserEditContent(
                    user = user,
                    navHostController = navHostController,
                )
            },
        )
    }
}
