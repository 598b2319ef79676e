/*
 * Collects a username and password and signs in or registers through AppSettingViewModel, with
 * both paths sharing one submit routine. The credentials are placed on repo.loginUser before the
 * call, and the previous user is put back on every failure path. On success, the full user info is
 * fetched and saved with the typed password, and then the form is reset.
 */
package cn.eldalio.worktime.main.setting.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.eldalio.worktime.api.ApiResult
import cn.eldalio.worktime.hilt.respo.tryLoginResult
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.InputItemView
import cn.eldalio.worktime.ui.component.form.LongCancelButton
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.vm.AppSettingViewModel
import cn.eldalio.worktime.vm.fetchUserInfo
import cn.eldalio.worktime.vm.regist
import kotlinx.coroutines.launch

/**
 * 云端账户登录 / 注册
 */
@Composable
fun LoginDialog(appVm: AppSettingViewModel, navController: NavHostController) {
    val repo = appVm.baseRepository
    val scope = rememberCoroutineScope()
    // Held in remember, so the fields start empty each time the dialog enters composition.
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    fun submit(isRegist: Boolean) = scope.launch {
        if (username.isBlank() || password.isBlank()) {
            repo.toast("请输入账号和密码")
            return@launch
        }
        val before = repo.loginUser
        // The username is trimmed, but the password is kept exactly as typed.
        repo.loginUser = User(username = username.trim(), password = password)
        try {
            // Registration's result is mapped to an ApiResult carrying only the new uuid, so both
            // paths go through the same check below.
            val result = if (isRegist) appVm.regist().let { ApiResult(it.code, it.msg, it.data?.uuid) } else repo.tryLoginResult()
            val uuid = result.data
            // A success code without a uuid still counts as failure.
            if (!result.isSuccess() || uuid.isNullOrEmpty()) {
                repo.loginUser = before
                repo.toast(result.msg.ifEmpty { "登录失败" })
                return@launch
            }
            repo.loginUser = repo.loginUser.copy(uuid = uuid)
            // If the info call returns no data, the local user with the new uuid is saved instead.
            val user = appVm.fetchUserInfo().data ?: repo.loginUser
            repo.updateLoginUser(user.copy(password = password))
            repo.toast(if (isRegist) "注册成功" else "登录成功")
            appVm.resetForm()
        } catch (e: Exception) {
            // Also reached when fetchUserInfo throws after the uuid was set, so the whole attempt
            // is undone.
            repo.loginUser = before
            repo.toast("网络异常，请稍后再试")
        }
    }

    BottomDialogView(title = "云端账户", onDismiss = { appVm.resetForm() }) {
        InputItemView("账号", username, "手机号或邮箱") { username = it }
        InputItemView("密码", password, "请输入密码") { password = it }
        Blank(16.dp)
        LongOkButton("登录") { submit(false) }
        Blank(8.dp)
        LongCancelButton("注册新账号") { submit(true) }
        Blank(8.dp)
        SmallLinkText("用户协议与隐私政策") {
            appVm.resetForm()
            navController.navigate(Router.UserPolicy.route)
        }
    }
}
