package cn.eldalio.worktime.project

import android.os.Looper
import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.main.MainActivity
import cn.eldalio.worktime.module.base.vm.BackupEntryPoint
import cn.eldalio.worktime.module.timework.service.TimeworkService
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as a user who accepted the welcome dialog, on the loopback backend */
object AppHarness {
    fun service(): TimeworkService =
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), BackupEntryPoint::class.java).timeworkService()

    fun launch(): MainActivity {
        TestServers.backendUrl
        runBlocking { service().baseRepository.makeRegist() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the main looper until [done] holds (view-model work hops to Room's threads and back) */
    fun waitUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Runs a suspend call on the main thread as the app does (API calls resume through the main looper) */
    fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        waitUntil("call") { result != null }
        return result!!.getOrThrow()
    }
}
