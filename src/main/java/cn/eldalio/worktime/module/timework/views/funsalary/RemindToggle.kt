/*
 * Handles the off-work reminder switch. Turning it off saves the config with offWorkRemind false
 * at once. Turning it on saves only when both calendar read and write permissions are granted, and
 * then toasts when the reminder will fire. Otherwise it sets pendingRemindOn and launches a
 * request for both permissions, without saving in this call.
 */
package cn.eldalio.worktime.module.timework.views.funsalary

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel

import kotlin.jvm.internal.Ref

internal class RemindToggle(
    private val viewModel: Ref.ObjectRef<TimeworkMasterViewModel>,
    private val config: FunSalaryConfig,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val pendingRemindOn: MutableState<Boolean>
) {
    operator fun invoke(it: Boolean) {
        // Disabling needs no permission check and shows no toast.
        if (!it) {
            viewModel.element.saveFunSalaryConfig(config.copy(offWorkRemind = false))
            return
        }
        val hasRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED
        val hasWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED
        // Both permissions must be granted; holding only one falls through to the request branch.
        if (hasRead && hasWrite) {
            viewModel.element.saveFunSalaryConfig(config.copy(offWorkRemind = true))
            // Example: endTime "18:00" gives a message naming 18:00, while an empty endTime tells
            // the user to set an end time first.
            viewModel.element.baseRepository.toast(
                if (config.endTime.isEmpty()) "已开启，设置下班时间后每天到点提醒"
                else "已开启，每天 ${config.endTime} 提醒你下班"
            )
        } else {
            // 缺日历权限：先记下待开启，再去申请
            pendingRemindOn.value = true
            // Both permissions are requested together, even if one of them is already granted.
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
        }
    }
}
