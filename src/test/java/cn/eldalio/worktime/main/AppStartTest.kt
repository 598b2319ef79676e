/*
 * Starts MainActivity as a fresh user and checks that the welcome dialog shows first and that
 * accepting it leaves the home tabs on screen.
 */
package cn.eldalio.worktime.main

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun newUserAcceptsWelcomeAndReachesHome() {
        rule.waitForIdle()
        rule.onNodeWithText("欢迎使用").assertIsDisplayed()

        rule.onNodeWithText("同意并继续").performClick()
        // Waits up to ten seconds for the dialog to leave the tree before looking for the 统计 and
        // 我的 tabs.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("欢迎使用").fetchSemanticsNodes().isEmpty() }

        rule.onNodeWithText("统计").assertIsDisplayed()
        rule.onNodeWithText("我的").assertIsDisplayed()
    }
}
