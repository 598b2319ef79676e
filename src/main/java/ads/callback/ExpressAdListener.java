/*
 * Callbacks for an express ad; onRenderSuccess hands over the rendered View together with its
 * width and height.
 */
package ads.callback;

import android.view.View;

public interface ExpressAdListener {
    void onExposure();

    void onClick();

    void onError(int i, String message);

    void onAdClose();

    void onAdRequest();

    void onRequest();

    void onRenderSuccess(View expressAdView, int width, int height);

    void onADIsVideo(boolean isValid);

    void onNoAd(String msg);
}
