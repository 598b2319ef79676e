/*
 * Robolectric test of BaseRepository's registration, ad, VIP and login-session rules against a
 * test backend. The repository comes from the Hilt BackupEntryPoint. restart builds a new
 * repository over the same datastore and APIs, so every check made after a restart shows what was
 * cached and read back. Server-side state is set through registration and the test markVip
 * endpoint.
 */
package cn.eldalio.worktime.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.hilt.respo.PrivacyPolicy
import cn.eldalio.worktime.main.setting.user.User
import cn.eldalio.worktime.module.base.vm.BackupEntryPoint
import cn.eldalio.worktime.util.uuid
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {

    /**
     * A getter, so the entry point is looked up again on each use.
     */
    private val entryPoint get() = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Application>(), BackupEntryPoint::class.java)

    // 同一份缓存上新建的仓库，即重启应用
    private fun restart(repo: BaseRepository) =
        BaseRepository(repo.datastore, repo.api, repo.webDAVUserDao, repo.traceApi, repo.baseApi, repo.configApi, repo.context)

    @Test
    fun registrationLoginAndVipRules() = runBlocking {
        val repo = entryPoint.timeworkService().baseRepository
        assertFalse(repo.hasRegist())
        val start = System.currentTimeMillis()
        repo.makeRegist()
        assertTrue(repo.hasRegist())
        // Registering also stamps the privacy-policy time, no earlier than the test start.
        assertTrue(repo.longCache(PrivacyPolicy.LAST_PRIVATE_TIME) >= start)
        // 新用户免广告，注册六天后重启即有广告
        assertEquals(0, repo.registDay)
        assertFalse(repo.shouldLoadAds())
        // Moves the cached registration time six days back; only the rebuilt repository is checked
        // against it.
        repo.cacheLong("registTime", start - 6 * DAY)
        val later = restart(repo)
        assertTrue(later.hasRegist())
        assertEquals(6, later.registDay)
        assertTrue(later.shouldLoadAds())

        // 会员日期有效但未登录不算真会员
        later.loginUser = User(vipDate = "永久")
        assertTrue(later.isVip())
        assertFalse(later.isRealVip())

        // nanoTime keeps the username unique across runs on the same backend.
        val name = "u" + System.nanoTime()
        val user = later.api.regist(User(username = name, password = "pw")).data!!
        // The password is put back on the stored user because the session check later sends it.
        later.updateLoginUser(user.copy(password = "pw"))
        assertTrue(later.isLogin())
        assertFalse(later.isRealVip())
        // VIP is granted on the server only; syncVipInfoIfNeeded has to pull it before isRealVip
        // turns true.
        markVip(user.uuid)
        later.syncVipInfoIfNeeded()
        assertTrue(later.isRealVip())
        assertFalse(later.shouldLoadAds())
        assertFalse(later.shouldShowVipPromotion())
        // 登录态与会员随缓存保留到下次启动
        val again = restart(later)
        assertEquals(user.uuid, again.loginUser.uuid)
        assertTrue(again.isRealVip())
        // 服务端拒绝保存的账户时清除登录态
        again.updateLoginUser(again.loginUser.copy(password = "wrong"))
        // With the wrong password the server refuses the account, and the login state and VIP are
        // cleared.
        again.validateAccountSession(false)
        assertFalse(again.isLogin())
        assertFalse(again.isRealVip())
        // An empty uuid after another restart shows the logout reached the cache.
        assertEquals("", restart(again).loginUser.uuid)
    }

    private fun markVip(uuid: String) {
        val body = """{"uuid":"$uuid","vipDate":"永久"}""".toRequestBody("application/json".toMediaType())
        // Synchronous call; close releases the response body, which is not read.
        entryPoint.okHttpClient().newCall(Request.Builder().url(TestServers.backendUrl + "test/markVip").post(body).build()).execute().close()
    }

    companion object {
        /**
         * Milliseconds in a day, 86,400,000.
         */
        private const val DAY = 24 * 60 * 60 * 1000L

        @BeforeClass
        @JvmStatic
        fun servers() {
            TestServers.backendUrl
        }
    }
}
