package analytics.session;

import app.action.LazyInitializer;
import app.data.AppPrefs;
import android.content.Context;

import kotlin.Lazy;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.LazyKt;

/**
 * Holder of lazily created app-wide singletons.
 */
public abstract class AnalyticsHolder {
    /**
     * Each value is created on the first getValue() call and then reused; the initializer argument
     * picks what gets built.
     */
    public static final Lazy<FirebaseAnalytics> analytics = LazyKt.lazy(new LazyInitializer(20));

    public static final Lazy<AppPrefs> prefs = LazyKt.lazy(new LazyInitializer(21));

    /**
     * No getter is shown for this one, so callers read the Lazy directly.
     */
    public static final Lazy<Context> dataStore = LazyKt.lazy(new LazyInitializer(22));

    // Returns the lazily created FirebaseAnalytics instance.
    public static final FirebaseAnalytics getAnalytics() {
        return (FirebaseAnalytics) analytics.getValue();
    }

    // Returns the lazily created app preferences.
    public static final AppPrefs getPrefs() {
        return (AppPrefs) prefs.getValue();
    }

}
