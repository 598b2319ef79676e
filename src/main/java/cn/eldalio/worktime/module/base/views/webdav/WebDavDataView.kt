/*
 * Browses the folders of one WebDAV account through WebDavViewModel and offers upload and restore.
 * The account JSON from the bundle seeds the view model once, and an effect keyed on sid starts
 * the listing. Tapping a directory opens it. Tapping a file stores it in editFile and sets
 * formType to "restore", which shows the confirmation dialog at the end. Confirming restores from
 * that file, and dismissing clears the form.
 */
package cn.eldalio.worktime.module.base.views.webdav

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.tap
import cn.eldalio.worktime.ui.component.nav.EmptyDataView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.VerticalRow
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

import com.alibaba.fastjson2.JSON

/**
 * 一个 WebDAV 账号的网盘：目录可进入，点备份文件可恢复，底部上传全部数据到当前目录
 */
@Composable
fun WebDavDataView(navController: NavHostController, bundle: Bundle?) {
    val viewModel: WebDavViewModel = hiltViewModel()
    // initModel acts only on its first call, so recomposition never sends the browser back to the
    // root.
    viewModel.initModel(JSON.parseObject(bundle?.getString("model"), WebDAVUser::class.java) ?: WebDAVUser())
    // Runs on first composition and again whenever the repository's sid changes, each time listing
    // the current directory.
    LaunchedEffect(viewModel.baseRepository.sid) { viewModel.reload() }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView(viewModel.user.username, { goBack(navController) })
        Column(Modifier.weight(1f).padding(horizontal = 10.dp).verticalScroll(rememberScrollState())) {
            // Shows the full URL of the directory on screen, which is where an upload will land.
            Text(viewModel.currentUrl, color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(6.dp))
            GroupView {
                // The up row is hidden at the root, which stops goUp from climbing above the
                // account's URL.
                if (viewModel.canGoUp()) {
                    VerticalRow(Modifier.tap { viewModel.goUp() }, 12.dp) { lambda1() }
                }
                // An error message takes the place of the empty-directory note. The empty note
                // also waits for inited, so it doesn't show before the first listing returns.
                if (viewModel.errorMsg != "") EmptyDataView(viewModel.errorMsg)
                else if (viewModel.inited && viewModel.files.isEmpty()) EmptyDataView("目录为空")
                viewModel.files.forEach { file ->
                    LinkItemView(if (file.isDir) file.name + "/" else file.name) {
                        if (file.isDir) {
                            viewModel.openDir(file)
                        } else {
                            viewModel.editFile = file
                            viewModel.formType = FormType("restore")
                        }
                    }
                }
            }
            Blank()
        }
        Column(Modifier.padding(10.dp)) {
            // Uploads into currentUrl, the directory being viewed, not the account root.
            LongOkButton("上传数据到当前目录") { viewModel.upload() }
        }
    }
    if (viewModel.formType.isForm("restore")) {
        ConfirmDialog(
            "恢复会用「${viewModel.editFile.name}」替换当前的全部数据，确定恢复吗？",
            onConfirm = { viewModel.restore() },
            onDismiss = { viewModel.resetForm() },
        )
    }
}
