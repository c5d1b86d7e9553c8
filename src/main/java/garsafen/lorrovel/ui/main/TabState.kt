package garsafen.lorrovel.ui.main

import androidx.lifecycle.ViewModel

/**
 * The launcher's current tab (a tab id of the bottom bar), kept across re-creation.
 */
class TabState : ViewModel() {
    /**
     * 0 is the first-start tab, which openTab shows as ToolbarFragment.
     */
    var currentTab = 0
}
