/*
 * Tests the app shell: every route object must resolve in the navigation graph, and a splash
 * request that returns no ad must leave the user on home.
 */
package cn.eldalio.worktime.main

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.eldalio.worktime.module.timework.route.TimeworkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellAndAdsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** every Router and TimeworkRouter entry names a screen that MainScreenScaffold registers */
    @Test
    fun everyRouteIsRegistered() {
        lateinit var nav: NavHostController
        rule.runOnUiThread {
            rule.activity.setContent {
                nav = rememberNavController()
                MainScreenScaffold(nav, rule.activity)
            }
        }
        rule.waitForIdle()
        // Each nested class of the two router types is an object whose INSTANCE field carries the
        // route; Router is tried first, then TimeworkRouter.
        val routes = (Router::class.java.declaredClasses + TimeworkRouter::class.java.declaredClasses).map {
            val entry = it.getField("INSTANCE").get(null)
            it.simpleName to (entry as? Router)?.route.orEmpty().ifEmpty { (entry as TimeworkRouter).route }
        }
        // The fixed count of 44 + 31 makes the test fail when router entries are added or removed
        // and the count here is left unchanged.
        assertEquals(44 + 31, routes.size)
        // findNode returns null for a route the scaffold never registered, and the failure message
        // lists those routes by class name.
        val missing = routes.filter { (_, route) -> nav.graph.findNode(route) == null }
        assertTrue("unregistered: $missing", missing.isEmpty())
    }

    /** at start the ad code is initialised, and a splash request answered "no ad" leaves the app on home */
    @Test
    fun splashWithoutFillReturnsToHome() {
        rule.onNodeWithText("同意并继续").performClick()
        rule.waitForIdle()
        assertTrue(rule.activity.initDy)
        // After the call on the UI thread no splash may be showing, and the debug log must hold a
        // splash line with the expected code.
        rule.runOnUiThread { rule.activity.loadSplashAd(true) }
        rule.waitForIdle()
        assertFalse(rule.activity.splashAdShowing)
        assertTrue(AdDebugLog.logs.toString(), AdDebugLog.logs.any { it.contains("splash:") && it.contains("40003") })
        rule.onNodeWithText("统计").assertIsDisplayed()
    }
}
