/*
 * Plugs a splash-ad source into the WindMill custom-adapter framework, drawing ads through a
 * SplashLoader built around an AdBidder. The framework calls loadAd first, and SplashLoader
 * reports back through AdLoadCallback, which this class turns into callLoadSuccess,
 * callLoadBiddingSuccess or callLoadFail. showAd then gives the same loader an Activity and
 * container and relays show, click, close and skip events to the framework. The loader is released
 * when a bid is lost or when destroyAd runs, and isReady just asks the loader.
 */
package pro.elrevio.ad.tobidadapter.ylh_template

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.windmill.sdk.WindMillError
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.custom.WMCustomSplashAdapter
import com.windmill.sdk.models.BidPrice
import pro.elrevio.ad.util.AdLogger
import pro.elrevio.ad.dialog.AdLoadCallback
import pro.elrevio.ad.dialog.SplashAdListener
import pro.elrevio.ad.dialog.SplashLoader
import pro.elrevio.ad.platform.splash.bidder.AdBidder
import pro.elrevio.ad.platform.splash.bidder.AdBidderImpl
import pro.elrevio.ad.tobidadapter.CallbackDispatcher

/**
 * 开屏广告自定义适配器 - 模板渲染样式（使用 SplashLoader）
 */
class TobidYlhTemplateSplashAdapter : WMCustomSplashAdapter() {

    private val bidder: AdBidder = AdBidderImpl()

    /**
     * One loader per adapter instance holds the loaded ad across loadAd, showAd, isReady and the
     * release calls.
     */
    private val splashLoader = SplashLoader(bidder)
    
    /**
     * Each load failure is reported through this dispatcher, with a lambda that forwards its
     * result to callLoadFail.
     */
    private val logger: CallbackDispatcher = CallbackDispatcher("TobidYlhTemplateSplashAdapter")

    override fun loadAd(context: Context, viewGroup: ViewGroup?, localExtra: Map<String, Any>, serverExtra: Map<String, Any>) {
        // Any exception thrown while this method runs, including one from splashLoader.load, is
        // reported as a load failure instead of escaping to the framework.
        try {
            // A non-String value gives null through as?, so it fails the same way as a missing
            // key.
            val posId = serverExtra["placementId"] as? String
            if (posId.isNullOrEmpty()) {
                logger.dispatch("广告位ID为空") { callLoadFail(it) }
                return
            }

            // Past this check, context is smart-cast to Activity for splashLoader.load.
            if (context !is Activity) {
                AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callLoadFail(Context不是Activity)")
                logger.dispatch("context is not Activity") { callLoadFail(it) }
                return
            }

            // 0 = server bidding, 1 = client bidding
            val biddingTypeStr = when (biddingType) {
                0 -> "Server Bidding"
                1 -> "Client Bidding"
                else -> "普通广告"
            }
            AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter.load() called, slotId=$posId, biddingType=$biddingTypeStr")

            splashLoader.load(context, posId, object : AdLoadCallback {
                override fun onLoadSuccess(price: Double) {
                    // A bid price is reported only for client bidding with a positive price; for
                    // example, price 12.5 with biddingType 1 sends BidPrice("12.5"), while price 0
                    // or server bidding skips it. Either way callLoadSuccess follows.
                    if (biddingType == 1 && price > 0) {
                        AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callLoadBiddingSuccess() + callLoadSuccess()")
                        // Double.toString gives text such as "12.5", or "100.0" for a whole price.
                        callLoadBiddingSuccess(BidPrice(price.toString()))
                    } else {
                        AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callLoadSuccess()")
                    }
                    callLoadSuccess()
                }

                override fun onLoadFail(code: Int, msg: String) {
                    AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callLoadFail(code=$code, msg=$msg)")
                    logger.dispatch(code, msg) { callLoadFail(it) }
                }
            })
        } catch (e: Exception) {
            val errorMsg = "TobidYlhTemplateSplashAdapter.loadAd(): ${e.message}"
            AdLogger.instance.error(errorMsg, e)
            logger.dispatch(errorMsg) { callLoadFail(it) }
        }
    }

    override fun showAd(activity: Activity, viewGroup: ViewGroup?, serverExtra: Map<String, Any>) {
        try {
            AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter.showAd() called")
            // viewGroup may be null and is passed on unchanged.
            splashLoader.show(activity, viewGroup, object :
                SplashAdListener {
                override fun onShow() {
                    AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callSplashAdShow()")
                    callSplashAdShow()
                }

                override fun onClick() {
                    AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callSplashAdClick()")
                    callSplashAdClick()
                }

                override fun onClosed() {
                    AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callSplashAdClosed()")
                    callSplashAdClosed()
                }

                override fun onSkipped() {
                    AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter -> callSplashAdSkipped()")
                    callSplashAdSkipped()
                }
            })
        } catch (e: Exception) {
            val errorMsg = "TobidYlhTemplateSplashAdapter.showAd(): ${e.message}"
            AdLogger.instance.error(errorMsg, e)
            // A failure to show is reported with the adapter-play error code, not as a load
            // failure.
            callSplashAdShowError(
                WMAdapterError(
                    WindMillError.ERROR_AD_ADAPTER_PLAY.errorCode,
                    errorMsg
                )
            )
        }
    }

    override fun notifyBiddingResult(isWin: Boolean, price: String?, referBidInfo: Map<String, Any>?) {
        AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter.notifyBiddingResult() called, isWin=$isWin, price=$price")
        // On a win, the loaded ad stays in the loader for showAd. The price is only logged.
        if (!isWin) {
            AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter.notifyBiddingResult() -> 竞价失败，释放资源")
            splashLoader.release()
        }
    }

    override fun isReady(): Boolean {
        val result = splashLoader.isReady()
        AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter.isReady() -> $result")
        return result
    }

    override fun destroyAd() {
        AdLogger.instance.debug("[TB] TobidYlhTemplateSplashAdapter.destroyAd() called")
        splashLoader.release()
    }
}
