/*
 * Builds the per-route content lambdas that a NavHost composes. Each factory constructs its route
 * object once, at the call, and captures it in the returned lambda, so that one object serves
 * every invocation and every back stack entry that lambda is given. Two calling forms appear: most
 * route objects are invoked directly with the AnimatedContentScope and the NavBackStackEntry,
 * while the MainScreenRoute classes expose a Content function called with both the route and the
 * scope as receivers. Only the home, VIP and time factories receive MainActivity.
 */
package cn.eldalio.worktime.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Destination factories for MainScreenScaffold: each builds its route class once, when the graph is
 * built, and returns the content that NavHost composes for the route.
 */
typealias DestinationContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/**
 * The activity goes to the route's constructor once; a later MainActivity instance reaches the
 * route only if this factory is called again.
 */
internal fun homeDestination(navController: NavHostController, activity: MainActivity): DestinationContent {
    val destination = MainViewDestination(navController, activity)
    // this is the AnimatedContentScope receiver and it is the NavBackStackEntry; both vary per
    // composition while destination stays the same instance.
    return { destination(this, it) }
}

/**
 * Construction happens at the factory call, so building the graph constructs this route even if
 * the user never opens it.
 */
internal fun timeworkSalaryEditDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination3(navController)
    return { destination(this, it) }
}

/**
 * The controller passed in is the one the route uses; the factories neither create nor look up a
 * controller of their own.
 */
internal fun timeworkSalaryBatchReplaceDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkSalaryBatchReplaceRoute(navController)
    return { destination(this, it) }
}

internal fun timeworkComprehensiveSalaryDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkComprehensiveSalaryRoute(navController)
    return { destination(this, it) }
}

internal fun timeworkAwardEditDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkAwardEditRoute(navController)
    return { destination(this, it) }
}

/**
 * The manage and edit screens of the default config are built as separate objects, so nothing kept
 * in their fields is shared between them.
 */
internal fun timeworkDefaultManageDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkDefaultConfigRoute(navController)
    return { destination(this, it) }
}

internal fun timeworkDefaultEditDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkDefaultConfigEditRoute(navController)
    return { destination(this, it) }
}

/**
 * State held in a route field, rather than read from the entry passed as it, is seen by every
 * visit: opening detail twice through the same lambda yields two entries but one
 * TimeworkDetailDestination.
 */
internal fun timeworkDetailDataDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkDetailDestination(navController)
    return { destination(this, it) }
}

internal fun timeworkBatchSettleDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkBatchSettleDestination(navController)
    return { destination(this, it) }
}

/**
 * Calling this factory again produces a fresh TimeworkSearchDestination; the old instance stays
 * alive only while its lambda is referenced.
 */
internal fun timeworkSearchDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkSearchDestination(navController)
    return { destination(this, it) }
}

internal fun timeworkCloudManageDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkCloudManageDestination(navController)
    return { destination(this, it) }
}

internal fun timeworkShareDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkShareDestination(navController)
    return { destination(this, it) }
}

internal fun timeworkProjectManageDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkProjectManageDestination(navController)
    return { destination(this, it) }
}

internal fun timeworkWidgetSettingDestination(navController: NavHostController): DestinationContent {
    val destination = TimeworkWidgetSettingDestination(navController)
    return { destination(this, it) }
}

internal fun timeworkSettleIntroDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination28(navController)
    return { destination(this, it) }
}

internal fun timeworkSecretSettingDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination29(navController)
    return { destination(this, it) }
}

internal fun timeworkSecretProtectDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination30(navController)
    return { destination(this, it) }
}

internal fun timeworkAnchorSettingDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination31(navController)
    return { destination(this, it) }
}

internal fun timeworkHomeStyleDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination32(navController)
    return { destination(this, it) }
}

internal fun funSalaryDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination33(navController)
    return { destination(this, it) }
}

internal fun questionDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination34(navController)
    return { destination(this, it) }
}

internal fun userPolicyDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination35(navController)
    return { destination(this, it) }
}

internal fun privatePolicyDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination36(navController)
    return { destination(this, it) }
}

/**
 * Each run of the returned lambda reuses the MainScreenDestination37 built here; no construction
 * happens inside the composable.
 */
internal fun userDetailDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination37(navController)
    return { destination(this, it) }
}

internal fun resetPasswordDestination(navController: NavHostController): DestinationContent {
    val destination = MainScreenDestination38(navController)
    return { destination(this, it) }
}

internal fun webDAVDestination(navController: NavHostController): DestinationContent {
    val destination = WebDavDataRoute(navController)
    return { destination(this, it) }
}

internal fun webDAVManageDestination(navController: NavHostController): DestinationContent {
    val destination = WebDAVUserManageRoute(navController)
    return { destination(this, it) }
}

internal fun userEditDestination(navController: NavHostController): DestinationContent {
    val destination = WebDAVUserEditRoute(navController)
    return { destination(this, it) }
}

/**
 * LocalBackupRoute is built as soon as the graph is created, so its constructor runs even for
 * users who never open local backup.
 */
internal fun localBackupDestination(navController: NavHostController): DestinationContent {
    val destination = LocalBackupRoute(navController)
    return { destination(this, it) }
}

internal fun importDataDestination(navController: NavHostController): DestinationContent {
    val destination = ImportDataRoute(navController)
    return { destination(this, it) }
}

internal fun batchAddDestination(navController: NavHostController): DestinationContent {
    val destination = BatchAddRoute(navController)
    return { destination(this, it) }
}

/**
 * Like home, the VIP route receives the activity at construction along with the controller.
 */
internal fun vipPageDestination(navController: NavHostController, activity: MainActivity): DestinationContent {
    val destination = VipRoute(navController, activity)
    return { destination(this, it) }
}

/**
 * Here the route supplies Content instead of being called: with(route) adds the route as a
 * receiver, and Content gets the back stack entry while the AnimatedContentScope receiver stays
 * available.
 */
internal fun timeDestination(navController: NavHostController, activity: MainActivity): DestinationContent {
    val route = MainScreenRoute2(navController, activity)
    return { with(route) { Content(it) } }
}

/**
 * Same with(route) form as timeDestination, minus the activity; the remaining MainScreenRoute
 * factories follow it.
 */
internal fun timeworkNoticeSettingDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute17(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkPeriodSettingDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute18(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkSignSettingDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute19(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkWorkRateSettingDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute20(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkWorkRateCommonDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute21(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkDynamicBillingSettingDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute22(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkProductManageDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute23(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkWorkTagManageDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute24(navController)
    return { with(route) { Content(it) } }
}

/**
 * The route object also survives leaving and re-entering the shift table, as long as the same
 * lambda keeps being used.
 */
internal fun timeworkShiftTableDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute25(navController)
    return { with(route) { Content(it) } }
}

internal fun timeworkShiftConfigDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute26(navController)
    return { with(route) { Content(it) } }
}

/**
 * Like every factory here, it navigates nowhere and composes nothing at call time; all composition
 * happens when NavHost runs the returned lambda.
 */
internal fun timeworkAwardFineIntroDestination(navController: NavHostController): DestinationContent {
    val route = MainScreenRoute27(navController)
    return { with(route) { Content(it) } }
}
