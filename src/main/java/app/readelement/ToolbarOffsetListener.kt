/*
 * Turns the app bar's scroll offset into a collapse progress for a header motion layout. Kind 0
 * drives CompareElementsActivity; any other kind drives ReadElementActivity and also flips its
 * toolbar collapsed state.
 */
package app.readelement

import com.google.android.material.appbar.AppBarLayout
import garsafen.lorrovel.ui.BaseActivity
import garsafen.lorrovel.ui.CompareElementsActivity
import garsafen.lorrovel.ui.ReadElementActivity

// Maps the app bar collapse fraction onto the header motion layout; kind 0 serves CompareElementsActivity.
class ToolbarOffsetListener(val activity: BaseActivity, val kind: Int) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            0 -> {
                val compareActivity = activity as CompareElementsActivity
                val offset = (-verticalOffset).toFloat()
                // verticalOffset is 0 when expanded and negative when scrolled, so an offset of
                // -150 over a range of 300 gives 0.5.
                val progress = offset / compareActivity.binding.appBar.totalScrollRange

                compareActivity.binding.header.motionLayout.progress = progress
            }
            else -> {
                val readActivity = activity as ReadElementActivity
                val offset = (-verticalOffset).toFloat()
                val progress = offset / readActivity.binding.appBar.totalScrollRange

                readActivity.binding.header.nestedLayout.progress = progress
                // Only the exact ends change the collapsed state; values in between keep the last
                // one.
                if (progress == 0f)
                    readActivity.setToolbarCollapsed(false)
                else if (progress == 1f)
                    readActivity.setToolbarCollapsed(true)
            }
        }
    }
}
