/*
 * Builds the app's single navigation graph inside a Material 3 Scaffold and maps each route string
 * to the content shown for it. Routes come from three holders: Router, TimeworkRouter and
 * WebDAVRouter. Nearly every destination gets its content from a matching factory function. Each
 * factory receives the shared NavHostController so that its screen can navigate onward. The caller
 * supplies both the controller and the activity, and the graph opens on the home route.
 */
package cn.eldalio.worktime.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import cn.eldalio.worktime.module.base.router.WebDAVRouter
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import unnamed.TimeworkAppThemeView

/**
 * Only the home, time and VIP destinations receive the activity; every other destination gets the
 * controller alone, so any screen that needs the activity must be given it here.
 */
@Composable
internal fun MainScreenScaffold(navController: NavHostController, activity: MainActivity) {
    // The Scaffold's inner padding is not applied; the NavHost uses a zero padding instead.
    Scaffold {
        // startDestination must match one of the routes registered below, or building the graph
        // fails. Here it is the home route, which is the first one registered.
        NavHost(
            navController = navController,
            startDestination = Router.Home.route,
            modifier = Modifier.padding(0.dp)
        ) {
            // Each factory is called while the graph is being built, not when its route is
            // visited. It returns the composable lambda that NavHost later runs with the back
            // stack entry once that route is on screen.
            composable(Router.Home.route, content = homeDestination(navController, activity))
            composable(Router.Time.route, content = timeDestination(navController, activity))
            composable(TimeworkRouter.TimeworkSalaryEdit.route, content = timeworkSalaryEditDestination(navController))
            composable(TimeworkRouter.TimeworkSalaryBatchReplace.route, content = timeworkSalaryBatchReplaceDestination(navController))
            composable(TimeworkRouter.TimeworkComprehensiveSalary.route, content = timeworkComprehensiveSalaryDestination(navController))
            composable(TimeworkRouter.TimeworkAwardEdit.route, content = timeworkAwardEditDestination(navController))
            composable(TimeworkRouter.TimeworkDefaultManage.route, content = timeworkDefaultManageDestination(navController))
            composable(TimeworkRouter.TimeworkDefaultEdit.route, content = timeworkDefaultEditDestination(navController))
            // The theme screen is the only destination whose content is written inline here rather
            // than returned by a factory, so it receives only the controller and ignores the back
            // stack entry.
            composable(TimeworkRouter.TimeworkAppTheme.route) {
                TimeworkAppThemeView(navController)
            }
            // Every route string in this block must be unique, because registering the same route
            // a second time replaces the earlier destination in the graph.
            composable(TimeworkRouter.TimeworkDetailData.route, content = timeworkDetailDataDestination(navController))
            composable(TimeworkRouter.TimeworkBatchSettle.route, content = timeworkBatchSettleDestination(navController))
            composable(TimeworkRouter.TimeworkSearch.route, content = timeworkSearchDestination(navController))
            composable(TimeworkRouter.TimeworkCloudManage.route, content = timeworkCloudManageDestination(navController))
            composable(TimeworkRouter.TimeworkShare.route, content = timeworkShareDestination(navController))
            composable(TimeworkRouter.TimeworkProjectManage.route, content = timeworkProjectManageDestination(navController))
            composable(TimeworkRouter.TimeworkWidgetSetting.route, content = timeworkWidgetSettingDestination(navController))
            composable(TimeworkRouter.TimeworkNoticeSetting.route, content = timeworkNoticeSettingDestination(navController))
            composable(TimeworkRouter.TimeworkPeriodSetting.route, content = timeworkPeriodSettingDestination(navController))
            composable(TimeworkRouter.TimeworkSignSetting.route, content = timeworkSignSettingDestination(navController))
            composable(TimeworkRouter.TimeworkWorkRateSetting.route, content = timeworkWorkRateSettingDestination(navController))
            composable(TimeworkRouter.TimeworkWorkRateCommon.route, content = timeworkWorkRateCommonDestination(navController))
            composable(TimeworkRouter.TimeworkDynamicBillingSetting.route, content = timeworkDynamicBillingSettingDestination(navController))
            composable(TimeworkRouter.TimeworkProductManage.route, content = timeworkProductManageDestination(navController))
            composable(TimeworkRouter.TimeworkWorkTagManage.route, content = timeworkWorkTagManageDestination(navController))
            composable(TimeworkRouter.TimeworkShiftTable.route, content = timeworkShiftTableDestination(navController))
            composable(TimeworkRouter.TimeworkShiftConfig.route, content = timeworkShiftConfigDestination(navController))
            composable(TimeworkRouter.TimeworkAwardFineIntro.route, content = timeworkAwardFineIntroDestination(navController))
            composable(TimeworkRouter.TimeworkSettleIntro.route, content = timeworkSettleIntroDestination(navController))
            composable(TimeworkRouter.TimeworkSecretSetting.route, content = timeworkSecretSettingDestination(navController))
            composable(TimeworkRouter.TimeworkSecretProtect.route, content = timeworkSecretProtectDestination(navController))
            composable(TimeworkRouter.TimeworkAnchorSetting.route, content = timeworkAnchorSettingDestination(navController))
            composable(TimeworkRouter.TimeworkHomeStyle.route, content = timeworkHomeStyleDestination(navController))
            // Order within the builder does not affect which screen opens, since navigation looks
            // destinations up by route. FunSalary can therefore sit last in the TimeworkRouter
            // group without changing anything.
            composable(TimeworkRouter.FunSalary.route, content = funSalaryDestination(navController))
            // 用户相关
            composable(Router.Question.route, content = questionDestination(navController))
            // The policy pages are ordinary destinations like the rest and are reached only by
            // navigating to their route strings.
            composable(Router.UserPolicy.route, content = userPolicyDestination(navController))
            composable(Router.PrivatePolicy.route, content = privatePolicyDestination(navController))
            composable(Router.UserDetail.route, content = userDetailDestination(navController))
            composable(Router.ResetPassword.route, content = resetPasswordDestination(navController))
            composable(Router.WebDAV.route, content = webDAVDestination(navController))
            composable(Router.WebDAVManage.route, content = webDAVManageDestination(navController))
            // UserEdit is the only route taken from WebDAVRouter. Its string must not collide with
            // any Router or TimeworkRouter route, even though it is defined in a separate holder.
            composable(WebDAVRouter.UserEdit.route, content = userEditDestination(navController))
            composable(Router.LocalBackup.route, content = localBackupDestination(navController))
            composable(Router.ImportData.route, content = importDataDestination(navController))
            composable(Router.BatchAdd.route, content = batchAddDestination(navController))
            // The VIP destination is the third one that receives the activity along with the
            // controller.
            composable(Router.VipPage.route, content = vipPageDestination(navController, activity))
        }
    }
}
