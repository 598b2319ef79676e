/*
 * Shows the form for adding or editing one saved WebDAV account and writes changes through
 * WebDAVUserViewModel. The account arrives as a JSON string under the bundle key "model". If
 * parsing yields null, a blank WebDAVUser is used instead. Its isAdd flag picks the title and
 * decides whether the delete button appears. Deleting takes two steps: the button only sets
 * formType, and the dialog at the bottom does the delete.
 */
package cn.eldalio.worktime.module.base.views.webdav

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.module.base.vm.WebDAVUserViewModel
import cn.eldalio.worktime.ui.component.form.DeleteDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.LongDeleteButton
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack

import com.alibaba.fastjson2.JSON

/**
 * WebDAV 账号添加/编辑页，账号以 JSON 放在 bundle 的 model 里
 */
@Composable
fun WebDAVUserEditView(navController: NavHostController, bundle: Bundle?) {
    val viewModel: WebDAVUserViewModel = hiltViewModel()
    // initModel ignores every call after the first, so recomposition never overwrites what the
    // user has typed with the bundle's copy.
    viewModel.initModel(JSON.parseObject(bundle?.getString("model"), WebDAVUser::class.java) ?: WebDAVUser())
    val item = viewModel.editItem
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView(if (item.isAdd) "添加 WebDAV 账号" else "编辑 WebDAV 账号", { goBack(navController) })
        Column(Modifier.padding(10.dp)) {
            GroupView {
                // Each keystroke replaces editItem with a changed copy, and that state change
                // recomposes the form. The URL and username are trimmed on every change, while the
                // password below is kept exactly as typed.
                InputItemView("服务器地址", item.url, "https://") { viewModel.editItem = viewModel.editItem.copy(url = it.trim()) }
                InputItemView("账号", item.username) { viewModel.editItem = viewModel.editItem.copy(username = it.trim()) }
                InputItemView("密码", item.password) { viewModel.editItem = viewModel.editItem.copy(password = it) }
            }
            Blank()
            LongOkButton("保存") { viewModel.save(navController) }
            // Only an existing account can be deleted, so a new one has nothing to remove.
            if (!item.isAdd) LongDeleteButton { viewModel.formType = FormType.delete() }
        }
    }
    // The dialog appears only while formType is the delete form. Cancelling resets the form, which
    // hides the dialog again.
    if (viewModel.formType.isForm(FormType.delete().type)) {
        DeleteDialog(onConfirm = { viewModel.doDelete(navController) }, onCancel = { viewModel.resetForm() })
    }
}
