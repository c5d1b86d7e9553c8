package app.cache;

import android.content.Context;

import java.util.HashMap;

/**
 * Holds a {@link Context} together with a string key.
 */
public final class CacheKey {
    // Map shared by the whole class.
    public static final HashMap cache = new HashMap();

    /**
     * Both fields are set once in the constructor and never change; neither is checked for null.
     */
    public final Context context;

    public final String key;

    public CacheKey(Context p_context, String p_key) {
        super();
        context = p_context;
        key = p_key;
    }

}
