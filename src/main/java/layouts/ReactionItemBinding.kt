package layouts

import android.view.View

/**
 * View binding of layout/item_change_lang.xml (a language row).
 */
class ReactionItemBinding(
    @JvmField val root: View,
    @JvmField val iconLang: View,
    @JvmField val itemBg: View,
    @JvmField val langCodeTv: View,
    @JvmField val langEnglishNameTv: View,
    @JvmField val langNameTv: View,
    @JvmField val selectedLabel: View,
    kind: Int
)
