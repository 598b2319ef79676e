/*
 * Shares a project's records and imports them back by share id on the loopback backend. A bad id
 * must leave storage untouched. A good id, even padded with spaces, must create one new current
 * project holding copies of the salary and the record under fresh uuids.
 */
package cn.eldalio.worktime.project

import androidx.lifecycle.ViewModelProvider
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.ImportDataViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkShareViewModel
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.util.uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareImportTest {

    @Test
    fun sharedProjectImportsAsNewCurrentProjectWithSameRecords() {
        // launch registers with the backend before it builds the activity.
        val activity = AppHarness.launch()
        val share = ViewModelProvider(activity)[TimeworkShareViewModel::class.java]
        val service = share.timeworkService
        val salary = TimeworkSalary(name = "时薪", value = "20", uuid = uuid())
        val work = TimeworkData(day = "2026-03-02", salaryUuid = salary.uuid, baseSalaryTime = "08:00", uuid = uuid())
        runBlocking {
            service.salaryDao.insert(salary)
            service.dataDao.insert(work)
        }

        // doShare completes later, so the test waits until the share has an id.
        share.doShare()
        await("share id") { share.shareId != "" }

        val import = ViewModelProvider(activity)[ImportDataViewModel::class.java]
        import.shareId = "1"
        import.doImport()
        await("unknown key refused") { ShadowToast.getTextOfLatestToast() == "秘钥不存在" }
        // A refused key must not create any project.
        assertEquals(0, runBlocking { service.projectDao.list().size })

        import.shareId = " ${share.shareId} "
        import.doImport()
        // The import counts as done once it resets shareId.
        await("import") { import.shareId == "" }

        runBlocking {
            val projectId = service.getProjectId()
            assertEquals(listOf(projectId), service.projectDao.list().map { it.uuid })
            val salarys = service.salaryDao.listByProject(projectId)
            val datas = service.dataDao.listByProject(projectId)
            assertEquals(listOf(salary.copy(uuid = salarys[0].uuid, projectUuid = projectId)), salarys)
            // The copied record must point at the copied salary's new uuid, not at the original
            // salary.
            assertEquals(listOf(work.copy(uuid = datas[0].uuid, salaryUuid = salarys[0].uuid, projectUuid = projectId)), datas)
            assertNotEquals(salary.uuid, salarys[0].uuid)
            assertNotEquals(work.uuid, datas[0].uuid)
            // the shared project keeps its own records
            assertEquals(listOf(work), service.dataDao.listByProject(""))
        }
    }
}
