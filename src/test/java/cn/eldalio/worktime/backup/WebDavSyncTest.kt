/*
 * Round-trips records through the local rclone WebDAV server. The test saves an account, uploads a
 * backup, clears the tables, restores the uploaded JSON and compares snapshots. It then checks
 * that a wrong password lists no files and reports the login error.
 */
package cn.eldalio.worktime.backup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.module.base.model.WebDAVUser
import cn.eldalio.worktime.module.base.views.webdav.WebDavViewModel
import cn.eldalio.worktime.module.base.vm.WebDAVUserViewModel
import cn.eldalio.worktime.project.AppHarness
import cn.eldalio.worktime.home.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebDavSyncTest {

    @Test
    fun uploadThenRestoreFromSavedAccountGivesTheRecordsBack() {
        val activity = AppHarness.launch()
        val accounts = ViewModelProvider(activity)[WebDAVUserViewModel::class.java]
        accounts.editItem = WebDAVUser(url = TestServers.webdavUrl, username = "u", password = "p")
        // save needs a nav controller, so a new one built on the activity is passed in.
        accounts.save(NavHostController(activity))
        await("account saved") { ShadowToast.getTextOfLatestToast() == "添加成功" }
        // The saved account reaches datalist only after reload.
        accounts.reload()
        await("saved account") { accounts.datalist.size == 1 }
        val account = accounts.datalist[0]

        val service = AppHarness.service()
        service.makeRecords()
        val before = service.snapshot()

        val dav = ViewModelProvider(activity)[WebDavViewModel::class.java]
        // Binds the view model to the saved account before uploading.
        dav.initModel(account)
        dav.upload()
        await("uploaded file listed") { dav.files.any { it.name.endsWith(".json") } }

        service.clearRecords()
        dav.editFile = dav.files.first { it.name.endsWith(".json") }
        dav.restore()
        await("restore") { ShadowToast.getTextOfLatestToast() == "恢复成功" }
        assertEquals(before, service.snapshot())

        // A separate key gives a second WebDavViewModel, so the failed login's state stays apart
        // from the working one.
        val wrong = ViewModelProvider(activity)["wrong", WebDavViewModel::class.java]
        wrong.initModel(account.copy(password = "x"))
        wrong.reload()
        // inited marks that the listing attempt has ended, including when it failed.
        await("listing refused") { wrong.inited }
        assertEquals("账号或密码错误", wrong.errorMsg)
        assertEquals(emptyList<Any>(), wrong.files)
    }
}
