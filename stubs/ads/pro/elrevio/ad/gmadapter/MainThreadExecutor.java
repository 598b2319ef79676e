// Stand-in for the ad module pro.elrevio.ad (missing from the first commit): only what the app's ad
// code calls.
package pro.elrevio.ad.gmadapter;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainThreadExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    /** Runs at once on the main thread, else posts to it. */
    public static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    public static void runOnBackground(Runnable task) {
        background.execute(task);
    }
}
