/*
 * Renders one saved WebDAV account inside a row. Tapping the text opens the WebDAV page for that
 * account, and the trailing icon opens the account editor. Both destinations receive the same
 * bundle.
 */
package cn.eldalio.worktime.module.base.views.webdav

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController

import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.module.base.router.WebDAVRouter
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.HeaderIcon2
import cn.eldalio.worktime.util.toPage

import com.alibaba.fastjson2.JSON

/**
 * 账号行的内容：点账号进入网盘，右侧图标进入编辑
 */
@Composable
fun RowScope.WebDAVUserEditContent(user: WebDAVUser, navHostController: NavHostController) {
    // The whole entity, password included, is serialized with fastjson2 under the key model, so
    // both target screens rebuild the account from JSON.
    val bundle = bundleOf("model" to JSON.toJSONString(user))
    // weight(1f) takes the free width, which leaves the icon at the end of the row.
    Column(Modifier.weight(1f).tap { navHostController.toPage(Router.WebDAV.route, bundle) }) {
        Text(text = user.username, fontSize = 15.sp)
        Text(text = user.url, color = Color.Gray, fontSize = 12.sp)
    }
    HeaderIcon2(0xEC86) { navHostController.toPage(WebDAVRouter.UserEdit.route, bundle) }
}
