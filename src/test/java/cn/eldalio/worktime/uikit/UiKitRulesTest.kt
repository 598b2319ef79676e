/*
 * Runs the app's form, sort, passcode and lunar-date widgets under Robolectric by swapping the
 * content of the activity's ComposeView and driving it with Compose test finders. The AppRule
 * extensions work together: host replaces the screen, settle gives background loading time, and
 * until polls a condition while Compose catches up, printing every window's texts if it times out.
 * The passcode test reads SecretViewModel's fields between key presses, and the lunar picker test
 * finds the dialog's Android view through the window manager. Dialog rows are clicked through the
 * last matching node, so texts shown both on the screen and in a dialog resolve to the dialog.
 */
package cn.eldalio.worktime.uikit

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import cn.eldalio.worktime.home.AppRule
import cn.eldalio.worktime.home.appRule
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.home.vm
import cn.eldalio.worktime.ui.android.lunar.ChineseCalendar
import cn.eldalio.worktime.ui.android.lunar.GregorianLunarCalendarView
import cn.eldalio.worktime.ui.component.form.LunarDatePickerDialog
import cn.eldalio.worktime.ui.component.form.MultiSelectItemView
import cn.eldalio.worktime.ui.component.form.SortDialogView
import cn.eldalio.worktime.ui.component.nav.SecretCheckView
import cn.eldalio.worktime.ui.component.nav.SecretViewModel
import cn.eldalio.worktime.util.LunarCalendar
import cn.eldalio.worktime.util.SelectDO
import cn.eldalio.worktime.util.parseDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** Shows [content] in place of the app's screen, in MainActivity's own ComposeView (Hilt's view models stay at hand). */
fun AppRule.host(content: @Composable () -> Unit) = runOnUiThread {
    (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).setContent(content)
}

/** lets a screen that has just opened load its data (Room and DataStore work off the main thread) */
fun AppRule.settle() = repeat(10) {
    // Idling covers only the UI side, so the short sleeps give off-thread work time to land; ten
    // rounds add at least 300 ms.
    waitForIdle()
    Thread.sleep(30)
}

/** await that also lets Compose run its effects and frames; on a timeout it prints the screen's texts */
fun AppRule.until(what: String, cond: () -> Boolean) = try {
    // Idling before each check lets recompositions and effects finish, so the condition reads
    // settled state.
    await(what) { waitForIdle(); cond() }
} catch (e: AssertionError) {
    // Fetches each window's root and flattens its texts depth-first, so a failure shows what was
    // on screen.
    println("---- $what: screen ----\n" + onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) }.joinToString(" | "))
    // Rethrown so the test still fails after the dump.
    throw e
}

/**
 * Collects a node's own Text values before its children's; a node without Text adds nothing,
 * because of orEmpty.
 */
private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

@RunWith(RobolectricTestRunner::class)
class UiKitRulesTest {
    @get:Rule val app = appRule()

    /**
     * The first field is the shown label and the second is the reported value, so picking 甲
     * reports "a"; this list's order is the order results come back in.
     */
    private val options = listOf(SelectDO("甲", "a"), SelectDO("乙", "b"), SelectDO("丙", "c"))

    /**
     * onNodeWithText fails unless exactly one node matches, so this is used only for texts that
     * are unique on screen.
     */
    private fun click(text: String) = app.onNodeWithText(text).performClick()

    // the dialog's row (its window comes after the screen's)
    private fun pick(text: String) = app.onAllNodesWithText(text).onLast().performClick()

    @Test
    fun multiSelectKeepsItsLimitAndOptionOrder() {
        // Records every value passed to the change callback; its size tells how many confirms went
        // through.
        val reported = mutableListOf<String>()
        app.host {
            // The state lives inside the composition, so after a confirm the view redraws with the
            // new value, as a real caller would.
            var value by remember { mutableStateOf("a^b^c") }
            MultiSelectItemView(label = "班组", maxCount = 2, value = value, options = options) { value = it; reported += it }
        }
        // a stored value over the limit: confirming only warns and keeps the dialog open
        click("班组")
        click("确定")
        assertEquals("最多选择2个", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), reported)
        // Picking 甲 and 乙 deselects them, leaving only c; the confirm is then within the limit.
        pick("甲")
        pick("乙")
        click("确定")
        assertEquals(listOf("c"), reported)

        // picks past the limit are ignored, removing works at the limit, the result is in option order
        click("班组")
        // The dialog reopens with only c selected.
        pick("丙") // unselect
        pick("丙")
        pick("甲")
        pick("乙") // third pick: ignored
        click("确定")
        // c was picked before a, yet the result follows the option order.
        assertEquals("a^c", reported.last())
        app.onNodeWithText("甲、丙").assertExists()

        // cancelling reports nothing
        click("班组")
        pick("甲")
        click("取消")
        // Still two entries, "c" and "a^c".
        assertEquals(2, reported.size)
        app.onNodeWithText("甲、丙").assertExists()
    }

    @Test
    fun sortDialogKeepsTheNewOrder() {
        val sorted = mutableListOf<List<String>>()
        var dismissed = 0
        // The state is created outside the composition, so the test can close and reopen the
        // dialog.
        var open by mutableStateOf(true)
        app.host {
            if (open) SortDialogView("排序", options, onSort = { sorted += it; open = false }, onDismiss = { dismissed++ })
        }
        val up = String(Character.toChars(0xEA78))
        val down = String(Character.toChars(0xEA4E))
        // Each row has one up and one down arrow, so index i is row i. The order starts as 甲 乙 丙.
        app.onAllNodesWithText(up)[0].performClick() // first item can't move up
        app.onAllNodesWithText(down)[0].performClick() // 甲 below 乙
        app.onAllNodesWithText(up)[2].performClick() // 丙 above 甲
        app.onAllNodesWithText(down)[2].performClick() // last item can't move down
        click("确定")
        // Trace: 甲 乙 丙, then 乙 甲 丙 after the second click, then 乙 丙 甲 after the third; the edge
        // clicks change nothing.
        assertEquals(listOf(listOf("b", "c", "a")), sorted)
        assertEquals(0, dismissed)

        // Reopens the dialog with the same options; a move followed by cancel must call onDismiss
        // only.
        open = true
        app.onAllNodesWithText(down)[0].performClick()
        click("取消")
        assertEquals(1, dismissed)
        assertEquals(1, sorted.size)
    }

    @Test
    fun passcodeLocksAfterTheMissLimit() {
        // Changing this state switches the hosted screen's mode without hosting it again.
        var type by mutableStateOf("set")
        var oks = 0
        val vm = ViewModelProvider(app.activity)[SecretViewModel::class.java] // the one the screen gets
        // initType reads the lock time last: a marker tells when the screen has read the stored state
        fun show(t: String) {
            vm.unlockTime = -1L
            // Only the first call hosts the screen; later calls just set the mode on it.
            if (t == "set") app.host { SecretCheckView(type = type, dismiss = {}, ok = { oks++ }) } else type = t
            app.until("$t mode") { vm.unlockTime != -1L }
        }
        fun enter(code: String) {
            // Requiring a click action picks the keypad key rather than any other text that shows
            // the same digit.
            code.forEach { app.onNode(hasText(it.toString()) and hasClickAction()).performClick() }
            // Cleared code slots are the sign that the four digits were handled.
            app.until("code $code handled") { vm.secrets.all { it == "" } }
        }

        show("set")
        // Set mode asks for the code twice; a matching second entry calls ok.
        enter("1234")
        app.onNodeWithText("请再次输入新密码").assertExists()
        enter("1234")
        app.until("saved") { oks == 1 }
        show("check")
        app.onNodeWithText("请输入密码").assertExists()

        // a miss counts; the right code clears the count
        enter("9999")
        assertEquals(1, vm.missTimes)
        app.onNodeWithText("密码错误").assertExists()
        enter("1234")
        app.until("unlocked") { oks == 2 && vm.missTimes == 0 }

        // The right code reset the count to 0, so maxTimes − 1 misses leave it one short of the
        // lock.
        repeat(vm.maxTimes - 1) { enter("0000") }
        assertEquals(vm.maxTimes - 1, vm.missTimes)
        assertTrue(!vm.isLocked())
        enter("0000")
        app.until("locked") { vm.isLocked() }
        // Substring match, because the lock message holds more than these words.
        assertTrue(app.onAllNodesWithText("已锁住", substring = true).fetchSemanticsNodes().isNotEmpty())
        // while locked even the right code is refused, and the lock outlives the screen
        enter("1234")
        assertEquals(2, oks)
        // The refused entry still clears the slots.
        assertEquals(listOf("", "", "", ""), vm.secrets.toList())
        // A second SecretViewModel, obtained through the rule's vm helper, used to show that the
        // lock and miss count are read back by initType.
        val again = app.vm<SecretViewModel>("again")
        app.until("a new check screen is locked too") {
            // initType is suspending, so it is run blocking and retried on each poll until the
            // stored state has been read.
            runBlocking { again.initType("check") }
            again.isLocked() && again.missTimes == vm.maxTimes
        }
    }

    @Test
    fun lunarAndGregorianDatesConvert() {
        // Builds a ChineseCalendar from a Calendar set to the parsed Gregorian date.
        fun lunar(day: String) = ChineseCalendar(Calendar.getInstance().apply { time = day.parseDate() })
        fun lunarText(day: String) = lunar(day).simpleLunarDateString
        assertEquals("2024-01-01", lunarText("2024-02-10"))
        assertEquals("2023-闰02-01", lunarText("2023-03-22"))
        assertEquals("2024-12-29", lunarText("2025-01-28"))
        // The arguments are lunar year, month, leap flag and day; leap 2-1 of 2023 is the same day
        // that converts back to 2023-03-22.
        assertEquals("2023-03-22", ChineseCalendar(2023, 2, true, 1).simpleGregorianDateString)
        assertEquals("2023-02-20", ChineseCalendar(2023, 2, false, 1).simpleGregorianDateString)
        // Day 30 of a 29-day month gives the 29th: 03-22 plus 28 days is 04-19.
        assertEquals("2023-04-19", ChineseCalendar(2023, 2, true, 30).simpleGregorianDateString) // leap month has 29 days
        // 2023 has a leap month, so there are 13 entries; index 2 is the leap second month, after
        // months 1 and 2.
        assertEquals(13, ChineseCalendar.monthsOfYear(2023).size)
        assertEquals(2 to true, ChineseCalendar.monthsOfYear(2023)[2])
        // On the first day of a lunar month the month name is shown, and otherwise the day name.
        assertEquals(
            listOf("正月", "闰二月", "廿九", "十一", "二十", "三十", "初十"),
            listOf("2024-02-10", "2023-03-22", "2025-01-28", "2024-02-20", "2024-02-29", "2024-02-09", "2023-03-01")
                .map { LunarCalendar.getLunarDay(it.parseDate()) },
        )
    }

    @Test
    fun lunarPickerGivesTheGregorianDay() {
        // 2023-03-01 is 二月初十; choosing 闰二月 gives its Gregorian day
        val picked = mutableListOf<String>()
        val open = mutableStateOf(true)
        // The dialog gets the open state itself, so it can close itself.
        app.host { if (open.value) LunarDatePickerDialog("2023-03-01", open) { picked += it } }
        app.waitForIdle()
        // The picker sits in the dialog's own window, so every root view is searched.
        val view = rootViews().firstNotNullOf { find(it) }
        val month = view.findViewById<NumberPicker>(cn.eldalio.worktime.R.id.picker_month)!!
        assertEquals("二月", month.displayedValues[month.value])
        // The third month entry is the leap month, matching monthsOfYear(2023)[2].
        assertEquals("闰二月", month.displayedValues[2])
        app.runOnUiThread {
            // NumberPicker.setValue does not notify listeners; setValueInternal with true does, as
            // a user scroll would.
            NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(month, 2, true)
        }
        click("确定")
        // Day 10 of leap month 2: 03-22 plus 9 days gives 03-31.
        assertEquals(listOf("2023-03-31"), picked)
    }

    /**
     * Depth-first search that returns the first calendar view found in the tree.
     */
    private fun find(v: View): GregorianLunarCalendarView? = when (v) {
        is GregorianLunarCalendarView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

    @Suppress("UNCHECKED_CAST")
    private fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // WindowManagerGlobal's private mViews holds every window's root view, dialogs included;
        // toList copies it before the search.
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }
}
