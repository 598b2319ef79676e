/*
 * Hilt application entry point that starts WorkManager by hand and keeps a static pointer to the
 * most recently resumed Activity, which other code reads through the companion's activity field.
 */
package cn.eldalio.worktime.hilt

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class HiltApplication : Hilt_HiltApplication() {

    override fun onCreate() {
        super.onCreate()
        // the manifest's startup provider runs this on a device; Robolectric creates no providers at start (AppInitializer runs it once)
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        // 记录前台的 Activity
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                HiltApplication.activity = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Compared by identity so that destroying an older Activity after a newer one
                // resumed leaves the newer one in place; pausing or stopping never clears it, so
                // the field may hold a background Activity.
                if (HiltApplication.activity === activity) HiltApplication.activity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    companion object {
        var activity: Activity? = null
    }
}
