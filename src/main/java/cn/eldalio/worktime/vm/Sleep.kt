package cn.eldalio.worktime.vm

import kotlinx.coroutines.delay

// waits number * 100 ms, then runs the callback
suspend fun sleep(number: Long, cb: () -> Unit) {
    // sleep(5) waits 500 ms; zero or negative runs cb at once.
    delay(number * 100)
    cb()
}
