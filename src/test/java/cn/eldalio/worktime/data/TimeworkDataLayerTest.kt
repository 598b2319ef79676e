/*
 * Checks the timework storage layer and model arithmetic against a Room database built in memory,
 * so each run starts empty. The DAO test seeds two projects, then runs period queries, settle
 * updates and per-project deletes in order, with each step relying on the rows the earlier steps
 * left. The other two tests use no database: they build model objects directly and assert the hour
 * strings, money strings and validation messages the model methods return.
 */
package cn.eldalio.worktime.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cn.eldalio.worktime.module.timework.TimeworkDatabase
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeworkDataLayerTest {

    @Test
    fun daoQueriesPeriodSettleAndDeleteByProject() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TimeworkDatabase::class.java).build()
        val dataDao = db.dataDao()
        val awardDataDao = db.awardDataDao()
        // Project A gets the day just before a month, its first day, a middle day, its last day
        // and the day after it, so the period query is checked at both edges.
        listOf("2026-02-28", "2026-03-01", "2026-03-15", "2026-03-31", "2026-04-01").forEach {
            dataDao.insert(TimeworkData(day = it, uuid = "a$it", projectUuid = "A"))
        }
        dataDao.insert(TimeworkData(day = "2026-03-10", uuid = "b1", projectUuid = "B"))
        awardDataDao.insert(TimeworkAwardData(day = "2026-03-02", uuid = "aw1", projectUuid = "A", awardValue = "50"))
        awardDataDao.insert(TimeworkAwardData(day = "2026-03-02", uuid = "aw2", projectUuid = "B", awardValue = "50"))

        // 周期两端都算在内，其它项目的记录不算
        val march = dataDao.listByPeriod("A", "2026-03-01", "2026-03-31").map { it.day }.sorted()
        assertEquals(listOf("2026-03-01", "2026-03-15", "2026-03-31"), march)
        // Only aw1 is expected, because aw2 falls on the same day but belongs to project B.
        assertEquals(1, awardDataDao.listByPeriod("A", "2026-03-01", "2026-03-31").size)

        // This uuid is the one the seeding loop built from the mid-month day.
        dataDao.updateSettle("a2026-03-15", TimeworkData.SETTLED)
        val settled = dataDao.listByProject("A").filter { it.isSettled }.map { it.uuid }
        assertEquals(listOf("a2026-03-15"), settled)
        // The record from settle(false) is written back with update, and after that no record of A
        // is expected to be settled.
        val unsettle = dataDao.listByProject("A").first { it.isSettled }.settle(false)
        dataDao.update(unsettle)
        assertEquals(0, dataDao.listByProject("A").count { it.isSettled })

        dataDao.deleteByProject("A")
        awardDataDao.deleteByProject("A")
        assertEquals(listOf("b1"), dataDao.list().map { it.uuid })
        assertEquals(listOf("aw2"), awardDataDao.list().map { it.uuid })
        db.close()
    }

    @Test
    fun hoursAndMoneyByMode() {
        // Hour mode takes the hours as typed: 08:00 at 20 an hour gives 160.00, and 02:30 of
        // overtime at 20 × 1.5 = 30 an hour gives 75.00.
        val hour = TimeworkData(mode = "hour", baseSalaryTime = "08:00", overTime = true, overSalaryTime = "02:30", overRate = 1.5)
        assertEquals(listOf("08:00", "02:30", "10:30"), listOf(hour.fetchBaseHour(), hour.fetchOverHour(), hour.fetchTotalHour()))
        assertEquals("160.00", hour.fetchBaseMoney(20f))
        assertEquals("75.00", hour.fetchOverMoney(20f))
        // 未勾选加班时加班时长不计；只记加班时正班不计入总时长
        assertEquals("00:00", hour.copy(overTime = false).fetchOverHour())
        assertEquals("02:30", hour.copy(onlyOver = true).fetchTotalHour())

        // 计时：下班早于上班算次日，减去休息
        val night = TimeworkData(mode = "time", beginTime = "22:00", endTime = "06:30", restTime = "00:30")
        assertEquals(listOf("08:00", "00:00", "08:00"), listOf(night.fetchBaseHour(), night.fetchOverHour(), night.fetchTotalHour()))

        // 动态：超过正班时长的部分为加班
        val dynamic = TimeworkData(mode = "dynamic", beginTime = "08:00", endTime = "19:30", restTime = "01:00", baseSalaryTime = "08:00", overRate = 2.0)
        assertEquals(listOf("08:00", "02:30", "10:30"), listOf(dynamic.fetchBaseHour(), dynamic.fetchOverHour(), dynamic.fetchTotalHour()))
        assertEquals("100.00", dynamic.fetchOverMoney(20f))
        // Ending at 15:00 gives 7 − 1 = 6 hours, which is below the 8-hour base, so all of it is
        // normal time and overtime stays at zero.
        val short = dynamic.copy(endTime = "15:00")
        assertEquals(listOf("06:00", "00:00"), listOf(short.fetchBaseHour(), short.fetchOverHour()))

        // In work mode baseSalaryTime holds a quantity, so the pay is 2.5 × 300 = 750.00, and with
        // a blank amount the money string is blank.
        val work = TimeworkData(mode = "work", baseSalaryTime = "2.5", amount = "300")
        assertEquals("750.00", work.fetchWorkMoney())
        assertEquals("", work.copy(amount = "").fetchWorkMoney())

        // 月薪折算时薪，倍数加班薪水按参考薪水
        val month = TimeworkSalary(name = "月薪", calcType = "month", monthValue = "5220", amount = "21.75", baseHour = "8", uuid = "m")
        val over = TimeworkSalary(name = "加班", type = "over", overType = "rate", refSalary = "m", overValue = "1.5", uuid = "o")
        // 5220 over 21.75 workdays is 240 a day, and over 8 hours that is 30 an hour; the 1.5 rate
        // on that reference gives 45, but without the reference in the list the result is 0.
        assertEquals(30f, month.fetchRealHourSalary(listOf(month)), 0.001f)
        assertEquals(45f, over.fetchRealHourSalary(listOf(month, over)), 0.001f)
        assertEquals(0f, over.fetchRealHourSalary(listOf(over)), 0f)
        assertEquals("45元/时", over.makeShowValue(listOf(month, over)))

        // A fine comes back negated with two decimals, while an award value comes back unchanged.
        assertEquals("-50.00", TimeworkAwardData(awardType = "fine", awardValue = "50").realAwardValue())
        assertEquals("50", TimeworkAwardData(awardType = "award", awardValue = "50").realAwardValue())
    }

    @Test
    fun validation() {
        // The baseline passes with only a day and a salary, and each copy below breaks one rule
        // and expects that rule's message.
        val ok = TimeworkData(day = "2026-03-01", salaryUuid = "s")
        assertEquals("ok", ok.isValid())
        assertEquals("日期不能为空", ok.copy(day = "").isValid())
        assertEquals("请选择薪水", ok.copy(salaryUuid = "").isValid())
        assertEquals("ok", ok.copy(salaryUuid = "", onlyOver = true).isValid())
        assertEquals("请选择加班薪水", ok.copy(overTime = true).isValid())
        assertEquals("上班时间不能为空", ok.copy(mode = "time").isValid())
        assertEquals("下班时间不能为空", ok.copy(mode = "dynamic", beginTime = "08:00").isValid())
        assertEquals("请选择产品", ok.copy(mode = "piece").isValid())

        // Switching this salary to day calc leaves it without a day value, which is why the salary
        // message appears, and a rate-based overtime salary needs a reference salary.
        val salary = TimeworkSalary(name = "月薪", calcType = "month", monthValue = "5000", amount = "22")
        assertEquals("ok", salary.isValid())
        assertEquals("每月工作日需大于0", salary.copy(amount = "0").isValid())
        assertEquals("薪水需大于0", salary.copy(calcType = "day").isValid())
        assertEquals("请选择参考薪水", salary.copy(type = "over", overType = "rate").isValid())

        assertEquals("金额需大于0", TimeworkAwardData(day = "2026-03-01", awardName = "餐补", awardValue = "0").isValid())
    }
}
