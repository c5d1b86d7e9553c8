/*
 * Click callback for a blocking dialog in MainActivity. It logs a dialog-action event whose label
 * depends on mode, then opens the stored URL through an ACTION_VIEW intent. The four branches
 * start the same intent and differ only in the logged label: mode 0 uses the update label, and 1,
 * 2 and any other value each log a distinct label. It returns Unit so it can be passed wherever a
 * Kotlin no-argument function is expected.
 */
package app.fragments;

import android.content.Intent;
import android.net.Uri;

import app.analytics.AnalyticsLogger;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import garsafen.lorrovel.ui.main.MainActivity;

public final class ClickListener implements Function0<Unit> {

    public final int mode;

    public final String url;

    public final MainActivity activity;

    public ClickListener(String url, MainActivity activity, int mode) {
        this.mode = mode;
        this.url = url;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        String url = this.url;
        // In every branch the log call runs before startActivity, so the event is recorded even if
        // launching the intent throws.
        switch (mode) {
            case 0:
                AnalyticsLogger.INSTANCE.logBlockDialogAction("need_update");
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                break;
            case 1:
                AnalyticsLogger.INSTANCE.logBlockDialogAction("pirate");
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                break;
            case 2:
                AnalyticsLogger.INSTANCE.logBlockDialogAction("pirate_root");
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                break;
            // Any mode outside 0 to 2, including negative values, lands here.
            default:
                AnalyticsLogger.INSTANCE.logBlockDialogAction("pirate_sha");
                mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                break;
        }
        return unit;
    }
}
