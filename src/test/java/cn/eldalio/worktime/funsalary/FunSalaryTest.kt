package cn.eldalio.worktime.funsalary

import cn.eldalio.worktime.home.addSalary
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.home.io
import cn.eldalio.worktime.home.start
import cn.eldalio.worktime.module.timework.model.FunRestPeriod
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.views.funsalary.funCalc
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.dateStr
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FunSalaryTest {
    @get:Rule val app = appRule()

    private val lunch = listOf(FunRestPeriod(beginTime = "12:00", endTime = "13:00"))

    private fun at(hhmm: String): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hhmm.substringBefore(':').toInt()); set(Calendar.MINUTE, hhmm.substringAfter(':').toInt())
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** Saves the config as the page does, then reads the page's calc at each time of day. */
    private fun TimeworkMasterViewModel.earned(config: FunSalaryConfig, vararg times: String): List<Pair<String, Double>> {
        saveFunSalaryConfig(config)
        loadFunPageData()
        await("config applied") { appConfig.funSalaryConfig.copy(date = "") == config && salarys.isNotEmpty() }
        return times.map { t -> funCalc(this, at(t)).let { it.status to Math.round(it.todayEarned * 100) / 100.0 } }
    }

    @Test
    fun earningsAtTimeOfDay() {
        val vm = app.start()
        val hourly = vm.addSalary(TimeworkSalary(name = "时薪", value = "36"))
        val monthly = vm.addSalary(TimeworkSalary(name = "月薪", calcType = "month", monthValue = "8000", amount = "20"))
        val workday = FunSalaryConfig(salaryUuid = hourly.uuid, mode = "hour", beginTime = "09:00", endTime = "18:00")

        // 36 an hour; the lunch rest freezes the count, the end time caps it
        assertEquals(listOf("before" to 0.0, "working" to 54.0, "rest" to 108.0, "working" to 144.0, "over" to 288.0),
            vm.earned(workday.copy(restPeriods = lunch), "08:00", "10:30", "12:30", "14:00", "19:00"))
        assertEquals(listOf("working" to 180.0, "over" to 324.0), vm.earned(workday, "14:00", "19:00"))
        // day mode: 270 spread over the whole span, rest periods play no part
        assertEquals(listOf("working" to 135.0, "over" to 270.0),
            vm.earned(workday.copy(mode = "day", dayAmount = 270.0, restPeriods = lunch), "13:30", "18:00"))
        // a month salary counts at its hourly rate: 8000 / 20 days / 8h = 50
        assertEquals(listOf("working" to 100.0), vm.earned(workday.copy(salaryUuid = monthly.uuid), "11:00"))
    }

    @Test
    fun savingToSignMakesTheRecord() {
        val vm = app.start()
        val hourly = vm.addSalary(TimeworkSalary(name = "时薪", value = "36"))
        vm.loadFunPageData()
        await("salary loaded") { vm.salarys.size == 1 }
        val config = FunSalaryConfig(salaryUuid = hourly.uuid, mode = "hour", beginTime = "09:00", endTime = "18:00", restPeriods = lunch)
        assertEquals("ok", runBlocking { vm.saveFunSign(config, hourly, null) })
        val record = io { vm.timeworkService.dataDao.list() }.single()
        assertEquals(listOf(dateStr(Date()), "time", hourly.uuid, "09:00", "18:00", "08:00"),
            listOf(record.day, record.mode, record.salaryUuid, record.beginTime, record.endTime, record.fetchBaseHour()))
        await("record on home") { vm.fetchShownData(Date()).money == "288.00" }

        // saving again onto that record overwrites it, here as a day-mode sign
        val day = config.copy(mode = "day", dayAmount = 270.0)
        assertEquals("ok", runBlocking { vm.saveFunSign(day, null, record) })
        val overwritten = io { vm.timeworkService.dataDao.list() }.single()
        assertEquals(listOf(record.uuid, "day", "270", ""), listOf(overwritten.uuid, overwritten.mode, overwritten.amount, overwritten.restTime))
    }
}
