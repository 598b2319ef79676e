/*
 * Lists the saved WebDAV accounts from WebDAVUserViewModel, one row per account. A tip sits under
 * the list, and an add button is pinned below the scrolling area.
 */
package cn.eldalio.worktime.module.base.views.webdav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.module.base.vm.WebDAVUserViewModel
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.SmallTipText
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

/**
 * WebDAV 账号列表：点账号进入网盘，点编辑改账号
 */
@Composable
fun WebDAVUserManageView(navController: NavHostController) {
    val viewModel: WebDAVUserViewModel = hiltViewModel()
    // This effect is keyed on the repository's sid, so it loads on first composition and loads
    // again whenever that sid changes. reload also records the current sid in oldSid.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("WebDAV 同步", { goBack(navController) })
        // weight(1f) gives the scrolling list all the height left after the header and the button
        // column. This keeps the add button at the bottom.
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            GroupView(padding = 0.dp) {
                // The empty message waits for inited, so it doesn't show while the first dao query
                // is still running.
                if (viewModel.inited && viewModel.datalist.isEmpty()) EmptyDataView("还没有 WebDAV 账号")
                viewModel.datalist.forEach { user ->
                    WebDAVUserManageRow(user, navController)()
                }
            }
            Blank()
            SmallTipText("支持坚果云、Nextcloud 等 WebDAV 网盘：把全部数据上传为备份文件，换机后从备份文件恢复。")
        }
        Column(Modifier.padding(10.dp)) {
            LongOkButton("添加 WebDAV 账号", onClick = WebDAVUserNewAction(navController))
        }
    }
}
