/*
 * Deferred getter over MainActivity: each call to invoke returns one of three activity values,
 * chosen by mode.
 */
package app.fragments;

import kotlin.jvm.functions.Function0;

import garsafen.lorrovel.ui.main.MainActivity;

public final class MainActivityAccessor implements Function0 {

    public final int mode;

    public final MainActivity activity;

    public MainActivityAccessor(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Modes 0 and 3 return d(), 1 and 4 return g(), and 2, 5 or any other value return e().
        // The value is fetched again on every call.
        switch (this.mode) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            case 2:
                return this.activity.e();
            case 3:
                return this.activity.d();
            case 4:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
