package cn.eldalio.worktime.home

import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.main.MainActivity
import cn.eldalio.worktime.module.timework.model.TimeworkSalary
import cn.eldalio.worktime.module.timework.vm.TimeworkMasterViewModel
import cn.eldalio.worktime.util.uuid
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** MainActivity on the loopback backend (the server starts before the app reads its address). */
fun appRule(): AppRule = TestServers.backendUrl.let { createAndroidComposeRule<MainActivity>() }

/** Accepts the welcome dialog and returns the master view model once it has loaded. */
fun AppRule.start(): TimeworkMasterViewModel {
    onNodeWithText("同意并继续").performClick()
    return vm<TimeworkMasterViewModel>().also { m -> await("master loaded") { m.inited } }
}

/** A view model from Hilt's factory, as the app gets it; another key gives a fresh instance. */
inline fun <reified T : ViewModel> AppRule.vm(key: String = T::class.java.name): T =
    ViewModelProvider(activity)[key, T::class.java]

fun await(what: String, cond: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (cond()) return
        Thread.sleep(20)
    }
    fail("timed out: $what")
}

/** What the main view does when the repository's sid moves: reload, then wait for cond. */
fun TimeworkMasterViewModel.reloaded(what: String, cond: () -> Boolean) = await(what) { tryReload("test"); cond() }

fun <T> io(block: suspend () -> T): T = runBlocking { block() }

fun TimeworkMasterViewModel.addSalary(s: TimeworkSalary): TimeworkSalary =
    s.copy(uuid = uuid(), projectUuid = currentProjectId, ordinal = System.nanoTime())
        .also { io { timeworkService.salaryDao.insert(it) } }
