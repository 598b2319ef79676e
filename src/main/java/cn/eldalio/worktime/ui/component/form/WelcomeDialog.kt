/*
 * Shows two consent dialogs, a first-run welcome and a policy-update prompt, which share one
 * pattern. Both use canceledOnTouchOutside = false and switch between two views on a boolean: the
 * prompt with policy links and agree/decline buttons, or a retention view shown after declining.
 * Tapping a policy link sets a FormType state through an action object. While that state's type is
 * non-empty, a full-screen PolicyDialog is drawn over the consent dialog. It shows UserPolicy when
 * the type equals Router.UserPolicy.route and PrivatePolicy for any other value.
 */
package cn.eldalio.worktime.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.compose.rememberNavController
import cn.eldalio.worktime.main.Router
import cn.eldalio.worktime.model.FormType
import cn.eldalio.worktime.module.base.views.docs.UserPolicy
import cn.eldalio.worktime.ui.component.nav.SmallLinkText
import cn.eldalio.worktime.views.base.PrivatePolicy

/**
 * 协议页面弹窗
 */
@Composable
private fun PolicyDialog(route: String, onDismiss: () -> Unit, onBack: () -> Unit) {
    // A new NavHostController is remembered for this dialog alone and handed to the policy page,
    // separate from any controller the caller uses.
    val navController = rememberNavController()
    // usePlatformDefaultWidth = false removes the platform's default dialog width, so fillMaxSize
    // below can cover the whole screen.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            // weight(1f) gives the policy page all the height left after the button box, which
            // keeps the back button pinned at the bottom.
            Box(modifier = Modifier.weight(1f)) {
                if (route == Router.UserPolicy.route) UserPolicy(navController) else PrivatePolicy(navController)
            }
            Box(modifier = Modifier.padding(16.dp)) {
                // The back button calls onBack, which is separate from onDismiss (the dialog's
                // dismiss request), so the caller can react to each differently.
                LongOkButton("返回", onClick = onBack)
            }
        }
    }
}

/**
 * Emits the paragraph and the link row straight into the caller's layout. Inside the dialogs'
 * Column they stack vertically.
 */
@Composable
private fun PolicyText(
    text: String,
    userPolicyAction: () -> Unit,
    privatePolicyAction: () -> Unit,
) {
    Text(text = text, fontSize = 14.sp, lineHeight = 22.sp)
    Row(modifier = Modifier.padding(vertical = 8.dp)) {
        SmallLinkText("《用户协议》", onClick = userPolicyAction)
        SmallLinkText("《隐私政策》", onClick = privatePolicyAction)
    }
}

/**
 * 首次打开的欢迎弹窗：同意协议后才能使用；不同意时进入挽留页
 */
@Composable
fun WelcomeDialog(okAction: () -> Unit) {
    // Holds which policy page is open. An empty type means none is open, as the check after the
    // dialog shows.
    val formTypeState = remember { mutableStateOf(FormType()) }
    // false shows the welcome prompt and true shows the retention view. No other state switches
    // between the two.
    val retainState = remember { mutableStateOf(false) }
    SelfDialog(canceledOnTouchOutside = false, onDismiss = TipDialogEmptyAction) {
        Column(modifier = Modifier.padding(20.dp)) {
            if (retainState.value) {
                `ComposableSingletons$DialogViewKt`.`lambda-6`()
                Text(
                    text = "需要同意《用户协议》和《隐私政策》才能使用本应用，我们会严格保护你的个人信息。",
                    modifier = Modifier.padding(vertical = 16.dp),
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                )
                // The retry button is given retainState, the same flag that selects this retention
                // view.
                LongOkButton("再次查看", onClick = WelcomeRetainFalseAction(retainState))
                LongCancelButton("退出应用", onClick = WelcomeExitAction)
            } else {
                Text(
                    text = "欢迎使用",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center,
                )
                PolicyText(
                    "感谢你信任并使用本应用！我们依据相关法律制定了《用户协议》和《隐私政策》，请你在使用前仔细阅读并充分理解，同意后开始使用。",
                    WelcomeUserPolicyAction(formTypeState),
                    WelcomePrivatePolicyAction(formTypeState),
                )
                // Agreeing goes only through the caller's okAction. This composable keeps no
                // agreed flag, so the caller decides when to stop showing it.
                LongOkButton("同意并继续", onClick = WelcomeOkAction(okAction))
                LongCancelButton("不同意", onClick = WelcomeRetainTrueAction(retainState))
            }
        }
    }
    // Emitted after SelfDialog, so the policy page opens as its own window above the consent
    // dialog, which stays composed underneath.
    if (formTypeState.value.type != "") {
        // Both onDismiss and onBack get actions over formTypeState. The policy window stays while
        // the type is non-empty.
        PolicyDialog(formTypeState.value.type, WelcomeResetFormTypeAction(formTypeState), WelcomeClearFormTypeAction(formTypeState))
    }
}

/**
 * 隐私政策更新弹窗
 */
@Composable
fun PrivacyUpdateDialog(okAction: () -> Unit) {
    // Same state layout as WelcomeDialog: formType picks the open policy page and retain switches
    // to the retention view.
    val formType = remember { mutableStateOf(FormType()) }
    val retain = remember { mutableStateOf(false) }
    SelfDialog(canceledOnTouchOutside = false, onDismiss = FullDialogEmptyAction) {
        Column(modifier = Modifier.padding(20.dp)) {
            if (retain.value) {
                `ComposableSingletons$DialogViewKt`.`lambda-6`()
                Text(
                    text = "需要同意更新后的《用户协议》和《隐私政策》才能继续使用本应用。",
                    modifier = Modifier.padding(vertical = 16.dp),
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                )
                LongOkButton("再次查看", onClick = PrivacyRetainOffAction(retain))
                LongCancelButton("退出应用", onClick = PrivacyRetainExitAction)
            } else {
                `ComposableSingletons$DialogViewKt`.`lambda-4`()
                PolicyText(
                    "我们更新了《用户协议》和《隐私政策》，请你仔细阅读并充分理解，同意后继续使用。",
                    PrivacyUpdateUserPolicyAction(formType),
                    PrivacyUpdatePrivatePolicyAction(formType),
                )
                LongOkButton("同意", onClick = PrivacyUpdateOkAction(okAction))
                LongCancelButton("不同意", onClick = PrivacyRetainOnAction(retain))
            }
        }
    }
    // Layered the same way as in WelcomeDialog: the policy window sits above the update dialog
    // while the type is non-empty.
    if (formType.value.type != "") {
        PolicyDialog(formType.value.type, PrivacyUpdateFormResetAction(formType), PrivacyUpdateFormResetAltAction(formType))
    }
}
