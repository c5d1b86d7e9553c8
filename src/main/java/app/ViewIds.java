package app;

import garsafen.lorrovel.R;

/** Ids of the views the table screens look up. */
public final class ViewIds {
    /**
     * Each field aliases the R id of the same name and follows it when the layouts change.
     */
    public static final int electroToolbar = R.id.electroToolbar;
    public static final int electroRecyclerView = R.id.electroRecyclerView;
}
