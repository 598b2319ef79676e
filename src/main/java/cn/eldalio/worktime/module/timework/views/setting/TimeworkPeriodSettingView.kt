/*
 * Attendance-period settings screen: a header with a back action over one SettingGroupView. The
 * group's body is PeriodSettingContent, which receives the TimeworkAppConfigViewModel this screen
 * obtains from Hilt.
 */
package cn.eldalio.worktime.module.timework.views.setting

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
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.goBack

@Composable
fun TimeworkPeriodSettingView(navHostController: NavHostController) {
    val viewModel = hiltViewModel<TimeworkAppConfigViewModel>()
    // Called on every recomposition, before the content reads the view model.
    viewModel.tryReload()
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("考勤周期", { goBack(navHostController) })
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 25.dp)) {
            SettingGroupView {
                // The same view model instance is passed down, so the content works on the config
                // this screen reloaded.
                PeriodSettingContent(viewModel)
            }
        }
    }
}
