package app.terms;

import android.content.SharedPreferences;

import analytics.session.AnalyticsHolder;

import app.lazy.o_2;

import hf.v_2;

import java.util.Set;

import garsafen.lorrovel.R;
import garsafen.lorrovel.pro.terms.ReadTermActivity;

import util.ArrayToList;

/**
 * Case 0 goes back; any other value toggles the screen's term in the stored favorites.
 */
public final class ReadTermActions implements wf.a_2 {
    public final int switching_field;
    public final ReadTermActivity activity;

    public ReadTermActions(ReadTermActivity activity, int i) {
        this.switching_field = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.switching_field;
        o_2 unit = o_2.a;
        ReadTermActivity screen = this.activity;
        switch (kind) {
            case 0:
                {
                    screen.onBackPressed();
                    return unit;
                }
            default:
                {
                    SharedPreferences prefs = AnalyticsHolder.getPrefs().dataStore;
                    Set empty = v_2.a;
                    // Missing or null sets fall back to an empty set; the copy lets it be edited
                    // before being written back.
                    Set<String> stringSet = prefs.getStringSet("favorite", empty);
                    Set favorites = hf.m_2.I0(stringSet != null ? stringSet : empty);
                    if (screen.isFavorite) {
                        favorites.remove(screen.term);
                    } else {
                        favorites.add(screen.term);
                        // The toast appears only on adding, not on removing.
                        ArrayToList.showToast(screen, R.string.success_favorite, false);
                    }
                    // isFavorite is flipped before updateFavorite sees it, so the view gets the
                    // new state.
                    screen.updateFavorite(screen.isFavorite ^= true);
                    SharedPreferences.Editor editor = AnalyticsHolder.getPrefs().dataStore.edit();
                    editor.putStringSet("favorite", favorites);
                    editor.apply();
                    return unit;
                }
        }
    }
}
