/*
 * Shows the server's password-reset page in a WebView, below a header whose back action leaves the
 * screen. The URL joins AppModule.baseUrl with the reset path and the logged-in user's uuid and
 * email, which are read from the settings view model's repository.
 */
package cn.eldalio.worktime.views.base

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.hilt.AppModule
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.vm.AppSettingViewModel

/**
 * 重置密码：打开服务端的重置页面
 */
@Composable
fun ResetPasswordWeb(navHostController: NavHostController) {
    val appVm: AppSettingViewModel = hiltViewModel()
    val user = appVm.baseRepository.loginUser
    // The path is appended directly to baseUrl, so baseUrl must end with a slash. Both values are
    // URL-encoded, so a + or & in an email cannot break the query string.
    val url = AppModule.baseUrl + "user/resetPassword?uuid=" + Uri.encode(user.uuid) + "&email=" + Uri.encode(user.email)
    Column(Modifier.fillMaxSize()) {
        HeaderView("重置密码", { goBack(navHostController) })
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // A plain WebViewClient keeps links opening inside this WebView rather than
                    // handing them to another app.
                    webViewClient = WebViewClient()
                    // The factory runs only when the view is first created, so a url that changes
                    // on a later recomposition is not reloaded.
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
