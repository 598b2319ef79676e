/*
 * Wraps a TimeworkService so that its automatic server backup runs as one suspending call.
 */
package cn.eldalio.worktime.module.timework.service

class TimeworkAutoBackupTask(
    private val service: TimeworkService
) {

    suspend fun run() {
        service.autoServerBackup()
    }
}
