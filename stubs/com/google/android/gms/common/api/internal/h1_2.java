// Stand-in under an obfuscated name: its callers build a master key for the encrypted
// preferences with it (constructor, s() = AES256-GCM key scheme, d() = build), so each member
// hands on to AndroidX Security's MasterKey.Builder. PhMenuView uses the same name for its press
// highlight (constructor with a redraw callback, a = colour now, c = fade running, c(release)).
package com.google.android.gms.common.api.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class h1_2 {
    private MasterKey.Builder builder;
    private Runnable redraw;
    public int a;
    public ValueAnimator c;

    public h1_2(Context context) {
        builder = new MasterKey.Builder(context);
    }

    public h1_2(Runnable redraw) {
        this.redraw = redraw;
    }

    public void c(boolean release) {
        ValueAnimator fade = ValueAnimator.ofArgb(a, release ? 0 : 0x1F000000);
        fade.addUpdateListener(x -> { a = (int) x.getAnimatedValue(); redraw.run(); });
        if (release) fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator x) { c = null; redraw.run(); }
        });
        if (c != null) c.cancel();
        c = fade;
        fade.start();
    }

    public h1_2 s() {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        return this;
    }

    public MasterKey d() throws GeneralSecurityException, IOException {
        return builder.build();
    }
}
