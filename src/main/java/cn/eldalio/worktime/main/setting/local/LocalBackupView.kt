/*
 * Lists the local backup files and runs a dialog flow for each one through the view model's
 * editFile and formType. Tapping a file stores it and sets the edit type, which opens an action
 * sheet. Choosing restore or delete swaps formType to show a confirmation, and every dismissal
 * calls resetForm. Because formType holds a single string, at most one of the three dialogs shows
 * at a time. Backup and delete reload the file list that the column reads.
 */
package cn.eldalio.worktime.main.setting.local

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

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SheetDialog
import cn.eldalio.worktime.ui.component.form.SheetModel
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.SmallTipText
import cn.eldalio.worktime.ui.theme.deleteColor
import cn.eldalio.worktime.ui.theme.themeColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

/**
 * 本地备份：备份全部数据到本机文件，点备份文件可恢复或删除
 */
@Composable
fun LocalBackupView(navController: NavHostController) {
    val viewModel: LocalBackupViewModel = hiltViewModel()
    // Keyed on the repository sid, so the list is read again whenever the sid changes, as well as
    // on first entry.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("本地备份", { goBack(navController) })
        // weight(1f) lets the list scroll while the backup button below stays at the bottom.
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            GroupView {
                // The empty message waits for inited so it does not appear before the first
                // listing.
                if (viewModel.inited && viewModel.files.isEmpty()) EmptyDataView("暂无备份")
                viewModel.files.forEach { file ->
                    LinkItemView(file.nameWithoutExtension) {
                        // Both are set together; the dialogs below need a non-null editFile and
                        // the matching formType.
                        viewModel.editFile = file
                        viewModel.formType = FormType.edit()
                    }
                }
            }
            Blank()
            SmallTipText("备份文件保存在本机应用目录，卸载应用后会被删除；换机请使用分享与导入或云备份。")
        }
        Column(Modifier.padding(10.dp)) {
            LongOkButton("立即备份") { viewModel.backup() }
        }
    }
    // Read into a local so the null check smart-casts inside the dialog lambdas.
    val file = viewModel.editFile
    if (file != null && viewModel.formType.isUpdate()) {
        SheetDialog(
            file.nameWithoutExtension, { viewModel.resetForm() },
            listOf(
                SheetModel("恢复此备份", themeColor) { viewModel.formType = FormType("restore") },
                SheetModel("删除", deleteColor) { viewModel.formType = FormType.delete() },
            )
        )
    }
    // FormType has no helper for this custom type, so the string is compared directly.
    if (file != null && viewModel.formType.isForm("restore")) {
        ConfirmDialog("恢复会用此备份替换当前的全部数据，确定恢复吗？", onConfirm = { viewModel.restore(file) }, onDismiss = { viewModel.resetForm() })
    }
    // DELETE is private in FormType, so its type string is taken from a fresh delete() instance.
    if (file != null && viewModel.formType.isForm(FormType.delete().type)) {
        DeleteDialog(onConfirm = { viewModel.delete(file) }, onCancel = { viewModel.resetForm() })
    }
}
