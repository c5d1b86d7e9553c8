/*
 * Keeps a flag that turns true when the app bar reaches full collapse and false once it reopens.
 */
package garsafen.lorrovel;

import com.google.android.material.appbar.AppBarLayout;

// Tracks whether the app bar is fully collapsed
final class ScrollCollapseListener implements AppBarLayout.OnOffsetChangedListener {

    private int totalScrollRange = -1;
    private boolean isCollapsed;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Range cached on first callback (-1 sentinel); offset runs 0 to -range, so 300 + (-300) =
        // 0 means collapsed.
        if (this.totalScrollRange == -1) {
            this.totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        if (this.totalScrollRange + i == 0) {
            this.isCollapsed = true;
        } else if (this.isCollapsed) {
            this.isCollapsed = false;
        }
    }
}
