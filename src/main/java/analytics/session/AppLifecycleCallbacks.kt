/*
 * Calls App.trackSessionStart with the held app whenever an activity is being created, and does
 * nothing for every other activity lifecycle callback.
 */
package analytics.session

import android.app.Activity
import android.app.Application
import android.os.Bundle

import garsafen.lorrovel.App

class AppLifecycleCallbacks(@JvmField val app: App) : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    App.trackSessionStart(app)
  }

  /**
   * The platform can call this just before onActivityCreated for the same activity, so one
   * activity creation can reach trackSessionStart through both callbacks.
   */
  override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {
    App.trackSessionStart(app)
  }

  override fun onActivityStarted(activity: Activity) {}
  override fun onActivityResumed(activity: Activity) {}
  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}
}
