/*
 * Keeps an in-memory, newest-first list of timestamped ad debug messages that Compose can observe,
 * and passes each entry to mlog.
 */
package cn.eldalio.worktime.main

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import cn.eldalio.worktime.util.mlog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdDebugLog {
    private val format = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    val logs: SnapshotStateList<String> = mutableStateListOf()

    fun add(msg: String) {
        val time = format.format(Date())
        val entry = "$time  $msg"
        // Inserting at index 0 keeps the newest first, so trimming from the end drops the oldest.
        logs.add(0, entry)
        // 最多保留 100 条，新日志在前
        while (logs.size > 100) {
            logs.removeAt(logs.size - 1)
        }
        mlog("adDebug", entry)
    }
}
