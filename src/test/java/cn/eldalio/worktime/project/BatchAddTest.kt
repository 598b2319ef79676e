/*
 * Exercises batch signing through BatchAddViewModel on a started app: days of a month are chosen
 * and one record is written for each chosen day. The first half checks the guard for days that
 * already have a record, then the forced insert. The second half fills the real BatchAddView form
 * and reads the result back through a separate stat view model.
 */
package cn.eldalio.worktime.project

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.views.batch.BatchAddView
import cn.eldalio.worktime.module.timework.vm.BatchAddViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkStatViewModel
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.home.start
import cn.eldalio.worktime.home.vm
import cn.eldalio.worktime.uikit.host
import cn.eldalio.worktime.uikit.until
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatchAddTest {
    @get:Rule val app = appRule()

    @Test
    fun batchSignMakesOneRecordPerChosenDayAfterConfirmingSignedDays() {
        val project = app.start().currentProjectId
        val vm = ViewModelProvider(app.activity)[BatchAddViewModel::class.java]
        val service = vm.timeworkService
        val salary = TimeworkSalary(name = "时薪", value = "20", uuid = uuid(), projectUuid = project)
        runBlocking {
            service.salaryDao.insert(salary)
            // This existing 04:00 record marks its day as signed and lets later filters tell it
            // apart from the batch rows.
            service.dataDao.insert(TimeworkData(day = "2026-03-03", salaryUuid = salary.uuid, baseSalaryTime = "04:00", uuid = uuid(), projectUuid = project))
        }
        vm.reload()
        await("reload") { vm.inited }
        vm.changeMonth("2026-03-01")
        await("signed days") { vm.signedDays == setOf("2026-03-03") }

        // Each toggle flips a day, so the day picked twice drops out, and the remaining days come
        // back sorted.
        listOf("2026-03-05", "2026-03-02", "2026-03-04", "2026-03-03", "2026-03-04").forEach(vm::toggleDay)
        assertEquals(listOf("2026-03-02", "2026-03-03", "2026-03-05"), vm.chosenDays)
        vm.editWorkItem = TimeworkData(salaryUuid = salary.uuid, baseSalaryTime = "08:00")

        // a chosen day already has a record: ask first, add nothing
        vm.makeSign()
        // Because one chosen day is already signed, makeSign only sets deleteType to sameSign;
        // force = true then inserts the records and clears the choice.
        assertEquals("sameSign", vm.deleteType.type)
        vm.makeSign(force = true)
        await("batch insert") { vm.chosenDays.isEmpty() }

        val added = runBlocking { service.dataDao.list() }.filter { it.baseSalaryTime == "08:00" }
        assertEquals(listOf("2026-03-02", "2026-03-03", "2026-03-05"), added.map { it.day }.sorted())
        assertEquals(3, added.map { it.uuid }.toSet().size)
        added.forEach { assertEquals(salary.uuid, it.salaryUuid) }
        // Four rows: the seeded one plus three new ones, which include a second record on the day
        // that was already signed.
        assertEquals(4, runBlocking { service.dataDao.list().size })
        assertEquals("", vm.deleteType.type)
        // The already signed day is one of the three, so the set grows by two.
        await("signed days after insert") { vm.signedDays.size == 3 }

        // 2.5h overtime typed in the form on two days: 统计 counts 5h and its pay
        app.host { BatchAddView(rememberNavController()) }
        // Days are toggled after the view is hosted, and the form is then filled through its text
        // field and saved with the button.
        listOf("2026-03-10", "2026-03-11").forEach(vm::toggleDay)
        vm.editWorkItem = TimeworkData(salaryUuid = salary.uuid, overTime = true, overSalaryUuid = salary.uuid)
        app.until("form shown") { app.onAllNodes(hasText("加班时长")).fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("加班时长").performScrollTo().performClick()
        app.onNode(hasSetTextAction()).performTextInput("2.5")
        app.onNode(hasSetTextAction()).performImeAction()
        app.onNodeWithText("给所选日期记工时").performScrollTo().performClick()
        await("overtime added") { vm.chosenDays.isEmpty() }
        // A separate key gives a fresh stat model, which is loaded for the month of the overtime
        // days.
        val stat = app.vm<TimeworkStatViewModel>("batch stat")
        stat.currentDate = "2026-03-10".parseDate()
        stat.reload()
        await("stat loaded") { stat.inited }
        // Two days × 2.5h = 5h, and 5h at 20 an hour = 100.00.
        assertEquals("05:00" to "100.00", stat.statData.overHour to stat.statData.overSalary)
    }
}
