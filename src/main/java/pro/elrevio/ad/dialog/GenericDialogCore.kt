/*
 * Wraps a DialogAdLoader so that an ad is loaded with a time limit and then shown inside a
 * centred, non-cancelable Dialog. Loading runs on the main thread: scheduleTimeout stores the
 * caller's callback in loadCallback, and whichever of loader success, loader failure, the timeout
 * or an exception comes first takes it and clears it. Showing checks readiness and the activity,
 * computes a pixel width, and asks the loader to render; on render success createDialog builds the
 * dialog around the ad view and showDialogSafely displays it. Every failure path on the show side
 * ends in AdShowCallback.onClose. destroy releases the loader and clears the dialog, callback and
 * timeout state.
 */
package pro.elrevio.ad.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import pro.elrevio.ad.R
import pro.elrevio.ad.core.dialog.render.AdRenderListener
import pro.elrevio.ad.core.dialog.render.DialogAdLoader
import pro.elrevio.ad.gmadapter.MainThreadExecutor
import pro.elrevio.ad.util.ActivityChecker
import pro.elrevio.ad.util.AdConfig
import pro.elrevio.ad.util.AdLogger
import pro.elrevio.ad.util.DisplayUtil
import pro.elrevio.ad.util.DpConverter
import pro.elrevio.ad.util.ErrorMessages
import pro.elrevio.ad.view.AdSdkRoundedRelativeLayout

/**
 * Holds at most one dialog and one pending load callback, so each instance serves one ad at a
 * time.
 */
internal class GenericDialogCore(private val loader: DialogAdLoader) {

    /**
     * Set only after rendering succeeds, and read by destroy to dismiss it.
     */
    private var dialog: Dialog? = null
    private val handler: Handler = MainThreadExecutor.handler

    /** Pending load callback; cleared once it has been answered. */
    private var loadCallback: AdLoadCallback? = null
    /**
     * Kept so that a new load, a loader answer or destroy can remove the delayed timeout before it
     * fires.
     */
    private var timeoutTask: Runnable? = null

    companion object {
        /**
         * Five seconds after loadAd starts, a still-pending load is failed unless the loader
         * already reports ready.
         */
        private const val LOAD_TIMEOUT_MS = 5_000L
        /**
         * Width cap used only on screens wider than 500dp; the border is subtracted from the
         * screen width on every path.
         */
        private const val DIALOG_MAX_WIDTH_DP = 340
        private const val DIALOG_BORDER_DP = 20
        private const val DIALOG_CORNER_DP = 11
    }

    private fun describe() = "GenericDialogCore[${loader.tag()}]"

    /**
     * Removes any earlier timeout before posting a new one, so only the latest load can time out.
     */
    private fun scheduleTimeout(callback: AdLoadCallback, alreadyLoaded: () -> Boolean) {
        loadCallback = callback
        timeoutTask?.let { handler.removeCallbacks(it) }
        val task = Runnable {
            // Null means the load was already answered or destroyed, so the timeout does nothing.
            val cb = loadCallback ?: return@Runnable
            // If the loader is ready but has not called back, the callback is left pending rather
            // than failed.
            if (!alreadyLoaded()) {
                loadCallback = null
                cb.onLoadFail(2000, ErrorMessages.message(2000))
            }
        }
        timeoutTask = task
        handler.postDelayed(task, LOAD_TIMEOUT_MS)
    }

    /**
     * The finally block drops the reference even if removal throws, so a stale task is never
     * removed twice.
     */
    private fun cancelTimeout() {
        try {
            timeoutTask?.let { handler.removeCallbacks(it) }
        } catch (e: Exception) {
            AdLogger.e("${describe()}.cleanupHandler()", e)
        } finally {
            timeoutTask = null
        }
    }

    fun isReady(): Boolean = loader.isReady()

    // ---- Load ----

    fun loadAd(activity: Activity, publicTag: String, callback: AdLoadCallback) {
        MainThreadExecutor.runOnMain {
            try {
                // The timeout is armed before the loader starts, so even a loader that never calls
                // back is answered within the limit.
                scheduleTimeout(callback) { loader.isReady() }

                loader.loadAd(activity, publicTag, object : AdLoadCallback {
                    override fun onLoadSuccess(price: Double) {
                        // The field is read rather than the captured callback, so a later timeout
                        // or exception finds nothing and cannot answer a second time.
                        val cb = loadCallback ?: return
                        loadCallback = null
                        timeoutTask?.let { handler.removeCallbacks(it) }
                        cb.onLoadSuccess(price)
                    }
                    override fun onLoadFail(code: Int, msg: String) {
                        val cb = loadCallback ?: return
                        loadCallback = null
                        timeoutTask?.let { handler.removeCallbacks(it) }
                        cb.onLoadFail(code, msg)
                    }
                })
            } catch (t: Exception) {
                val msg = "${describe()}.loadAd(): ${t.javaClass.simpleName} - ${t.message}"
                AdLogger.e(msg, t)
                // If the timeout or the loader already answered, the exception is only logged.
                val cb = loadCallback ?: return@runOnMain
                loadCallback = null
                timeoutTask?.let { handler.removeCallbacks(it) }
                cb.onLoadFail(0, msg)
            }
        }
    }

    // ---- Show ----

    fun showAd(activity: Activity, listener: AdShowCallback) {
        MainThreadExecutor.runOnBackground {
            try {
                // A loader that is not ready reports close straight away, without a render
                // attempt.
                if (!loader.isReady()) { listener.onClose(); return@runOnBackground }

                val valid = ActivityChecker.isValid(activity)
                if (!valid) {
                    AdLogger.w("${describe()}.showAd(): Activity状态无效 (检查1)")
                    listener.onClose(); return@runOnBackground
                }

                // Computed once here and passed both to the loader and to the dialog window, so
                // the two use the same width.
                val dialogWidth = computeDialogWidth(activity)

                val renderListener = object : AdRenderListener {
                    override fun onRenderSuccess(adView: View, selfRenderView: View) {
                        try {
                            // The activity is checked again because rendering is asynchronous and
                            // the activity may have finished in between.
                            val valid2 = ActivityChecker.isValid(activity)
                            if (!valid2) {
                                AdLogger.w("${describe()}.onRenderSuccess(): Activity状态无效 (检查2)")
                                listener.onClose(); return
                            }
                            val d = createDialog(activity, adView, dialogWidth, listener)
                            dialog = d

                            // A third check after building the dialog, right before show, which
                            // would fail on a finished activity.
                            val valid3 = ActivityChecker.isValid(activity)
                            if (!valid3) {
                                AdLogger.w("${describe()}.onRenderSuccess(): Activity状态无效 (检查3)")
                                listener.onClose(); return
                            }
                            // A show that throws is turned into onClose, so the caller still gets
                            // an end event.
                            showDialogSafely(d) { reason ->
                                AdLogger.w("${describe()}: $reason")
                                listener.onClose()
                            }
                        } catch (t: Exception) {
                            AdLogger.e("${describe()}.onRenderSuccess(): ${t.message}", t)
                            listener.onClose()
                        }
                    }

                    override fun onShow() { listener.onShow() }
                    override fun onClick() { listener.onClick() }
                    override fun onClose() { listener.onClose() }
                    // Render failure is reported to the caller as a close, not as a separate
                    // error.
                    override fun onRenderFail(code: Int, msg: String) {
                        AdLogger.w("${describe()}.onRenderFail(): code=$code msg=$msg")
                        listener.onClose()
                    }
                }

                // A false return means the loader did not start rendering, so no callback will
                // arrive and close is reported here.
                if (!loader.showInto(activity, dialogWidth, renderListener)) {
                    listener.onClose()
                }
            } catch (t: Exception) {
                val msg = "${describe()}.showAd(): ${t.javaClass.simpleName} - ${t.message}"
                AdLogger.e(msg, t)
                listener.onClose()
            }
        }
    }

    // ---- Destroy ----

    fun destroy() {
        // Called at once, while the dialog and state cleanup is posted to the main thread.
        loader.destroy()
        MainThreadExecutor.runOnMain {
            try {
                dialog?.dismiss()
            } catch (t: Exception) {
                AdLogger.e("${describe()}.destroy(): Failed to dismiss dialog - ${t.message}", t)
            } finally {
                // Cleared even when dismiss throws, so a late loader answer finds no callback.
                dialog = null
                loadCallback = null
                cancelTimeout()
            }
        }
    }

    // ---- Private helpers ----

    private fun computeDialogWidth(context: Context): Int {
        // For example, 600dp gives min(340, 580) = 340dp; 400dp gives 380dp; 250dp gives 230
        // raised to 280, then capped back to 230 by the last clamp.
        val screenWidthDp = DisplayUtil.getScreenWidthDp(context)
        val targetDp = if (screenWidthDp > 500) {
            DIALOG_MAX_WIDTH_DP.toFloat().coerceAtMost((screenWidthDp - DIALOG_BORDER_DP).toFloat())
        } else {
            (screenWidthDp - DIALOG_BORDER_DP).toFloat().coerceAtLeast(280f)
        }
        // The final clamp means the 280dp floor only holds on screens at least 300dp wide.
        return DpConverter.toPx(context, targetDp.coerceAtMost((screenWidthDp - DIALOG_BORDER_DP).toFloat()))
    }

    private fun initDialogWindow(dialog: Dialog, contentView: View, dialogWidth: Int): Boolean {
        try {
            dialog.setCancelable(false)
            // Requested before setContentView, because Android rejects window features after
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            if (window == null) {
                AdLogger.w("Dialog window is null - cannot initialize dialog")
                return false
            }
            window.setGravity(Gravity.CENTER)
            window.setContentView(contentView)
            // A transparent window background lets the rounded layout set the visible shape.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Zeroing decor padding keeps the content at exactly the width passed to setLayout.
            window.decorView.setPadding(0, 0, 0, 0)
            return true
        } catch (t: Exception) {
            AdLogger.e("Failed to initialize dialog window: ${t.message}", t)
            return false
        }
    }

    private fun createDialog(
        activity: Activity,
        adView: View,
        dialogWidth: Int,
        listener: AdShowCallback
    ): Dialog {
        val d = Dialog(activity, R.style.adsdk_dialog)
        // The layout is chosen by the loader, and both are expected to contain rl_round,
        // adContainer and v_jump.
        val layoutId = if (loader.isSelfRenderLayout()) R.layout.adsdk_dialog2_g_self
                       else R.layout.adsdk_dialog2
        val v = View.inflate(activity, layoutId, null)

        val rlRound = v.findViewById<AdSdkRoundedRelativeLayout>(R.id.rl_round)
        rlRound?.setCornerRadiusDp(DIALOG_CORNER_DP.toFloat())

        // On failure close is reported and the dialog is returned without ad content.
        if (!initDialogWindow(d, v, dialogWidth)) {
            AdLogger.w("${describe()}.createDialog(): initDialogWindow failed")
            listener.onClose()
            return d
        }

        // The non-null assertions throw if a layout lacks these ids; the exception reaches the
        // catch in onRenderSuccess, which reports close.
        val adContainer = v.findViewById<ViewGroup>(R.id.adContainer)!!
        val closeView = v.findViewById<View>(R.id.v_jump)!!
        // Close is reported in finally, so the caller hears of it even when dismiss fails.
        closeView.setOnClickListener {
            try {
                dismissDialog(d)
            } catch (t: Exception) {
                AdLogger.e("${describe()}: Failed to dismiss dialog", t)
            } finally {
                listener.onClose()
            }
        }

        // The custom layout is applied before the ad view is added to adContainer.
        if (loader.isCustomLayout()) {
            loader.applyCustomLayout(v)
        }

        // Sizes the close view, not the ad view, to AdConfig.JUMP_SIZE in dp, square.
        sizeAdView(activity, closeView)
        adContainer.addView(adView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))

        // Forward show/click/close events to the caller's listener
        loader.attach(activity, v as ViewGroup, adContainer, object : AdRenderListener {
            override fun onShow() { listener.onShow() }
            override fun onClick() { listener.onClick() }
            override fun onClose() { listener.onClose() }
            // Render results were already handled by the listener in showAd, so this listener
            // forwards only show, click and close.
            override fun onRenderFail(code: Int, msg: String) {}
            override fun onRenderSuccess(adView: View, selfRenderView: View) {}
        })

        return d
    }

    private fun sizeAdView(context: Context, adCloseView: View) {
        val adSize = AdConfig.JUMP_SIZE
        val adWidth = DpConverter.toPx(context, adSize)
        val adLp = adCloseView.layoutParams
        adLp.width = adWidth
        adLp.height = adWidth
    }

    private fun dismissDialog(dialog: Dialog?) {
        try {
            // Dismissing a dialog that is not showing is skipped.
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (t: Exception) {
            AdLogger.e("Failed to dismiss dialog: ${t.javaClass.simpleName} - ${t.message}", t)
        }
    }

    /**
     * Show errors go to onFail instead of propagating, so the caller decides how to report them.
     */
    private fun showDialogSafely(dialog: Dialog, onFail: (String) -> Unit) {
        try {
            dialog.show()
        } catch (t: Exception) {
            val msg = "Failed to show dialog: ${t.javaClass.simpleName} - ${t.message}"
            AdLogger.e(msg, t)
            onFail(msg)
        }
    }
}
