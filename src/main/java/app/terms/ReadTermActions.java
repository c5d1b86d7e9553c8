/*
 * Two actions for the term-reading screen. Case 0 forwards to onBackPressed. Any other value
 * toggles the current term in the string set stored under "favorite", shows a toast only when
 * adding, updates the screen and saves the set.
 */
package app.terms;

import android.content.SharedPreferences;
import android.widget.Toast;

import analytics.session.AnalyticsHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import garsafen.lorrovel.R;
import garsafen.lorrovel.pro.terms.ReadTermActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReadTermActions implements Function0<Object> {
    public final int switching_field;
    public final ReadTermActivity activity;

    public ReadTermActions(ReadTermActivity activity, int i) {
        this.switching_field = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.switching_field;
        Unit unit = Unit.INSTANCE;
        ReadTermActivity screen = this.activity;
        switch (kind) {
            case 0:
                {
                    screen.onBackPressed();
                    return unit;
                }
            default:
                {
                    SharedPreferences prefs = AnalyticsHolder.getPrefs().getFavoritesPrefs();
                    Set<String> empty = Collections.emptySet();
                    Set<String> stringSet = prefs.getStringSet("favorite", empty);
                    // The stored set is copied because the set returned by getStringSet must not
                    // be changed in place. A null result falls back to the empty set.
                    Set<String> favorites = new HashSet<>(stringSet != null ? stringSet : empty);
                    if (screen.isFavorite) {
                        // Removing gives no toast, and removing a term that is absent leaves the
                        // set unchanged.
                        favorites.remove(screen.term);
                    } else {
                        favorites.add(screen.term);
                        Toast.makeText(screen, R.string.success_favorite, Toast.LENGTH_SHORT).show();
                    }
                    // isFavorite is flipped in place and the new value is passed on, so true
                    // before gives updateFavorite(false).
                    screen.updateFavorite(screen.isFavorite ^= true);
                    SharedPreferences.Editor editor = AnalyticsHolder.getPrefs().getFavoritesPrefs().edit();
                    editor.putStringSet("favorite", favorites);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                    return unit;
                }
        }
    }
}
