/*
 * Drives the real MainActivity under Robolectric against the loopback backend. It checks
 * registration, login, logout, wrong passwords, and the member gate on data export. A rule
 * registers the device user before the activity starts. Composition coroutines run on a
 * StandardTestDispatcher, so each helper advances that scheduler together with Compose idling
 * before and after every click or wait.
 */
package cn.eldalio.worktime.account

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.main.MainActivity
import cn.eldalio.worktime.main.setting.user.User
import cn.eldalio.worktime.module.base.vm.BackupEntryPoint
import cn.eldalio.worktime.util.MyDateTool
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Date

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountAndVipTest {

    // 启动前如欢迎弹窗的同意那样注册本机用户
    @get:Rule(order = 0)
    val registered = object : ExternalResource() {
        // Order 0 runs before the activity rule, so the backend URL property is set and makeRegist
        // has finished before MainActivity is created. runBlocking holds the rule until
        // registration completes.
        override fun before() {
            TestServers.backendUrl
            val app = ApplicationProvider.getApplicationContext<Application>()
            runBlocking { EntryPointAccessors.fromApplication(app, BackupEntryPoint::class.java).timeworkService().baseRepository.makeRegist() }
        }
    }

    // 组合里启动的协程像应用里一样排队回到主线程继续（pump），而不是在 DataStore、OkHttp 的线程上
    private val dispatcher = StandardTestDispatcher()

    /**
     * Handing the dispatcher to the rule lets the test decide when composition coroutines resume.
     * Nothing moves unless pump or waitUntil advances it.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>(dispatcher)

    /**
     * Read fresh on every access through the activity's provider.
     */
    private val repo get() = rule.activity.baseRepositoryProvider.get()

    /**
     * Repeats running queued coroutines and waiting for Compose five times, because a resumed
     * coroutine can recompose and queue more work.
     */
    private fun pump() {
        repeat(5) {
            dispatcher.scheduler.runCurrent()
            rule.waitForIdle()
        }
    }

    /**
     * Waits up to 10 s for the text to appear, then clicks the first match, because several nodes
     * may share the same text.
     */
    private fun click(text: String) {
        pump()
        waitUntil { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(text).onFirst().performClick()
        pump()
    }

    /**
     * Opens the field by tapping its current text, then replaces the content of the single node
     * with a set-text action and confirms.
     */
    private fun input(current: String, text: String) {
        click(current)
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        click("确定")
    }

    /**
     * Running the scheduler inside the condition keeps dispatched coroutines moving while Compose
     * polls. The wait fails after 10 000 ms.
     */
    private fun waitUntil(done: () -> Boolean) = rule.waitUntil(10_000) { dispatcher.scheduler.runCurrent(); done() }

    /**
     * Compares only the latest toast's text, so an older toast with the same text that is still
     * the latest also satisfies it.
     */
    private fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun registerThenLoginShowsUserOnDetailPage() {
        // nanoTime gives each run a fresh account name.
        val name = "u${System.nanoTime()}@test.com"
        click("我的")
        click("未登录（登录后获得次数和存储优惠）")
        input("手机号或邮箱", name)
        input("请输入密码", "pw1")
        click("注册新账号")
        waitForToast("注册成功")
        waitUntil { repo.isLogin() }

        // After login, the account entry reads 云端账户已登录, and its detail page must show the
        // registered name.
        click("云端账户已登录")
        rule.onNodeWithText("账户信息").assertExists()
        rule.onNodeWithText(name).assertExists()
        click("退出登录")
        waitUntil { !repo.isLogin() }

        // 密码错误不登录
        click("未登录（登录后获得次数和存储优惠）")
        input("手机号或邮箱", name)
        input("请输入密码", "wrong")
        click("登录")
        waitForToast("账号或密码错误")
        assertFalse(repo.isLogin())
        // The password field now shows the last text typed, so it is found by "wrong".
        input("wrong", "pw1")
        click("登录")
        waitForToast("登录成功")
        click("云端账户已登录")
        rule.onNodeWithText(name).assertExists()
        // A freshly registered account must show as a non-member.
        rule.onNodeWithText("非会员").assertExists()
    }

    @Test
    fun unpaidPurchaseLeavesUserNonVipAndExportStillOpensVipPage() {
        // 我的 → 导出数据 → 导出：非会员被送到会员页
        click("我的")
        // 底部导航栏盖在设置列表底部：滚到条目后再上移，免得点到导航栏的「统计」
        rule.onNodeWithText("导出数据").performScrollTo()
        rule.onNode(hasScrollAction() and hasAnyDescendant(hasText("导出数据"))).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 200f) }
        click("导出数据")
        rule.onNodeWithText(MyDateTool.getStartDayStringOfMonth(Date())).assertExists() // 本月的范围
        click("导出")
        waitUntil { rule.onAllNodesWithText("会员中心").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("开通会员可享：").assertExists()

        // 未登录开通先要登录；注册后开通，替身支付答未付（6001）
        click("立即开通")
        waitForToast("请先登录")
        input("手机号或邮箱", "v${System.nanoTime()}@test.com")
        input("请输入密码", "pw1")
        click("注册新账号")
        waitForToast("注册成功")
        click("立即开通")
        waitForToast("支付未完成")
        // An unpaid purchase must keep the user logged in without member status and leave the
        // member page on screen.
        assertTrue(repo.isLogin())
        assertFalse(repo.isVip())
        rule.onNodeWithText("开通会员可享：").assertExists()

        // 返回明细页再导出：仍被送到会员页
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        pump()
        rule.onAllNodesWithText("会员中心").assertCountEquals(0)
        click("导出")
        waitUntil { rule.onAllNodesWithText("会员中心").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("数据明细").assertCountEquals(0)
    }
}
