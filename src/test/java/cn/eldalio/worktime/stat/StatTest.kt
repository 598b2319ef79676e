/*
 * Robolectric tests for the view models behind the statistics, search, detail-filter, batch-settle
 * and export screens. begin starts the app, seeds two salaries plus an award and a fine rule, and
 * keeps the home view model in m and the 20/h salary in normal. work and award insert records
 * through the DAOs, and settled reads a record's settle flag back from storage. Each screen's view
 * model is reloaded and awaited until inited, then filters are set and reloadData is called,
 * because loads complete asynchronously.
 */
package cn.eldalio.worktime.stat

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.eldalio.worktime.home.addSalary
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.home.io
import cn.eldalio.worktime.home.reloaded
import cn.eldalio.worktime.home.start
import cn.eldalio.worktime.home.vm
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryConfig
import cn.eldalio.worktime.module.timework.dto.ComprehensiveSalaryRuleItem
import cn.eldalio.worktime.module.timework.model.TimeworkAward
import cn.eldalio.worktime.module.timework.model.TimeworkAwardData
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkAppConfigViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkBatchSettleViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkDetailDataViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkSearchViewModel
import cn.eldalio.worktime.module.timework.vm.TimeworkStatViewModel
import cn.eldalio.worktime.ui.component.model.kt.RangeDate
import cn.eldalio.worktime.util.MyDataTool
import cn.eldalio.worktime.util.MyDateTool
import cn.eldalio.worktime.util.uuid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StatTest {
    @get:Rule val app = appRule()

    /**
     * Set by begin; every helper below uses it, so begin must run first in each test.
     */
    private lateinit var m: TimeworkMasterViewModel
    /**
     * The 20/h rule that work attaches to every record.
     */
    private lateinit var normal: TimeworkSalary

    /** Starts the app with a 20/h salary, a 30/h overtime salary, an award (15) and a fine (5). */
    private fun begin() = app.start().also { m = it }.run {
        normal = addSalary(TimeworkSalary(name = "白班", value = "20"))
        addSalary(TimeworkSalary(name = "加班", type = "over", value = "30"))
        io {
            // Positional arguments: name, type, value, a new uuid, then the current project.
            timeworkService.awardDao.insert(TimeworkAward("餐补", "award", "15", uuid(), currentProjectId))
            timeworkService.awardDao.insert(TimeworkAward("迟到", "fine", "5", uuid(), currentProjectId))
        }
        reload()
        // The award helper looks rules up in awards, so it can only run after this load.
        await("rules loaded") { salarys.size == 2 && awards.size == 2 }
    }

    // the home forms are covered by HomeSignTest; here records go in through the service's DAOs
    private fun work(day: String, mode: String = "hour", remark: String = "", hours: String = "08:00", amount: String = "", tag: String = "") =
        TimeworkData(day = day, mode = mode, salaryUuid = normal.uuid, baseSalaryTime = hours, amount = amount, uuid = uuid(),
            projectUuid = m.currentProjectId, remark = remark, tag = tag, gmtCreate = "$day 08:00:00").also { io { m.timeworkService.dataDao.insert(it) } }

    /**
     * Picks the first award rule of the given type, so begin must have loaded a rule of that type.
     */
    private fun award(day: String, type: String = "award", value: String = "15", remark: String = "") =
        TimeworkAwardData(day = day, awardUuid = m.awards.first { it.type == type }.uuid, awardType = type, awardValue = value,
            uuid = uuid(), projectUuid = m.currentProjectId, remark = remark).also { io { m.timeworkService.awardDataDao.insert(it) } }

    /**
     * Reads every record and picks this one by uuid.
     */
    private fun settled(item: TimeworkData) = io { m.timeworkService.dataDao.list() }.first { it.uuid == item.uuid }.isSettled
    /**
     * Award records are read only for their own day.
     */
    private fun settled(item: TimeworkAwardData) = io { m.timeworkService.awardDataDao.listByPeriod(m.currentProjectId, item.day, item.day) }
        .first { it.uuid == item.uuid }.isSettled

    @Test
    fun periodTotalsCountHoursPayAwardsLessFinesAndSettleState() {
        begin()
        val today = m.focusDateStr
        // made through the home sign and award forms: 8h + 2.5h overtime, an award of 15, a fine of 10
        m.tryOpenSignForm("hour")
        // 8h base plus 2.5h overtime, priced 8 × 20 = 160 and 2.5 × 30 = 75.
        m.editWorkItem = m.editWorkItem.copy(baseSalaryTime = "08:00", overTime = true, overSalaryTime = "02:30")
        m.doSaveWorkData()
        m.reloaded("sign saved") { m.workDataMap[today].orEmpty().size == 1 }
        m.tryOpenAwardForm("award")
        // Saved as opened, so the award keeps its rule's value of 15.
        m.doSaveAwardData()
        m.reloaded("award saved") { m.awardDataMap[today].orEmpty().size == 1 }
        m.tryOpenAwardForm("fine")
        m.editAwardItem = m.editAwardItem.copy(awardValue = "10")
        m.doSaveAwardData()
        m.reloaded("fine saved") { m.awardDataMap[today].orEmpty().size == 2 }

        val s = app.vm<TimeworkStatViewModel>()
        s.reload()
        await("stat loaded") { s.inited }
        // a day-pay record in the period counts, one the day before the period does not
        val first = s.rangeDate.beginDate
        // A day-pay record on the first day of the range, and another on the day before the range,
        // which must not count.
        work(first, mode = "day", hours = "", amount = "100")
        work(MyDateTool.toDateString(MyDateTool.gapDay(MyDateTool.parseDateString(first), -1)), mode = "day", hours = "", amount = "1000")
        s.reloadData()
        // the settle summary is the last thing a load computes
        val settled = { s.settleSummary.sumOf { it.settledCount } to s.settleSummary.sumOf { it.totalCount } }
        // Four records count, none settled: the sign, the day record, the award and the fine.
        await("day record counted") { settled() == 0 to 4 }

        val stat = s.statData
        assertEquals(listOf("08:00", "02:30", "160.00", "75.00"), listOf(stat.baseHour, stat.overHour, stat.baseSalary, stat.overSalary))
        assertEquals(listOf("100.00", "15.00", "10.00"), listOf(stat.dayMoney, stat.awardMoney, stat.fineMoney))
        assertEquals("340.00", stat.fetchTotalMoney()) // 160 + 75 + 100 + 15 - 10
        assertEquals("340.00", stat.unSettledMoney)
        // Today can be the first day of the range, so the expected day count is 1 or 2.
        assertEquals(setOf(today, first).size, stat.totalDay)

        // settling the sign and the fine moves them to the settled side; the fine still takes off
        s.toggleSettle(s.settleSummary.first { it.key == "hour" }.items.single())
        await("sign settled") { settled() == 1 to 4 }
        assertEquals("235.00", s.statData.settledMoney)
        // The fine is found by its negative amount. Once settled: 235 − 10 = 225 settled, and 100
        // + 15 = 115 still unsettled.
        s.toggleSettle(s.settleSummary.first { it.key == "award" }.items.first { it.money == "-10.00" })
        await("fine settled") { settled() == 2 to 4 }
        assertEquals("225.00" to "115.00", s.statData.settledMoney to s.statData.unSettledMoney)

        // 综合计薪 on (0–10h 白班, 10h+ 加班): 统计 gives the home header's total, 10h × 20 + 0.5h × 30 + 100 + 15 - 10
        val c = app.vm<TimeworkAppConfigViewModel>().also { it.reload() }
        await("config loaded") { c.inited }
        // 10.5h split by the rule: 10h at 20 = 200 and 0.5h at 30 = 15, then 200 + 15 + 100 + 15 −
        // 10 = 320.
        c.editItem = c.editItem.copy(comprehensiveSalaryConfig = ComprehensiveSalaryConfig(true, listOf(
            ComprehensiveSalaryRuleItem(beginHour = 0.0, endHour = 10.0, salaryUuid = normal.uuid),
            ComprehensiveSalaryRuleItem(beginHour = 10.0, endHourEmpty = true, salaryUuid = m.salarys.first { it.type == "over" }.uuid))))
        c.justSave()
        // The home header recomputes with the new rule only after a reload.
        m.reloaded("home header with 综合计薪") { m.monthStatModel.fetchTotalMoney() == "320.00" }
        s.reload()
        await("统计 with 综合计薪") { s.statData.fetchTotalMoney() == "320.00" }
        // 按薪水统计金额 shows the allocated amounts: 白班 8h × 20, 加班 2h × 20 + 0.5h × 30, adding up to the hours' pay
        assertEquals(listOf("160.0", "55.0"), s.pieDataList.map { it.value })
        assertEquals("215.00", MyDataTool.plusPriceWithString(s.statData.baseSalary, s.statData.overSalary))
    }

    @Test
    fun searchFindsRecordsByRemarkAndTag() {
        // the search screen matches the keyword against the remark (trimmed, any case); tags are
        // picked in the detail data screen's filter
        begin()
        val today = m.focusDateStr
        // The tag uses a full-width comma between two tags.
        val night = work(today, remark = "夜班 Line-A", tag = "急单，返工")
        val day = work(today, remark = "白班", tag = "返工")
        work(today, mode = "day", hours = "", amount = "100", tag = "急单x")
        val bonus = award(today, remark = "line-a 全勤")
        val s = app.vm<TimeworkSearchViewModel>()
        s.reload()
        // Three work records and one award, with no keyword set.
        await("search loaded") { s.inited && s.resultSize() == 4 }

        // Padding and mixed case must still match "Line-A" and "line-a".
        s.remarkKeyword = "  LINE-a "
        s.reloadData()
        await("filtered by remark") { s.resultSize() == 2 }
        assertEquals(listOf(night.uuid), s.workList.map { it.uuid })
        assertEquals(listOf(bonus.uuid), s.awardList.map { it.uuid })
        // 8h × 20 = 160 plus the 15 award.
        assertEquals("175.00", s.totalMoney())

        s.remarkKeyword = "加班"
        s.reloadData()
        await("nothing matches") { s.resultSize() == 0 }

        val d = app.vm<TimeworkDetailDataViewModel>()
        d.rangeDate = RangeDate(today, today)
        d.reload()
        // The day-mode record is listed apart from the hour records.
        await("detail loaded") { d.inited && d.workDayList.size == 1 }
        // A single tag matches whole tags: "急单x" is not picked, so the day list is empty.
        d.filterTags = "急单"
        d.applyFilters()
        assertEquals(listOf(night.uuid), d.workHourList.map { it.uuid })
        assertTrue(d.workDayList.isEmpty())
        // "^" joins tags, and a record with any of them matches.
        d.filterTags = "急单^返工"
        d.applyFilters()
        assertEquals(setOf(night.uuid, day.uuid), d.workHourList.map { it.uuid }.toSet())
    }

    @Test
    fun batchSettleFlipsTheChosenRecordsOnly() {
        begin()
        val today = m.focusDateStr
        val hour = work(today)
        val day = work(today, mode = "day", hours = "", amount = "100")
        val bonus = award(today)
        val b = app.vm<TimeworkBatchSettleViewModel>()
        b.reload()
        await("batch loaded") { b.inited && b.resultSize() == 3 }

        b.settleType = "hour"
        b.reloadData()
        // Only the hour record remains after the type filter.
        await("hour records chosen") { b.resultSize() == 1 }
        b.settleAll(true)
        await("hour records settled") { b.settledSize() == 1 }
        assertEquals(listOf(true, false, false), listOf(settled(hour), settled(day), settled(bonus)))

        // the pending filter leaves out the settled one; toggling flips only the record tapped
        b.settleType = "all"
        // Pending drops the record settled above.
        b.settleStatus = "pending"
        b.reloadData()
        await("pending records") { b.resultSize() == 2 }
        assertEquals(listOf(day.uuid), b.workList.map { it.uuid })
        // Toggling settles the award, which then leaves the pending list.
        b.toggleAward(b.awardList.single())
        await("award settled") { b.resultSize() == 1 }
        assertEquals(listOf(true, false, true), listOf(settled(hour), settled(day), settled(bonus)))
    }

    @Test
    fun exportWritesTheRecordsOfTheRangeAndSharesTheFile() {
        begin()
        val today = m.focusDateStr
        // A record outside the one-day range, which the export must leave out.
        val yesterday = MyDateTool.toDateString(MyDateTool.gapDay(MyDateTool.parseDateString(today), -1))
        work(today, remark = "导出这条")
        work(yesterday, remark = "范围之外")
        award(today, type = "fine", value = "5")
        val d = app.vm<TimeworkDetailDataViewModel>()
        d.rangeDate = RangeDate(today, today)
        d.reload()
        await("detail loaded") { d.inited }
        // By default the export includes hour records and awards.
        assertEquals(listOf("hour", "award"), d.selectedExportModules())

        d.doExport()
        val ctx = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The export file is named after the range's begin and end days.
        val file = File(ctx.filesDir, "export/明细_${today}_$today.csv")
        var chooser: Intent? = null
        await("export shared") {
            // Drains the started activities until the share chooser appears.
            chooser = generateSequence { shadowOf(ctx).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the send intent, which carries the file's Uri.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/csv" to file.name, send.type to send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        val csv = file.readText()
        // 8h × 20 gives the 160.00 total for the single hour record.
        assertTrue(csv, csv.contains("\"$today\",\"8小时\"") && csv.contains("导出这条") && csv.contains("共1条，合计160.00元"))
        // The fine is written as a negative amount.
        assertTrue(csv, csv.contains("\"$today\",\"扣款\",\"迟到\",\"-5.00\"") && csv.contains("共1条，合计-5.00元"))
        assertFalse(csv, csv.contains(yesterday) || csv.contains("范围之外"))
    }
}
