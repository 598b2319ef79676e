package cn.eldalio.worktime.services

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.hilt.respo.PrivacyPolicy
import cn.eldalio.worktime.main.MainActivity
import cn.eldalio.worktime.main.setting.user.User
import cn.eldalio.worktime.module.base.vm.BackupEntryPoint
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.ImportDataViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkShareViewModel
import cn.eldalio.worktime.util.uuid
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {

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
        assertTrue(repo.longCache(PrivacyPolicy.LAST_PRIVATE_TIME) >= start)
        // 新用户免广告，注册六天后重启即有广告
        assertEquals(0, repo.registDay)
        assertFalse(repo.shouldLoadAds())
        repo.cacheLong("registTime", start - 6 * DAY)
        val later = restart(repo)
        assertTrue(later.hasRegist())
        assertEquals(6, later.registDay)
        assertTrue(later.shouldLoadAds())

        // 会员日期有效但未登录不算真会员
        later.loginUser = User(vipDate = "永久")
        assertTrue(later.isVip())
        assertFalse(later.isRealVip())

        val name = "u" + System.nanoTime()
        val user = later.api.regist(User(username = name, password = "pw")).data!!
        later.updateLoginUser(user.copy(password = "pw"))
        assertTrue(later.isLogin())
        assertFalse(later.isRealVip())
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
        again.validateAccountSession(false)
        assertFalse(again.isLogin())
        assertFalse(again.isRealVip())
        assertEquals("", restart(again).loginUser.uuid)
    }

    @Test
    fun shareThenImport() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val shareVm = ViewModelProvider(activity)[TimeworkShareViewModel::class.java]
        val importVm = ViewModelProvider(activity)[ImportDataViewModel::class.java]
        val service = shareVm.timeworkService
        val salaryId = uuid()
        val dataId = uuid()
        runBlocking {
            service.projectDao.insert(TimeworkProject(name = "工地", uuid = "p1"))
            service.salaryDao.insert(TimeworkSalary(name = "时薪", value = "20", uuid = salaryId, projectUuid = "p1"))
            service.dataDao.insert(TimeworkData(day = "2026-03-02", salaryUuid = salaryId, baseSalaryTime = "08:00", uuid = dataId, projectUuid = "p1"))
            service.setProjectId("p1")
        }
        shareVm.doShare()
        await { shareVm.shareId != "" }

        importVm.shareId = "1"
        importVm.doImport()
        await { ShadowToast.getTextOfLatestToast() == "秘钥不存在" }
        assertEquals("p1", runBlocking { service.getProjectId() })

        importVm.shareId = shareVm.shareId
        importVm.doImport()
        await { importVm.shareId == "" }
        runBlocking {
            val projectId = service.getProjectId()
            assertNotEquals("p1", projectId)
            assertEquals("工地", service.projectDao.list().single { it.uuid == projectId }.name)
            val salary = service.salaryDao.listByProject(projectId).single()
            val data = service.dataDao.listByProject(projectId).single()
            // 导入的记录换了新 uuid，引用随之替换
            assertNotEquals(salaryId, salary.uuid)
            assertNotEquals(dataId, data.uuid)
            assertEquals(salary.uuid, data.salaryUuid)
            assertEquals("08:00", data.fetchBaseHour())
            assertEquals(listOf(dataId), service.dataDao.listByProject("p1").map { it.uuid })
        }
    }

    private fun markVip(uuid: String) {
        val body = """{"uuid":"$uuid","vipDate":"永久"}""".toRequestBody("application/json".toMediaType())
        entryPoint.okHttpClient().newCall(Request.Builder().url(TestServers.backendUrl + "test/markVip").post(body).build()).execute().close()
    }

    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("timed out")
    }

    companion object {
        private const val DAY = 24 * 60 * 60 * 1000L

        @BeforeClass
        @JvmStatic
        fun servers() {
            TestServers.backendUrl
        }
    }
}
