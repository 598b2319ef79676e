// Stand-in for a helper of the ad module (missing from the first commit): only what the app's ad
// code calls.
package gx;

import android.content.Context;
import android.view.ViewGroup;

public class ExpressViewFactory {
    public static ViewGroup createExpressView(Context context, float width, float height) {
        return ExpressViewHelper.createViewGroup(context, width, height);
    }
}
