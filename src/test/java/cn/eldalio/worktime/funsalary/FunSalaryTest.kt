package cn.eldalio.worktime.funsalary

import cn.eldalio.worktime.home.addSalary
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.home.io
import cn.eldalio.worktime.home.start
import cn.eldalio.worktime.module.timework.model.FunRestPeriod
import cn.eldalio.worktime.module.timework.model.FunSalaryConfig
import cn.eldalio.worktime.module.timework.model.TimeworkData
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.views.funsalary.funCalc
import cn.eldalio.worktime.module.timework.views.funsalary.funSalarySign
import cn.eldalio.worktime.module.timework.views.funsalary.saveSignFlow
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.dateStr
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** Saves the config as the page does and waits until the page's model holds it and the salaries. */
    private fun TimeworkMasterViewModel.use(config: FunSalaryConfig) {
        saveFunSalaryConfig(config)
        loadFunPageData()
        await("config applied") { appConfig.funSalaryConfig.copy(date = "") == config && salarys.isNotEmpty() }
    }

    /** Reads the page's calc for the config at each time of day. */
    private fun TimeworkMasterViewModel.earned(config: FunSalaryConfig, vararg times: String): List<Pair<String, Double>> {
        use(config)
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
    fun floatTapOpensFullscreenAndLongPressHidesIt() {
        val vm = app.start()
        val hourly = vm.addSalary(TimeworkSalary(name = "时薪", value = "36"))
        vm.saveFunSalaryEnabled(true)
        vm.use(FunSalaryConfig(salaryUuid = hourly.uuid, mode = "hour", beginTime = "00:00", endTime = "23:59"))
        // the float on home shows today's earnings; a tap opens the fullscreen view, a tap there closes it
        app.onNodeWithText("今日已赚").performClick()
        app.onNodeWithText("点击任意处关闭").performClick()
        app.onNodeWithText("点击任意处关闭").assertDoesNotExist()
        // a drag far past the corner stops the float inside the screen: its stored spot is a ratio below 1
        app.onNodeWithText("今日已赚").performTouchInput { swipe(center, center + Offset(5000f, 5000f)) }
        await("position stored") { (io { vm.baseRepository.decodeCache("funFloatPosY") }?.toFloat() ?: 0f) in 0.5f..1f }
        // a long press hides the float and says where to bring it back
        app.onNodeWithText("今日已赚").performTouchInput { longClick() }
        app.onNodeWithText("今日已赚").assertDoesNotExist()
        assertEquals("悬浮窗已隐藏，可在「上班鼓励神器」页重新打开", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savingToSignMakesTheRecord() {
        val vm = app.start()
        val hourly = vm.addSalary(TimeworkSalary(name = "时薪", value = "36"))
        // the page's button runs saveSignFlow, its confirm dialog funSalarySign, with these states
        val ref = Ref.ObjectRef<TimeworkMasterViewModel>().also { it.element = vm }
        val salary = mutableStateOf<TimeworkSalary?>(null)
        val target = mutableStateOf<TimeworkData?>(null)
        val message = mutableStateOf<String?>("")
        val config = FunSalaryConfig(salaryUuid = hourly.uuid, mode = "hour", beginTime = "00:00", endTime = "23:59", restPeriods = lunch)
        fun tap(c: FunSalaryConfig) {
            vm.use(c)
            runBlocking { saveSignFlow(ref, vm.appConfig.funSalaryConfig, salary, target, message) }
        }
        fun confirm() = runBlocking { funSalarySign(ref, vm.appConfig.funSalaryConfig, salary.value, target.value) }

        tap(config.copy(salaryUuid = ""))
        await("no salary") { ShadowToast.getTextOfLatestToast() == "先选择薪水" }
        tap(config.copy(endTime = "00:00"))
        await("end before begin") { ShadowToast.getTextOfLatestToast() == "下班时间要晚于上班时间" }
        assertEquals("", message.value)

        // before the end time the page asks first; confirming saves the record
        tap(config)
        assertEquals("现在还没到下班时间 23:59，今天的时间还没结束。\n确定要保存到打卡记录吗？", message.value)
        confirm()
        val record = io { vm.timeworkService.dataDao.list() }.single()
        assertEquals(listOf(dateStr(Date()), "time", hourly.uuid, "00:00", "23:59", "22:59"),
            listOf(record.day, record.mode, record.salaryUuid, record.beginTime, record.endTime, record.fetchBaseHour()))
        await("saved toast") { ShadowToast.getTextOfLatestToast() == "已保存到今天的打卡记录，休息 1小时" }

        // a second save with that salary finds today's record and overwrites it
        tap(config.copy(endTime = "23:00"))
        assertEquals(record.uuid, target.value?.uuid)
        assertTrue(message.value!!, message.value!!.contains("今天已经用「时薪」打过卡") && message.value!!.endsWith("确定要覆盖吗？"))
        confirm()
        val overwritten = io { vm.timeworkService.dataDao.list() }.single()
        assertEquals(listOf(record.uuid, "23:00"), listOf(overwritten.uuid, overwritten.endTime))
    }
}
