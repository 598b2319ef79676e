/*
 * Hosts the Compose UI and drives the ad SDK. Both injected dependencies are dagger Lazy, so
 * BaseRepository and TimeworkService are only built on their first get(), inside setContent and
 * the backup coroutine. The splash ad waits for two events that may arrive in either order, SDK
 * initialization (initDy) and home content shown (homeReady), and whichever arrives second calls
 * loadSplashAd. splashAdShowing then keeps a second splash from starting until the current one
 * closes or fails.
 */
package cn.eldalio.worktime.main

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import cn.eldalio.worktime.hilt.respo.BaseRepository
import cn.eldalio.worktime.module.timework.service.TimeworkAutoBackupTask
import cn.eldalio.worktime.module.timework.service.TimeworkService
import com.mirerex.ad.adManager.HjytAdConfig
import com.mirerex.ad.halfscreen.HalfAdManager
import com.mirerex.ad.outlistenter.OutHalfScreenListenter
import com.mirerex.ad.outlistenter.OutSplashListenter
import com.mirerex.ad.sdkmanager.SdkInitListenter
import com.mirerex.ad.sdkmanager.SdkInitManager
import com.mirerex.ad.splash.SplashAdManager
import com.mirerex.ad.utils.AdAllConfig
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var baseRepositoryProvider: Lazy<BaseRepository>

    @Inject
    lateinit var timeworkServiceProvider: Lazy<TimeworkService>

    // 广告 SDK 是否已初始化
    var initDy = false

    // 开屏广告展示中，其它弹窗等它结束
    var splashAdShowing = false

    private var homeReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainScreen(baseRepositoryProvider.get(), this)
        }
        initAdSdk()
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the backup task is cancelled if the activity is destroyed
            // before it finishes.
            TimeworkAutoBackupTask(timeworkServiceProvider.get()).run()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // 回到前台
        baseRepositoryProvider.get().appForegroundTick += 1
    }

    // 首页内容已显示：此时请求开屏广告
    fun onHomeContentReady() {
        // One-shot: later calls return early, so this path requests the splash at most once per
        // activity.
        if (homeReady) return
        homeReady = true
        if (initDy) loadSplashAd(false)
    }

    private fun initAdSdk() {
        SdkInitManager.getInstance().setSdkInitListenter(object : SdkInitListenter {
            override fun OnSucess(sucess: String) {
                AdDebugLog.add("sdk init: $sucess")
                initDy = true
                // Covers the case where home content was ready before the SDK; in the other order
                // onHomeContentReady makes the call.
                if (homeReady) loadSplashAd(false)
            }

            override fun onFail(msg: String) {
                AdDebugLog.add("sdk init fail: $msg")
            }
        })
        SdkInitManager.getInstance().initialize(this, HjytAdConfig.builder().build())
    }

    /**
     * 开屏广告；force 为 true 时（广告调试）不看是否免广告
     */
    fun loadSplashAd(force: Boolean) {
        if (splashAdShowing) return
        if (!force && !baseRepositoryProvider.get().shouldLoadAds()) return
        splashAdShowing = true
        // A full-screen FrameLayout laid over the Compose content hosts the ad and is removed
        // again in finish.
        val container = FrameLayout(this)
        addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val config = AdAllConfig(container)
        val manager = SplashAdManager.getInstance(this)
        // Shared end path for close, load failure and error: detaches the container, destroys the
        // ad and clears splashAdShowing so a later splash can run.
        val finish = { msg: String ->
            AdDebugLog.add("splash: $msg")
            (container.parent as? ViewGroup)?.removeView(container)
            manager.destroyAd()
            splashAdShowing = false
        }
        manager.setOutSplashListenter(object : OutSplashListenter {
            override fun onAdLoaded() {
                AdDebugLog.add("splash: loaded")
                // Playback starts only after the SDK reports the ad loaded, into the same
                // container config.
                manager.playSplashAd(this@MainActivity, config)
            }

            override fun onAdCacheLoaded() {}
            override fun onAdShown(ad: String) = AdDebugLog.add("splash: shown $ad")
            override fun onAdClicked(ad: String) {}
            override fun onAdTick(millisUntilFinished: Long) {}
            override fun onAdClosed(ad: String) = finish("closed $ad")
            override fun onAdFailedToLoad(platform: String, code: Int, msg: String) = finish("$platform $code $msg")
            override fun onError(errorCode: Int, errorMessage: String) = finish("$errorCode $errorMessage")
        })
        manager.loadSplashAd(this, config)
    }

    // 插屏广告
    fun showInterstitialAd(activity: Activity) {
        // Unlike the splash, no container or showing flag is kept; initHalf starts loading,
        // onAdLoaded shows the ad, and every other outcome is only logged.
        val config = AdAllConfig()
        val manager = HalfAdManager.getInstance(activity)
        manager.setOutHalfScreenListenter(object : OutHalfScreenListenter {
            override fun onAdLoaded() {
                AdDebugLog.add("interstitial: loaded")
                manager.ShowHalf(activity, config)
            }

            override fun onAdCacheLoaded() {}
            override fun onAdShown() = AdDebugLog.add("interstitial: shown")
            override fun onAdClicked() {}
            override fun onAdClosed() = AdDebugLog.add("interstitial: closed")
            override fun onAdFailed(code: Int, msg: String) = AdDebugLog.add("interstitial: $code $msg")
            override fun onAdFailedToLoad(type: Int, code: Int, msg: String) = AdDebugLog.add("interstitial: $type $code $msg")
            override fun onError(code: Int, msg: String) = AdDebugLog.add("interstitial: $code $msg")
        })
        manager.initHalf(activity, config)
    }
}
