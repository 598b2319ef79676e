// Stand-in for a helper of the ad module (missing from the first commit): only what the app's ad
// code calls.
package gx;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpressViewHelper {
    /**
     * A container of the given size in pixels; 0 or less leaves the width matching the parent and
     * the height wrapping the content.
     */
    public static ViewGroup createViewGroup(Context context, float width, float height) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                width > 0 ? (int) width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
