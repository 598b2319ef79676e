// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose content is clipped to rounded corners.
 */
public class AdSdkRoundedRelativeLayout extends RelativeLayout {
    public AdSdkRoundedRelativeLayout(Context context) {
        super(context);
    }

    public AdSdkRoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadiusDp(float radiusDp) {
        final float radius = radiusDp * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
