// Stand-in under an obfuscated name for a library hook that App.attachBaseContext calls as
// c(application, false); its one caller shows no more of it, so it does nothing here.
package kb;

import android.content.Context;

public final class a_2 {
    public static void c(Context context, boolean flag) {
    }
}
