/*
 * Callback that asks MainActivity to load a splash ad, passing true, or otherwise shows a toast
 * saying the ad SDK is not ready.
 */
package cn.eldalio.worktime.module.timework.views.setting

import android.content.Context
import android.widget.Toast
import cn.eldalio.worktime.main.MainActivity

class LoadSplashAd(private val context: Context) : () -> Unit{
    override fun invoke() {
        val mainActivity = context as? MainActivity
        // A context that is not a MainActivity, or an unset initDy flag, both lead to the toast.
        if (mainActivity != null && mainActivity.initDy) {
            mainActivity.loadSplashAd(true)
        } else {
            Toast.makeText(context, "广告SDK未就绪,稍后再试", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
