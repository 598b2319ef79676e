/*
 * Gives a short haptic tap for touch feedback.
 */
package cn.eldalio.worktime.util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

object VibrateUtil {

    // 轻触反馈
    fun vibrate(context: Context) {
        // Returns without vibrating when the device has no Vibrator service.
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
