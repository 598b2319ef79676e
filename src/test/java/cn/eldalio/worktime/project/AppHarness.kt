package cn.eldalio.worktime.project

import cn.eldalio.worktime.TestServers
import cn.eldalio.worktime.home.await
import cn.eldalio.worktime.main.MainActivity
import cn.eldalio.worktime.module.base.vm.BackupEntryPoint
import cn.eldalio.worktime.module.timework.service.TimeworkService
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Starts the app as a user who accepted the welcome dialog, on the loopback backend */
object AppHarness {
    fun service(): TimeworkService =
        EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), BackupEntryPoint::class.java).timeworkService()

    fun launch(): MainActivity {
        TestServers.backendUrl
        runBlocking { service().baseRepository.makeRegist() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs a suspend call on the main thread as the app does (API calls resume through the main looper) */
    fun <T> await(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        await("call") { result != null }
        return result!!.getOrThrow()
    }
}
