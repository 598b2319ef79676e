// Stand-in for a helper of the ad module (missing from the first commit): only what the app's ad
// code calls.
package adview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashContainerHelper {
    /** A container of the given size in pixels; 0 or less leaves that side matching the parent. */
    public static ViewGroup createContainer(Context context, float width, float height) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                width > 0 ? (int) width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) height : ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
