/*
 * Drives the home sign flow through the master view model of a started app, adding salary and
 * award rules directly through the DAOs. The main test signs one day with overtime, adds an award
 * and a fine, then deletes the sign, checking the day cell and the header totals after each
 * reload. A second test hosts the rate picker on its own to check that chips below its visible
 * height can be scrolled to.
 */
package cn.eldalio.worktime.home

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.views.home.RateInputItemView
import cn.eldalio.worktime.module.timework.views.home.homeStatItems
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.uikit.host
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.parseDate
import cn.eldalio.worktime.util.uuid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeSignTest {
    @get:Rule val app = appRule()

    /**
     * Maps each home stat item's title to its shown value, so totals can be compared by label.
     */
    private fun header(vm: TimeworkMasterViewModel) =
        homeStatItems(vm.monthStatModel, vm.appConfig, false).associate { it.title to it.value }

    @Test
    fun signWithOvertimeThenAwardFineAndDelete() {
        val vm = app.start()
        val normal = vm.addSalary(TimeworkSalary(name = "白班", value = "20"))
        val over = vm.addSalary(TimeworkSalary(name = "加班", type = "over", value = "30"))
        io {
            vm.timeworkService.awardDao.insert(TimeworkAward("餐补", "award", "15", uuid(), vm.currentProjectId))
            vm.timeworkService.awardDao.insert(TimeworkAward("迟到", "fine", "5", uuid(), vm.currentProjectId))
        }
        // The rules were inserted around the view model, so it is reloaded and polled until both
        // salaries and both awards appear.
        vm.reload()
        await("rules loaded") { vm.salarys.size == 2 && vm.awards.size == 2 }
        val today = vm.focusDateStr

        // the sign form picks the normal and overtime rules; the dialog's pickers fill the hours
        vm.tryOpenSignForm("hour")
        assertEquals(normal.uuid, vm.editWorkItem.salaryUuid)
        assertEquals(over.uuid, vm.editWorkItem.overSalaryUuid)
        assertEquals(listOf("白班(20元/时)", "加班(30元/时)"), vm.salarys.map { it.toSelect().label }) // the form's salary options
        vm.editWorkItem = vm.editWorkItem.copy(baseSalaryTime = "08:00", overTime = true, overSalaryTime = "02:30")
        vm.doSaveWorkData()
        vm.reloaded("sign shown") { vm.workDataMap[today].orEmpty().size == 1 }
        val cell = vm.fetchShownData(today.parseDate())
        // 10:30 is the 8 normal hours plus the 2.5 overtime hours set on the form.
        assertEquals("10:30", cell.hour)
        assertEquals("235.00", cell.money) // 8h × 20 + 2.5h × 30
        assertEquals(mapOf("总收入" to "235.00元", "正班" to "8h", "加班" to "2.5h", "出勤" to "1天"), header(vm).filterKeys { it in listOf("总收入", "正班", "加班", "出勤") })
        await("home header shows the income") { app.onAllNodesWithText("235.00元").fetchSemanticsNodes().isNotEmpty() }

        // an award adds its default value, a fine (value edited in the form) subtracts
        vm.tryOpenAwardForm("award")
        assertEquals("15", vm.editAwardItem.awardValue)
        vm.doSaveAwardData()
        vm.reloaded("award shown") { vm.awardDataMap[today].orEmpty().size == 1 }
        vm.tryOpenAwardForm("fine")
        vm.editAwardItem = vm.editAwardItem.copy(awardValue = "10")
        vm.doSaveAwardData()
        vm.reloaded("fine shown") { vm.awardDataMap[today].orEmpty().size == 2 }
        val withAwards = vm.fetchShownData(today.parseDate())
        assertEquals("15.00" to "10.00", withAwards.awardValue to withAwards.fineValue)
        // 235 + 15 − 10 = 240, where the fine's edited value of 10 takes the place of the rule's
        // 5.
        assertEquals("240.00元", header(vm)["总收入"])
        assertEquals("15.00元" to "10.00元", header(vm)["补贴"] to header(vm)["扣款"])

        // deleting the sign removes its hours and pay from the day and the totals
        vm.editWorkItem = vm.workDataMap.getValue(today).single()
        vm.doDeleteSign()
        await("sign removed") { vm.workDataMap[today] == null }
        val after = vm.fetchShownData(today.parseDate())
        assertTrue(MyDataTool.timeToFloat(after.hour, 2) == 0f && MyDataTool.getPriceWithFloat(after.money, 2) == 0f)
        // Only the award and the fine remain, so the income is 15 − 10 = 5.00, with no hours and
        // no attendance.
        assertEquals(mapOf("总收入" to "5.00元", "正班" to "0h", "加班" to "0h", "出勤" to "0天"), header(vm).filterKeys { it in listOf("总收入", "正班", "加班", "出勤") })
    }

    @Test
    fun ratePickerScrollsToChipsPastItsHeight() {
        val vm = app.start()
        var picked = 0.0
        // The chips run from 1.1 to 9.9 in steps of 0.1, 89 in all, so the last one lies past the
        // picker's height.
        app.host { RateInputItemView(vm, "倍率", 0.0, (11..99).map { it / 10.0 }) { picked = it } }
        app.onNodeWithText("请选择").performClick()
        app.onNodeWithText("9.9×").performScrollTo().assertIsDisplayed().performClick()
        // The pick arrives through the callback, so the test polls for it instead of reading it at
        // once.
        await("rate picked") { picked == 9.9 }
    }
}
