/*
 * Shows the cloud backup screen. It reloads the backup list on entry and whenever the session id
 * changes, then passes VIP status, the loading flag and the backups to CommonCloudView, with a
 * WebDAV link underneath. Choosing a backup stores it in editItem and sets formType to "restore",
 * which opens the confirmation dialog. Confirming calls restore and dismissing calls resetForm.
 */
package cn.eldalio.worktime.module.timework.views.cloud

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

import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.views.cloud.CommonCloudView
import cn.eldalio.worktime.module.timework.vm.TimeworkCloudManageViewModel
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.toVipPage

/**
 * 云备份：会员的云端备份，另可用自己的 WebDAV 网盘同步
 */
@Composable
fun TimeworkCloudManageView(navHostController: NavHostController) {
    val viewModel: TimeworkCloudManageViewModel = hiltViewModel()
    // Keyed on sid, so reload runs on first composition and again each time the session id
    // changes, rather than on every recomposition.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("云备份", { goBack(navHostController) })
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            // onChoose records the picked backup in editItem before opening the restore form,
            // because the dialog message reads that item's gmtCreate.
            CommonCloudView(
                isVip = viewModel.baseRepository.isRealVip(),
                querying = viewModel.querying,
                backups = viewModel.backups,
                onVip = { navHostController.toVipPage() },
                onBackup = { viewModel.backupNow() },
                onChoose = {
                    viewModel.editItem = it
                    viewModel.formType = FormType("restore")
                },
            )
            Blank()
            GroupView {
                LinkItemView("WebDAV 同步") { navHostController.navigate(Router.WebDAVManage.route) }
            }
            Blank()
        }
    }
    // The dialog sits outside the scrolling column, so it overlays the whole screen whatever the
    // scroll position, and it stays up as long as formType is "restore".
    if (viewModel.formType.isForm("restore")) {
        ConfirmDialog(
            "恢复会用「${viewModel.editItem.gmtCreate}」的备份替换当前的全部数据，确定恢复吗？",
            onConfirm = { viewModel.restore() },
            onDismiss = { viewModel.resetForm() },
        )
    }
}
