package app.element.pdf

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import app.elementlist.ListItem
import app.ui.ReorderState
import garsafen.lorrovel.pdf.PDFGeneratorActivity

class CallbackAdapter(val target: Any, val variant: Int) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (variant) {
            0 -> {
                val activity = target as PDFGeneratorActivity
                val composer = first as Composer
                val changed = second as Int
                // Follows the Compose convention: the low two bits of changed say whether the
                // parameters are unchanged. If they are, and skipping is allowed, the content is
                // skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Содержимое экрана активности, вызываемое с текущим Composer
                    val content: @Composable () -> Unit = {
                        ElementCardRenderer.drawElementCard(LocalContext.current, activity.elementPosition, activity.showPro)
                    }
                    @Suppress("UNCHECKED_CAST")
                    (content as (Composer, Int) -> Unit).invoke(composer, 0)
                } else {
                    // When skipping, the composer must still move past this group to keep the slot
                    // table in step.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val state = target as ReorderState
                val from = first as Int
                val to = second as Int
                @Suppress("UNCHECKED_CAST")
                val items = state.items as ArrayList<ListItem>
                // Removes the item before inserting it, so "to" is counted in the list after the
                // removal.
                val item = items.removeAt(from)
                items.add(to, item)
                // Sends the same move to the listeners after the backing list already reflects it.
                state.notifyItemMoved(from, to)
            }
        }
    }
}
