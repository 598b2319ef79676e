/*
 * Password protection screen. The switch state comes from whether appConfig.secret is non-empty.
 * Turning it on, or tapping change password, navigates to TimeworkSecretSetting. Turning it off
 * only raises checkOff, which shows GlobalSecretCheckView. Only that view's success callback
 * writes an empty SECRET_KEY to the cache and reloads, which then reads as no password and turns
 * the switch off.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import cn.eldalio.worktime.ui.component.form.LinkItemView
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.GlobalSecretCheckView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.SecretViewModel
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.vm.AppSettingViewModel
import kotlinx.coroutines.launch

/**
 * 密码保护：开启/修改走密码设置页，关闭前先校验密码。
 */
@Composable
fun TimeworkSecretProtectView(navHostController: NavHostController) {
    val model: AppSettingViewModel = hiltViewModel()
    // checkOff controls only the verification view; the switch is never changed by it directly, so
    // dismissing the check leaves hasSecret as it was.
    var checkOff by remember { mutableStateOf(false) }
    // 从密码设置页返回时重新读取密码
    LaunchedEffect(Unit) { model.reload() }
    // An empty string means no password; any other value counts as set.
    val hasSecret = model.appConfig.secret != ""
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("密码保护", { goBack(navHostController) })
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 25.dp)) {
            SettingGroupView {
                SwitchItemView("开启密码保护", hasSecret) {
                    // it is the requested state: true navigates to the password page, while false
                    // only opens the check, so the secret is not cleared until the check passes.
                    if (it) navHostController.navigate(TimeworkRouter.TimeworkSecretSetting.route) else checkOff = true
                }
                if (hasSecret) {
                    LinkItemView("修改密码") { navHostController.navigate(TimeworkRouter.TimeworkSecretSetting.route) }
                }
            }
        }
    }
    if (checkOff) {
        GlobalSecretCheckView(dismiss = { checkOff = false }) {
            // The view is closed first. The clear and the reload then run in viewModelScope, which
            // belongs to the view model rather than the composition, so they continue even if this
            // screen leaves composition.
            checkOff = false
            model.viewModelScope.launch {
                // Caching an empty string under SECRET_KEY is what turns protection off; after
                // reload, hasSecret evaluates to false.
                model.baseRepository.cache(SecretViewModel.SECRET_KEY, "")
                model.reload()
            }
        }
    }
}
