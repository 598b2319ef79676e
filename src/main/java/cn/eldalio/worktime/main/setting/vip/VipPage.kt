/*
 * Shows member benefits, a plan picker and a buy button, either as a full page or as a bottom
 * sheet, both built from VipContent. Buying requires a login: when there is none, VipContent sets
 * the login form type, and only VipPage turns that into a LoginDialog. A purchase asks the server
 * for an order string and hands it to the Alipay PayTask off the main thread. On a 9000 status, it
 * reloads the user from the server so the membership shown updates.
 */
package cn.eldalio.worktime.main.setting.vip

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.ui.component.form.BottomDialogView
import cn.eldalio.worktime.ui.component.form.GroupView
import cn.eldalio.worktime.ui.component.form.LongOkButton
import cn.eldalio.worktime.ui.component.form.SegmentPickerView
import cn.eldalio.worktime.ui.component.nav.HeaderView
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.ui.theme.vipColor
import cn.eldalio.worktime.util.Blank
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.goBack
import cn.eldalio.worktime.vm.AppSettingViewModel
import cn.eldalio.worktime.vm.fetchUserInfo
import cn.eldalio.worktime.vm.payResult
import cn.eldalio.worktime.vm.purchaseInfo
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val VIP_RIGHTS = listOf("去除全部广告", "导出明细数据", "云端备份与恢复", "计件产品不限数量")
/**
 * Pairs of display label and value; the value is what currentMode stores.
 */
private val VIP_MODES = listOf(SelectDO("包月", "month"), SelectDO("包年", "year"), SelectDO("永久", "forever"))

/**
 * 会员页面
 */
@Composable
fun VipPage(navController: NavHostController, activity: Activity) {
    val appVm: AppSettingViewModel = hiltViewModel()
    Column {
        HeaderView("会员中心", { goBack(navController) })
        Column(Modifier.padding(horizontal = 16.dp)) {
            VipContent(appVm, activity)
        }
    }
    // Shows the login dialog that VipContent requests when a user who is not logged in taps buy.
    if (appVm.formType.isForm("login")) {
        cn.eldalio.worktime.main.setting.user.LoginDialog(appVm, navController)
    }
}

/**
 * 会员升级弹窗
 */
@Composable
fun VipView(appVm: AppSettingViewModel, activity: Activity, nav: NavHostController) {
    BottomDialogView(title = "升级会员", onDismiss = { appVm.resetForm() }) {
        VipContent(appVm, activity)
        Blank(8.dp)
        SmallLinkText("查看会员详情") {
            appVm.resetForm()
            nav.navigate(Router.VipPage.route)
        }
    }
}

@Composable
private fun VipContent(appVm: AppSettingViewModel, activity: Activity) {
    val repo = appVm.baseRepository
    val scope = rememberCoroutineScope()
    // Defaults to the yearly plan (index 1) when nothing is chosen yet; this write happens during
    // composition.
    if (appVm.currentMode == "") appVm.currentMode = VIP_MODES[1].value
    GroupView {
        // isRealVip decides between showing the expiry date and the benefits heading.
        Text(if (repo.isRealVip()) "会员有效期：${repo.loginUser.vipDate}" else "开通会员可享：", color = vipColor, fontSize = 15.sp)
        VIP_RIGHTS.forEach { Text("· $it", fontSize = 14.sp, modifier = Modifier.padding(top = 6.dp)) }
    }
    Blank(12.dp)
    SegmentPickerView(appVm.currentMode, VIP_MODES) { appVm.currentMode = it }
    Blank(16.dp)
    LongOkButton("立即开通") {
        // When not logged in, formType switches to login and no order is created.
        if (!repo.isLogin()) {
            repo.toast("请先登录")
            appVm.formType = FormType("login")
            return@LongOkButton
        }
        scope.launch {
            // A thrown request becomes null, so it takes the failure branch below.
            val order = try { appVm.purchaseInfo() } catch (e: Exception) { null }
            val orderInfo = order?.data
            // Fails on an exception, an error code or an empty order string, and shows the server
            // message when it is non-empty.
            if (order == null || !order.isSuccess() || orderInfo.isNullOrEmpty()) {
                repo.toast(order?.msg?.ifEmpty { null } ?: "下单失败，请稍后再试")
                return@launch
            }
            // PayTask blocks while the payment runs, so it is called on the IO dispatcher.
            val result = withContext(Dispatchers.IO) { appVm.payResult(PayTask(activity), orderInfo) }
            // Any status other than 9000 ends here without refreshing the user.
            if (result["resultStatus"] != "9000") {
                repo.toast("支付未完成")
                return@launch
            }
            // The server copy replaces the local user but keeps the locally saved password; with
            // no data, the local user stays as it was.
            appVm.fetchUserInfo().data?.let { repo.updateLoginUser(it.copy(password = repo.loginUser.password)) }
            // If the server has not applied the membership yet, the user is told that the result
            // is still being confirmed.
            repo.toast(if (repo.isRealVip()) "开通成功" else "支付结果确认中")
        }
    }
}
