/*
 * Screen for the off-work reminder switch, backed by TimeworkMasterViewModel's funSalaryConfig.
 * Toggling the switch hands the view model, config, context, a multiple-permission launcher and a
 * pendingRemindOn flag to RemindToggle. The launcher's result callback finishes the request. Only
 * when both calendar permissions are granted and a request is pending does it save offWorkRemind =
 * true and confirm with a toast. A denial clears the flag and points the user to system settings.
 * While the reminder is on, a status line repeats the confirmation text.
 */
package cn.eldalio.worktime.module.timework.views.setting

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.module.timework.views.funsalary.RemindToggle
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.ui.component.form.SettingGroupView
import cn.eldalio.worktime.ui.component.form.SwitchItemView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.util.goBack
import kotlin.jvm.internal.Ref

@Composable
fun TimeworkNoticeSettingView(navHostController: NavHostController) {
    val viewModel: TimeworkMasterViewModel = hiltViewModel()
    // This runs on every recomposition of the screen, not once, so tryReload is called each time
    // the screen recomposes.
    viewModel.tryReload()
    val config = viewModel.appConfig.funSalaryConfig
    val context = LocalContext.current
    // Remembered flag marking that the user asked to turn the reminder on and a permission result
    // should complete it; it is cleared after saving or on any denial.
    val pendingRemindOn = remember { mutableStateOf(false) }
    // 下班提醒需要日历读写权限，都授权了再真正落开关
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = result[Manifest.permission.READ_CALENDAR] == true &&
                result[Manifest.permission.WRITE_CALENDAR] == true
        // Saving needs both grants and a pending request; a grant that arrives with nothing
        // pending changes nothing. Example: READ granted and WRITE denied makes granted false, so
        // the else branch clears the flag and shows the settings hint. A permission missing from
        // the result map also compares unequal to true and counts as denied.
        if (granted && pendingRemindOn.value) {
            pendingRemindOn.value = false
            // copy keeps every other field of funSalaryConfig and only sets offWorkRemind.
            viewModel.saveFunSalaryConfig(config.copy(offWorkRemind = true))
            viewModel.baseRepository.toast(
                if (config.endTime == "") "已开启，设置下班时间后每天到点提醒"
                else "已开启，每天 ${config.endTime} 提醒你下班")
        } else if (!granted) {
            pendingRemindOn.value = false
            viewModel.baseRepository.toast("没有日历权限，请到系统设置里允许后重试")
        }
    }
    // A new ObjectRef holding the current view model is built on each composition and passed to
    // RemindToggle.
    val viewModelRef = Ref.ObjectRef<TimeworkMasterViewModel>().apply { element = viewModel }
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HeaderView("打卡提醒", { goBack(navHostController) })
        Column(modifier = Modifier.padding(horizontal = 10.dp, vertical = 25.dp)) {
            SettingGroupView {
                SwitchItemView("下班提醒", config.offWorkRemind) {
                    // RemindToggle(...) returns a function, which is then called with the new
                    // switch value it.
                    RemindToggle(viewModelRef, config, context, permissionLauncher, pendingRemindOn)(it)
                }
                // The status line shows only while offWorkRemind is on, and uses the same
                // empty-endTime choice as the toast.
                if (config.offWorkRemind) {
                    Text(
                        if (config.endTime == "") "已开启，设置下班时间后每天到点提醒"
                        else "已开启，每天 ${config.endTime} 提醒你下班",
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 10.dp),
                        color = MaterialTheme.colorScheme.tertiary,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }
}
