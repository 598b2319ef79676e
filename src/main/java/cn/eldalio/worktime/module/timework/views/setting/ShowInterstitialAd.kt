/*
 * Callback that asks MainActivity to show an interstitial ad, passing itself as the Activity; any
 * other context type makes the call a no-op.
 */
package cn.eldalio.worktime.module.timework.views.setting

import android.app.Activity
import android.content.Context
import cn.eldalio.worktime.main.MainActivity

class ShowInterstitialAd(private val context: Context) : () -> Unit{
    override fun invoke() {
        (context as? MainActivity)?.showInterstitialAd(context as Activity)
    }
}
