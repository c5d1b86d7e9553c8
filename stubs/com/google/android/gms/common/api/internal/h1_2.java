// Stand-in under an obfuscated name: its callers build a master key for the encrypted
// preferences with it (constructor, s() = AES256-GCM key scheme, d() = build), so each member
// hands on to AndroidX Security's MasterKey.Builder.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class h1_2 {
    private final MasterKey.Builder builder;

    public h1_2(Context context) {
        builder = new MasterKey.Builder(context);
    }

    public h1_2 s() {
        builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        return this;
    }

    public MasterKey d() throws GeneralSecurityException, IOException {
        return builder.build();
    }
}
