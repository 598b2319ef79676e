// Stand-in for the ad module com.mirerex.ad (missing from the first commit): only what the app's ad
// code calls.
package com.mirerex.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Title/description/logo block of a self-render ad. The stand-in ad views never include one.
 */
public class FeedInfoView extends FrameLayout {
    private final List<View> clickableViews = new ArrayList<>();

    public FeedInfoView(Context context) {
        super(context);
    }

    public List<View> getClickableViews() {
        return clickableViews;
    }

    public void setPlatformLogo(boolean hideLogo, String logoUrl, String platform, Context context) {
    }
}
