// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.dialog;

import android.app.Activity;
import android.view.ViewGroup;

import pro.elrevio.ad.platform.splash.bidder.AdBidder;
import pro.elrevio.ad.util.ErrorMessages;

/**
 * Loads nothing: every load answers no fill through onLoadFail, so it never holds a splash.
 */
public class SplashLoader {
    private final AdBidder bidder;

    public SplashLoader(AdBidder bidder) {
        this.bidder = bidder;
    }

    public void load(Activity activity, String posId, AdLoadCallback callback) {
        callback.onLoadFail(ErrorMessages.NO_FILL, ErrorMessages.message(ErrorMessages.NO_FILL));
    }

    public boolean isReady() {
        return false;
    }

    /** With no splash to show, the listener is told it closed. */
    public void show(Activity activity, ViewGroup container, SplashAdListener listener) {
        listener.onClosed();
    }

    public void release() {
    }
}
