package cn.eldalio.worktime.project

import androidx.lifecycle.ViewModelProvider
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.BatchAddViewModel
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.util.uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatchAddTest {

    @Test
    fun batchSignMakesOneRecordPerChosenDayAfterConfirmingSignedDays() {
        val activity = AppHarness.launch()
        val vm = ViewModelProvider(activity)[BatchAddViewModel::class.java]
        val service = vm.timeworkService
        val salary = TimeworkSalary(name = "时薪", value = "20", uuid = uuid())
        runBlocking {
            service.salaryDao.insert(salary)
            service.dataDao.insert(TimeworkData(day = "2026-03-03", salaryUuid = salary.uuid, baseSalaryTime = "04:00", uuid = uuid()))
        }
        vm.reload()
        await("reload") { vm.inited }
        vm.changeMonth("2026-03-01")
        await("signed days") { vm.signedDays == setOf("2026-03-03") }

        listOf("2026-03-05", "2026-03-02", "2026-03-04", "2026-03-03", "2026-03-04").forEach(vm::toggleDay)
        assertEquals(listOf("2026-03-02", "2026-03-03", "2026-03-05"), vm.chosenDays)
        vm.editWorkItem = TimeworkData(salaryUuid = salary.uuid, baseSalaryTime = "08:00")

        // a chosen day already has a record: ask first, add nothing
        vm.makeSign()
        assertEquals("sameSign", vm.deleteType.type)
        vm.makeSign(force = true)
        await("batch insert") { vm.chosenDays.isEmpty() }

        val added = runBlocking { service.dataDao.list() }.filter { it.baseSalaryTime == "08:00" }
        assertEquals(listOf("2026-03-02", "2026-03-03", "2026-03-05"), added.map { it.day }.sorted())
        assertEquals(3, added.map { it.uuid }.toSet().size)
        added.forEach { assertEquals(salary.uuid, it.salaryUuid) }
        assertEquals(4, runBlocking { service.dataDao.list().size })
        assertEquals("", vm.deleteType.type)
        await("signed days after insert") { vm.signedDays.size == 3 }
    }
}
