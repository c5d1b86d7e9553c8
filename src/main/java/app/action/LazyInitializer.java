package app.action;

import app.data.AppPrefs;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsafen.lorrovel.App;

import kotlin.jvm.functions.Function0;

/**
 * Builds one of the app-wide singletons of AnalyticsHolder: 20 analytics, 21 the app preferences,
 * 22 the application context.
 */
public final class LazyInitializer implements Function0 {
    public final int id;

    public LazyInitializer(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        // Any id other than 20 or 21 gets the application context, so the default case also serves
        // 22.
        switch (id) {
            case 20:
                return FirebaseAnalytics.getInstance(App.Companion.getAppContext());
            case 21:
                // A new AppPrefs is built on every call.
                return new AppPrefs(App.Companion.getAppContext());
            default:
                return App.Companion.getAppContext();
        }
    }
}
