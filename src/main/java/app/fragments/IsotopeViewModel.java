/*
 * ViewModel that keeps a screen's selection, scroll position, filter, sort, view mode and text
 * fields across configuration changes. The string fields start empty, not null.
 */
package app.fragments;

import androidx.lifecycle.ViewModel;

public final class IsotopeViewModel extends ViewModel {

    public int selectedIndex;

    public int scrollIndex;

    public int scrollOffset;

    public int filterIndex;

    public int sortIndex;

    public int viewMode;

    public String title = "";

    public String subtitle = "";

    public String query = "";
}
