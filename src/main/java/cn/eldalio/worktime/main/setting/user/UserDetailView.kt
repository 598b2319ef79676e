/*
 * Shows the signed-in account and changes it through AppSettingViewModel. Username and email edits
 * share one input dialog, and both logout and account removal end by clearing the local login and
 * leaving the screen. Every server call goes through apply, which launches it in the composable's
 * scope and touches local account data only after a successful result. The editing string selects
 * what the dialog edits, and openInput is passed as a state object so the dialog can close itself.
 */
package cn.eldalio.worktime.main.setting.user

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.ui.component.form.ConfirmDialog
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.InputDialog
import cn.eldalio.worktime.ui.component.form.LongCancelButton
import cn.eldalio.worktime.ui.component.form.LongDeleteButton
import cn.eldalio.worktime.ui.component.form.ValueItemView
import cn.eldalio.worktime.ui.component.form.LabelItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.isValidEmail
import cn.eldalio.worktime.vm.AppSettingViewModel
import cn.eldalio.worktime.vm.bindEmail
import cn.eldalio.worktime.vm.exit
import cn.eldalio.worktime.vm.logOff
import cn.eldalio.worktime.vm.resetUsername
import kotlinx.coroutines.launch

/**
 * 账户详情：绑定邮箱、修改用户名、注销、退出登录
 */
@Composable
fun UserDetailView(navHostController: NavHostController) {
    val appVm: AppSettingViewModel = hiltViewModel()
    val repo = appVm.baseRepository
    // Read at composition; the success callbacks instead copy repo.loginUser at the moment they
    // run.
    val user = repo.loginUser
    val scope = rememberCoroutineScope()
    // Holds username or email as a key; any value other than email makes the dialog edit the
    // username.
    var editing by remember { mutableStateOf("") }
    val openInput = remember { mutableStateOf(false) }
    var confirmLogoff by remember { mutableStateOf(false) }

    // 服务端成功后再改本地账户
    fun apply(call: suspend () -> ApiResult<*>, after: suspend () -> Unit) = scope.launch {
        // A thrown call becomes a result with code -1 and the network message, which is then
        // checked like any server result.
        val result = try { call() } catch (e: Exception) { ApiResult<Any>(-1, "网络异常，请稍后再试") }
        // On failure the message is toasted and the local account is left unchanged.
        if (result.isSuccess()) after() else repo.toast(result.msg)
    }

    Column {
        HeaderView("账户信息", { goBack(navHostController) })
        Column(Modifier.padding(horizontal = 16.dp)) {
            GroupView {
                LabelItemView("用户名")
                ValueItemView(user.username) { editing = "username"; openInput.value = true }
                LabelItemView("邮箱")
                ValueItemView(user.email.ifEmpty { "未绑定" }) { editing = "email"; openInput.value = true }
                LabelItemView("会员")
                // The date is shown only when isVip is true; tapping this row does nothing.
                ValueItemView(if (repo.isVip()) user.vipDate else "非会员") {}
            }
            Blank(24.dp)
            LongCancelButton("退出登录") {
                // The local login is cleared only if the server accepts the logout.
                apply({ appVm.exit() }) { repo.clearAccountLogin(); goBack(navHostController) }
            }
            Blank(12.dp)
            LongDeleteButton("注销账户") { confirmLogoff = true }
        }
    }
    if (openInput.value) {
        val isEmail = editing == "email"
        InputDialog(
            title = if (isEmail) "绑定邮箱" else "修改用户名",
            value = if (isEmail) user.email else user.username,
            openDialog = openInput,
        ) { text ->
            if (isEmail && !text.isValidEmail()) {
                // Rejected before any server call, with false returned to the dialog.
                repo.toast("邮箱格式不正确")
                return@InputDialog false
            }
            if (isEmail) {
                // The email is stored locally only after bindEmail succeeds.
                apply({ appVm.bindEmail(text) }) { repo.updateLoginUser(repo.loginUser.copy(email = text)) }
            } else {
                apply({ appVm.resetUsername(text) }) { repo.updateLoginUser(repo.loginUser.copy(username = text)) }
            }
            // Returned as soon as the call is launched, before the server answers; a later failure
            // only shows a toast.
            true
        }
    }
    // A second confirmation guards the removal, and its flag is cleared before the call starts.
    if (confirmLogoff) {
        ConfirmDialog(
            message = "注销后云端账户和会员权益将被删除且无法恢复，确定注销吗？",
            confirmText = "注销",
            dismissText = "取消",
            onConfirm = {
                confirmLogoff = false
                apply({ appVm.logOff() }) { repo.clearAccountLogin(); goBack(navHostController) }
            },
            onDismiss = { confirmLogoff = false },
        )
    }
}
