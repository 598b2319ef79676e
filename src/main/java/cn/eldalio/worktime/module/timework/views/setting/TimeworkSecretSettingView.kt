/*
 * Shows a secret-setting screen: a full-size box on the theme background hosts SecretCheckView at
 * the top centre, capped at 460dp wide. The view model comes from Hilt, and whether its stored
 * secret is empty picks the "set" or "reset" type passed to the check view. Dismissing and
 * confirming both navigate back through the same call.
 */
package cn.eldalio.worktime.module.timework.views.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.ui.component.nav.SecretCheckView
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.util.ifv
import cn.eldalio.worktime.vm.AppSettingViewModel

@Composable
fun TimeworkSecretSettingView(
    navHostController: NavHostController
) {
    val model: AppSettingViewModel = hiltViewModel()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.TopCenter
    ) {
        // Both callbacks call goBack, so cancelling and succeeding leave this screen the same way.
        SecretCheckView(type = ifv(model.appConfig.secret == "", "set", "reset"), true, dismiss = {
            goBack(navHostController)
        }, ok = {
            goBack(navHostController)
        }, modifier = Modifier
            .widthIn(max = 460.dp)
            .fillMaxHeight())
    }
}
