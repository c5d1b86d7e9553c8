/*
 * Rebuilds an Android menu from the MenuData that the primary provider returns. Plain actions fill
 * numbered groups split by separators, while text classification entries go into the textAssist
 * group on API 28 and later. One order counter runs across all entries, so menu positions follow
 * the list order.
 */
package app.dispatch3

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import textmenu.ClassificationItem
import textmenu.MenuAction
import textmenu.MenuData
import textmenu.MenuSeparator

class TextActionMenuBuilder(
    val actionsProvider: GameActions,
    val primaryProvider: DeferredValue,
    val secondaryProvider: DeferredValue,
    val view: View
) {

    fun populateMenu(menu: Menu): Boolean {
        // A null result returns false before the menu is cleared, so the existing items stay in
        // place.
        val primaryActions = primaryProvider() as MenuData? ?: return false
        menu.clear()
        // groupId starts at 1 and only separators raise it: for items [action, separator, action]
        // the actions get group 1 order 1 and group 2 order 2.
        var groupId = 1
        var currentOrder = 1
        // Below API 28 classification items are skipped and take no order number.
        for (action in primaryActions.items) {
            if (action is MenuAction) {
                val order = currentOrder++
                val item = menu.add(groupId, order, order, action.label)
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                item.setOnMenuItemClickListener(MenuClickHandler(0, action, this))
            } else when (action) {
                is MenuSeparator -> {
                    groupId++
                }
                is ClassificationItem -> if (Build.VERSION.SDK_INT >= 28) {
                    val order = currentOrder++
                    val context = view.context
                    val classification = action.classification
                    val actionIndex = action.actionIndex
                    // A negative index makes the classification itself the item, with its own
                    // label and icon.
                    if (actionIndex < 0) {
                        val item = menu.add(android.R.id.textAssist, android.R.id.textAssist, order, classification.label)
                        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        item.setIcon(classification.icon)
                        item.setOnMenuItemClickListener(MenuClickHandler(1, context, classification))
                    } else {
                        // Only the first remote action gets the textAssist id and always shows;
                        // later ones go to the overflow.
                        val shouldUseTitle = actionIndex == 0
                        val remoteAction = classification.actions[actionIndex]
                        val item = menu.add(
                            android.R.id.textAssist,
                            if (shouldUseTitle) android.R.id.textAssist else Menu.NONE,
                            order, remoteAction.title
                        )
                        item.setShowAsAction(
                            if (shouldUseTitle) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER
                        )
                        if (shouldUseTitle || remoteAction.shouldShowIcon()) {
                            item.setIcon(remoteAction.icon.loadDrawable(context))
                        }
                        item.setOnMenuItemClickListener(RemoteActionClickHandler(remoteAction))
                    }
                }
            }
        }
        return true
    }

}
