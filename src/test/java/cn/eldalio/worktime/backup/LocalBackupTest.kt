/*
 * Checks local backup and restore through LocalBackupViewModel against the service's DAOs. The
 * helper extensions create one project, one hourly salary and two day records, read all three
 * tables, and clear them. The test compares snapshots taken before a failed restore and after a
 * successful one.
 */
package cn.eldalio.worktime.backup

import androidx.lifecycle.ViewModelProvider
import cn.eldalio.worktime.main.setting.local.LocalBackupViewModel
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkProject
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.service.TimeworkService
import cn.eldalio.worktime.project.AppHarness
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.util.uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The records a backup must bring back */
internal fun TimeworkService.snapshot() = runBlocking { listOf(projectDao.list(), salaryDao.list(), dataDao.list()) }

/**
 * The salary and both records are linked to the project by uuid. One record uses the salary with
 * base time 08:00, and the other is a leave day.
 */
internal fun TimeworkService.makeRecords() = runBlocking {
    val project = TimeworkProject(name = "工地", uuid = uuid())
    val salary = TimeworkSalary(name = "时薪", value = "20", uuid = uuid(), projectUuid = project.uuid)
    projectDao.insert(project)
    salaryDao.insert(salary)
    dataDao.insert(TimeworkData(day = "2026-03-02", salaryUuid = salary.uuid, baseSalaryTime = "08:00", uuid = uuid(), projectUuid = project.uuid))
    dataDao.insert(TimeworkData(day = "2026-03-03", mode = "leave", uuid = uuid(), projectUuid = project.uuid))
}

/**
 * Empties all three tables, so snapshot then returns three empty lists.
 */
internal fun TimeworkService.clearRecords() = runBlocking {
    projectDao.clearAll()
    salaryDao.clearAll()
    dataDao.clearAll()
}

@RunWith(RobolectricTestRunner::class)
class LocalBackupTest {

    @Test
    fun restoreAfterClearingGivesTheRecordsBackAndABrokenFileChangesNothing() {
        val activity = AppHarness.launch()
        val vm = ViewModelProvider(activity)[LocalBackupViewModel::class.java]
        val service = AppHarness.service()
        service.makeRecords()
        val before = service.snapshot()

        vm.backup()
        // The backup runs asynchronously, and the file list holds one file once it has been
        // written.
        await("backup file") { vm.files.size == 1 }

        // Written beside the real backup. Its datas field is a string instead of a list, so
        // restore must report a damaged file and leave the records unchanged.
        val broken = File(vm.files[0].parentFile, "broken.json").apply { writeText("""{"projects":[],"datas":"x"}""") }
        vm.restore(broken)
        await("broken restore") { ShadowToast.getTextOfLatestToast() == "恢复失败，备份文件已损坏" }
        assertEquals(before, service.snapshot())

        service.clearRecords()
        assertEquals(listOf(emptyList<Any>(), emptyList(), emptyList()), service.snapshot())
        // reload refreshes the file list, which now also holds broken.json, so the real backup is
        // picked by its worktime_ prefix.
        vm.reload()
        vm.restore(vm.files.first { it.name.startsWith("worktime_") })
        await("restore") { ShadowToast.getTextOfLatestToast() == "恢复成功" }
        // Equality holds only if the restore brings back identical rows, uuids included.
        assertEquals(before, service.snapshot())
    }
}
