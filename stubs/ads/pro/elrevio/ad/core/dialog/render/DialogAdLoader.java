// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.core.dialog.render;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import pro.elrevio.ad.dialog.AdLoadCallback;

public interface DialogAdLoader {
    /** Name used in log lines. */
    String tag();

    void loadAd(Activity activity, String publicTag, AdLoadCallback callback);

    boolean isReady();

    /** Starts rendering the loaded ad at the given width; false when it cannot. */
    boolean showInto(Activity activity, int width, AdRenderListener listener);

    boolean isSelfRenderLayout();

    boolean isCustomLayout();

    void applyCustomLayout(View dialogView);

    /** Binds the shown ad's events to the dialog's views. */
    void attach(Activity activity, ViewGroup dialogView, ViewGroup adContainer, AdRenderListener listener);

    void destroy();
}
