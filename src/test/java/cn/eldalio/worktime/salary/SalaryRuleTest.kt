/*
 * Robolectric tests that drive the salary rules through their view models and Compose screens.
 * They check four things: a rule's calculation type sets the pay shown for recorded hours,
 * deleting a rule is refused while records use it, a batch replace moves only the records in the
 * loaded range, and a sign preset fills the sign form. Each test gets the home
 * TimeworkMasterViewModel from app.start(). The helpers below read or write rows through its
 * timeworkService inside io. Assertions follow await or reloaded polls because saves and loads
 * finish asynchronously.
 */
package cn.eldalio.worktime.salary

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import cn.eldalio.worktime.home.addSalary
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.home.io
import cn.eldalio.worktime.home.reloaded
import cn.eldalio.worktime.home.start
import cn.eldalio.worktime.home.vm
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkDefaultConfig
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkDefaultConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryBatchReplaceViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkSalaryViewModel
import cn.eldalio.worktime.module.timework.views.defaults.TimeworkDefaultConfigEditView
import cn.eldalio.worktime.uikit.host
import cn.eldalio.worktime.uikit.until
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.uuid
import com.alibaba.fastjson2.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SalaryRuleTest {
    /**
     * The per-test rule that gives each test its activity, node lookups, idle waits and UI-thread
     * access.
     */
    @get:Rule val app = appRule()

    /**
     * Reads the current project's rules straight from the service instead of the view model's
     * salarys, so a wait can see a save before the home screen reloads.
     */
    private fun TimeworkMasterViewModel.salaryRows() = io { timeworkService.listSalaryByProject(currentProjectId) }

    /**
     * The day string is parsed back into a Date, so it has to use the same format as focusDateStr.
     */
    private fun TimeworkMasterViewModel.payOf(day: String) = fetchShownData(day.parseDate()).money

    /**
     * Inserts a record through the DAO without the sign form, with a fresh uuid and the current
     * project, and returns it so tests can compare uuids later. The home view model is not
     * reloaded here.
     */
    private fun TimeworkMasterViewModel.record(day: String, salary: TimeworkSalary, hours: String) =
        TimeworkData(day = day, salaryUuid = salary.uuid, baseSalaryTime = hours, uuid = uuid(), projectUuid = currentProjectId)
            .also { io { timeworkService.dataDao.insert(it) } }

    @Test
    fun rulesHourlyPayDrivesRecordedPay() {
        val vm = app.start()
        val nav = NavHostController(app.activity)
        val form = app.vm<TimeworkSalaryViewModel>()
        form.editItem = TimeworkSalary(name = "日薪", calcType = "day", value = "240", baseHour = "8")
        // The nav controller has no graph and is only there to satisfy save. The row is written
        // asynchronously, hence the wait that follows.
        form.save(nav)
        await("rule added") { vm.salaryRows().size == 1 }
        // The sign form is opened only after the home view model lists the rule.
        vm.reloaded("rule loaded") { vm.salarys.size == 1 }
        vm.tryOpenSignForm("hour")
        // Only the base hours change; the salary and mode stay as tryOpenSignForm set them.
        vm.editWorkItem = vm.editWorkItem.copy(baseSalaryTime = "04:00")
        vm.doSaveWorkData()
        vm.reloaded("day pay") { vm.payOf(vm.focusDateStr) == "120.00" } // 240 / 8h × 4h

        // the same rule switched to a month salary: 8000 / 20 days / 8h = 50 an hour
        val edit = app.vm<TimeworkSalaryViewModel>("edit")
        // The edit starts from the stored row, so it keeps that uuid and the save updates the rule
        // instead of adding one. The single() reads below depend on this.
        edit.initModel(vm.salaryRows().single())
        edit.editItem = edit.editItem.copy(calcType = "month", monthValue = "8000", amount = "20")
        edit.save(nav)
        // The same 4h record is now priced at 50 an hour: 4 × 50 = 200.00.
        vm.reloaded("month pay") { vm.payOf(vm.focusDateStr) == "200.00" }
        // The stored row also carries the derived hourly figure as display text.
        assertEquals("50元/时", vm.salaryRows().single().showValue)
    }

    @Test
    fun deleteFollowsTheInUseCheck() {
        val vm = app.start()
        // Only "白班" gets a record below; "夜班" stays unused so it can be deleted.
        val used = vm.addSalary(TimeworkSalary(name = "白班", value = "20"))
        vm.addSalary(TimeworkSalary(name = "夜班", value = "25"))
        vm.record(vm.focusDateStr, used, "08:00")

        app.onNodeWithText("薪水").performClick()
        // runCatching turns a failed assertExists into false, so await keeps polling until the
        // node appears.
        await("salary list") { runCatching { app.onNodeWithText("白班").assertExists() }.isSuccess }
        app.onNodeWithText("白班").performClick()
        await("usage shown") { runCatching { app.onNodeWithText("该薪水已被1条打卡记录使用").assertExists() }.isSuccess }
        // The delete button may sit below the visible area, so it is scrolled to first.
        app.onNodeWithText("删除").performScrollTo().performClick()
        app.waitForIdle()
        // A refused delete shows only a toast; the confirmation dialog must not open.
        assertEquals("该薪水已被1条打卡记录使用，不能删除", ShadowToast.getTextOfLatestToast())
        app.onNodeWithText("你真的要删除吗？").assertDoesNotExist()

        // Back is sent through the dispatcher on the UI thread to return to the salary list.
        app.runOnUiThread { app.activity.onBackPressedDispatcher.onBackPressed() }
        await("back on list") { runCatching { app.onNodeWithText("夜班").assertExists() }.isSuccess }
        app.onNodeWithText("夜班").performClick()
        await("edit page") { runCatching { app.onNodeWithText("删除").assertExists() }.isSuccess }
        app.onNodeWithText("删除").performScrollTo().performClick()
        // For an unused rule the confirmation dialog opens, and "确定" then deletes it.
        app.onNodeWithText("你真的要删除吗？").assertExists()
        app.onNodeWithText("确定").performClick()
        await("unused rule deleted") { vm.salaryRows().map { it.name } == listOf("白班") }
    }

    @Test
    fun batchReplaceMovesChosenRecordsAndTheirPay() {
        val vm = app.start()
        val a = vm.addSalary(TimeworkSalary(name = "A", value = "20"))
        val b = vm.addSalary(TimeworkSalary(name = "B", value = "30"))
        val today = vm.focusDateStr
        val inRange = vm.record(today, a, "08:00")
        // This record is dated 62 days back (62 × 86,400,000 ms). The wait below expects only
        // today's record to be chosen, so it falls outside the replace screen's default range.
        val outside = vm.record(MyDateTool.toDateString(Date(System.currentTimeMillis() - 62L * 86_400_000)), a, "08:00")

        val replace = app.vm<TimeworkSalaryBatchReplaceViewModel>()
        replace.reload()
        // Source and target are set only after the first load has finished.
        await("replace loaded") { replace.inited }
        replace.sourceSalaryUuid = a.uuid
        replace.targetSalaryUuid = b.uuid
        // Reloads the records of the source salary in the range.
        replace.reloadData()
        await("records chosen") { replace.dutyList.map { it.uuid } == listOf(inRange.uuid) }
        // Each row compares old and new pay: 8h × 20 = 160.00 under A, 8h × 30 = 240.00 under B.
        assertEquals(listOf("160.00" to "240.00"), replace.previewRows().map { it.sourceAmount to it.targetAmount })
        replace.confirmReplace()
        // confirmReplace only switches to the confirmation form; doReplace does the write and
        // calls back when done.
        assertTrue(replace.formType.isForm("confirmReplace"))
        var done = false
        replace.doReplace { done = true }
        await("replaced") { done }

        // Maps each record uuid to its salary, read from the DAO so that the result is the stored
        // state.
        val rows = io { vm.timeworkService.dataDao.list() }.associate { it.uuid to it.salaryUuid }
        assertEquals(mapOf(inRange.uuid to b.uuid, outside.uuid to a.uuid), rows)
        vm.reloaded("pay follows") { vm.payOf(today) == "240.00" }
    }

    @Test
    fun presetFillsTheSignForm() {
        val vm = app.start()
        val a = vm.addSalary(TimeworkSalary(name = "白班", value = "20"))
        val o = vm.addSalary(TimeworkSalary(name = "加班", type = "over", value = "30"))
        val presets = app.vm<TimeworkDefaultConfigViewModel>()
        presets.editItem = TimeworkDefaultConfig(name = "早班")
        // 8h base at 20 plus 1h overtime at 30, which gives 160 + 30 = 190.
        presets.editWorkItem = TimeworkData(salaryUuid = a.uuid, baseSalaryTime = "08:00", overTime = true, overSalaryUuid = o.uuid, overSalaryTime = "01:00")
        presets.save(NavHostController(app.activity))
        await("preset saved") { io { vm.timeworkService.defaultConfigDao.list() }.size == 1 }
        val stored = io { vm.timeworkService.defaultConfigDao.list() }.single()

        val edit = app.vm<TimeworkDefaultConfigViewModel>("edit")
        // The preset's config never set a mode, so the form gets "hour".
        edit.initModel(stored)
        val form = edit.editWorkItem
        assertEquals(listOf<Any>("hour", a.uuid, "08:00", true, o.uuid, "01:00"),
            listOf(form.mode, form.salaryUuid, form.baseSalaryTime, form.overTime, form.overSalaryUuid, form.overSalaryTime))

        // quick sign on home records the preset on the focused day
        vm.reloaded("presets loaded") { vm.defaultConfigs.size == 1 }
        vm.makeDefaultSign(stored.uuid)
        await("quick sign") { vm.workDataMap[vm.focusDateStr].orEmpty().size == 1 }
        // Quick sign adds up the hours (8 + 1 = 09:00) and the pay 190.00.
        assertEquals("09:00" to "190.00", vm.fetchShownData(Date()).let { it.hour to it.money })

        // the preset form's amount row writes the preset's day amount
        val day = TimeworkDefaultConfig(name = "日结", config = JSON.toJSONString(TimeworkData(mode = "day")))
        // Hosts the edit screen directly, passing the preset as JSON in the bundle under "model".
        app.host { TimeworkDefaultConfigEditView(rememberNavController(), bundleOf("model" to JSON.toJSONString(day))) }
        app.until("amount row") { app.onAllNodesWithText("日结金额").fetchSemanticsNodes().isNotEmpty() }
        app.onNodeWithText("日结金额").performClick()
        // The amount dialog has the only text field on screen.
        app.onNode(hasSetTextAction()).performTextReplacement("150")
        app.onNodeWithText("确定").performClick()
        // The screen's view model is the activity-scoped one, so the provider returns the same
        // instance the dialog wrote to.
        assertEquals("150", ViewModelProvider(app.activity)[TimeworkDefaultConfigViewModel::class.java].editWorkItem.amount)
    }
}
