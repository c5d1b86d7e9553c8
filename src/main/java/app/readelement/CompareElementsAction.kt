package app.readelement

import garsafen.lorrovel.ui.CompareElementsActivity

// kind 0 scrolls the list back to the top, any other kind goes back.
class CompareElementsAction(val activity: CompareElementsActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Smooth scroll animates through the items rather than jumping to the top.
            0 -> activity.binding.recyclerView.smoothScrollToPosition(0)
            else -> activity.onBackPressed()
        }
    }
}
