package cn.eldalio.worktime.widget

import androidx.lifecycle.ViewModelProvider
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.views.widget.TimeworkWidgetSettingViewModel
import cn.eldalio.worktime.module.timework.widget.TimeworkWidgetDataModel
import cn.eldalio.worktime.project.AppHarness
import cn.eldalio.worktime.project.AppHarness.await
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.util.uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WidgetDataModelTest {
    private val today = LocalDate.now()
    private val other = if (today.dayOfMonth == 1) today.plusDays(1) else today.withDayOfMonth(1)
    private val nextMonth = today.withDayOfMonth(1).plusMonths(1)

    /** blank cells before the 1st, Monday or Sunday first */
    private fun leadingBlanks(model: TimeworkWidgetDataModel) = model.monthInfos.flatten().indexOfFirst { it.day == "1" }

    @Test
    fun monthModelSumsHoursAndPayPerDayMarksTodayAndFollowsSavedSettings() {
        val activity = AppHarness.launch()
        val service = AppHarness.service()
        val normal = TimeworkSalary(name = "时薪", value = "20", uuid = uuid())
        val over = TimeworkSalary(name = "加班", type = "over", overType = "rate", overValue = "1.5", refSalary = normal.uuid, uuid = uuid())
        runBlocking {
            service.salaryDao.insert(normal)
            service.salaryDao.insert(over)
            service.dataDao.insert(TimeworkData(day = "$today", salaryUuid = normal.uuid, baseSalaryTime = "08:00", overTime = true, overSalaryUuid = over.uuid, overSalaryTime = "02:00", uuid = uuid()))
            service.dataDao.insert(TimeworkData(day = "$today", mode = "day", amount = "300", beginTime = "08:00", endTime = "17:00", restTime = "01:00", uuid = uuid()))
            service.awardDataDao.insert(TimeworkAwardData(day = "$today", awardName = "餐补", awardValue = "10", uuid = uuid()))
            service.dataDao.insert(TimeworkData(day = "$other", mode = "leave", uuid = uuid()))
            service.dataDao.insert(TimeworkData(day = "$today", mode = "day", amount = "999", beginTime = "08:00", endTime = "17:00", projectUuid = "another", uuid = uuid()))
            service.dataDao.insert(TimeworkData(day = "$nextMonth", mode = "leave", uuid = uuid()))
        }

        val model = await { service.getWidgetDataModel("$today", 0) }
        assertEquals(setOf("$today", "$other"), model.dayStatusMap.keys)
        val day = model.fetchDayStatus("$today")
        // hours 8 + 2 + (9 less 1 rest); pay 8 × 20 + 2 × 30 (1.5 × 20) + 300 day pay; other project not counted
        assertEquals("18:00", day.hourText)
        assertEquals("520", day.moneyText)
        assertTrue(day.hasPunch && day.hasAward && !day.hasFine && !day.leave)
        val leave = model.fetchDayStatus("$other")
        assertEquals("" to "", leave.hourText to leave.moneyText)
        assertEquals("请假", leave.fetchWidgetHourText())

        val cells = model.monthInfos.flatten()
        assertTrue(model.monthInfos.all { it.size == 7 })
        assertEquals((1..today.lengthOfMonth()).map { "$it" }, cells.map { it.day }.filter { it != "" })
        assertEquals(listOf("$today"), cells.filter { it.today }.map { it.date })
        assertEquals(today.withDayOfMonth(1).dayOfWeek.value - 1, leadingBlanks(model))

        val next = await { service.getWidgetDataModel("$today", 1) }
        assertEquals("${nextMonth.monthValue}", next.month)
        assertEquals(setOf("$nextMonth"), next.dayStatusMap.keys)
        assertFalse(next.monthInfos.flatten().any { it.today })

        val settings = ViewModelProvider(activity)[TimeworkWidgetSettingViewModel::class.java]
        settings.homeMoneyBg = ""
        await("settings loaded") { settings.homeMoneyBg != "" }
        settings.widgetConfig = settings.widgetConfig.copy(mondayFirst = false, showMoney = false)
        settings.save()
        await("settings saved") { runBlocking { !service.baseRepository.getWidgetConfig().mondayFirst } }
        val sundayFirst = await { service.getWidgetDataModel("$today", 0) }
        assertFalse(sundayFirst.widgetConfig.showMoney)
        assertEquals(today.withDayOfMonth(1).dayOfWeek.value % 7, leadingBlanks(sundayFirst))
    }
}
