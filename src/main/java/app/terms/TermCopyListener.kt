/*
 * On long press, copies a markdown-style heading of the term title, followed by the play_more
 * string and a store link, to the clipboard as plain text, then shows a short buffer_copy toast.
 */
package app.terms

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.terms.ReadTermActivity

class TermCopyListener(
    val activity: ReadTermActivity
) : View.OnLongClickListener {
    
    override fun onLongClick(view: View?): Boolean {
        val df = activity.binding
        val title = df.termTitle.text
        val append = activity.resources.getString(R.string.play_more)
        val text = "# $title\n$append https://play.google.com/store/apps/details?id=com.example.app.pro"
        (activity
            .getSystemService("clipboard") 
                as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("", text)
        )
        Toast.makeText(activity, R.string.buffer_copy, Toast.LENGTH_SHORT).show()
        // Returning true consumes the long click.
        return true
    }
    
}
