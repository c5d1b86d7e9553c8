/*
 * Lifecycle observer that, when the activity is destroyed, unregisters itself and removes the
 * global layout listener held weakly in refs from the content view's root tree observer. It then
 * clears both weak references.
 */
package layoutlistener

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import garsafen.lorrovel.ui.BaseActivity
import app.util2.CustomView
import java.lang.ref.WeakReference

/**
 *  Uklanja OnGlobalLayoutListener kada se activity uništi
 */
class GlobalLayoutListenerRemover(val activity: BaseActivity, val refs: CustomView) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity.lifecycle.removeObserver(this)

        val activityRef = refs.activityReference
        val listenerRef = refs.listenerReference
        val activity = (activityRef as WeakReference<Activity?>).get()
        val listener = (listenerRef as WeakReference<ViewTreeObserver.OnGlobalLayoutListener>).get()
        // If either referent has already been collected, removal is skipped, but both references
        // are still cleared below.
        if (activity != null && listener != null) {
            val view = activity.findViewById<ViewGroup>(android.R.id.content)
            view.rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        (activityRef as WeakReference<Activity?>).clear()
        (listenerRef as WeakReference<ViewTreeObserver.OnGlobalLayoutListener>).clear()
    }
}
