// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.core.dialog.render;

import android.view.View;

public interface AdRenderListener {
    void onRenderSuccess(View adView, View selfRenderView);

    void onRenderFail(int code, String msg);

    void onShow();

    void onClick();

    void onClose();
}
