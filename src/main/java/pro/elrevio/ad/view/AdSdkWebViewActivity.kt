/*
 * Shows a web page full screen. start() puts a non-null URL into the "url" extra of an intent for
 * this activity, and onCreate reads it back, turns on JavaScript in the layout's WebView and loads
 * the page.
 */
package pro.elrevio.ad.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import pro.elrevio.ad.R
import pro.elrevio.ad.util.AdLogger

class AdSdkWebViewActivity : Activity() {

    companion object {
        /**
         * Opens [url] in this activity; does nothing when [url] is null.
         */
        fun start(context: Context, url: String?) {
            if (url != null) {
                val intent = Intent(context, AdSdkWebViewActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.adsdk_activity_web_view)
        val url = intent.getStringExtra("url")
        AdLogger.instance.debug("AdSdkWebViewActivity.onCreate():url:$url")
        // An empty URL still passes start() but is skipped here, so the page stays blank.
        if (!url.isNullOrEmpty()) {
            // The !! throws if the layout has no web_view.
            findViewById<WebView>(R.id.web_view)!!.apply {
                settings.javaScriptEnabled = true
                loadUrl(url)
            }
        }
    }
}
