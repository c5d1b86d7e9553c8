// Stand-in under an obfuscated name: the view binding of the toolbar-over-Compose screens
// (views b to f); l() inflates that layout.
package androidx.lifecycle;

import android.view.LayoutInflater;
import android.view.View;

import garsafen.lorrovel.R;

// Obfuscated view binding of five views and a layout kind; l() inflates the toolbar-over-Compose layout.
public final class a1_2 {
    public final View b, c, d, e, f;
    public final int kind;

    public a1_2(View b, View c, View d, View e, View f, int kind) {
        this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.kind = kind;
    }

    public static a1_2 l(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_toolbar_compose, null, false);
        return new a1_2(root, root.findViewById(R.id.backBtn), root.findViewById(R.id.composeView),
                root.findViewById(R.id.toolbarLine), root.findViewById(R.id.titleTv), 0);
    }
}
