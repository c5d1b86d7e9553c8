/*
 * Binds about-screen views to their data, with the kind given at construction choosing which
 * binding and view model types target and extra are cast to when invoked. Every click handler it
 * installs is an AboutLinkOpener sharing the same AboutViewModel, so which link opens depends only
 * on the kind number passed to that opener.
 */
package app.about

import android.widget.FrameLayout
import android.widget.LinearLayout
import app.util2.setOnClickAction
import binding.AboutBinding
import binding.SimpleRowBinding
import garsafen.lorrovel.models.AboutAppModel
import model.binding.AboutViewModel

class AboutItemBinder(private val kind: Int, private val target: Any?, private val extra: Any?) :
    Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        // The arg parameter is ignored, and kinds other than 0 and 1 do nothing. A target or extra
        // of the wrong type throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val binding = target as AboutBinding
                val holder = extra as AboutViewModel
                (binding.instagramButton as FrameLayout).setOnClickAction(AboutLinkOpener(holder, 3))
                (binding.telegramButton as FrameLayout).setOnClickAction(AboutLinkOpener(holder, 4))
                return
            }

            1 -> {
                val binding = target as SimpleRowBinding
                val holder = extra as AboutViewModel
                binding.titleTextView.text = (holder.item as AboutAppModel.Socials).name
                binding.subtitleTextView.text = (holder.item as AboutAppModel.Socials).link.replace("https://", "")
                binding.iconTextView.setImageResource((holder.item as AboutAppModel.Socials).icon)
                val root: LinearLayout = binding.rootView
                root.setOnClickAction(AboutLinkOpener(holder, 2))
                return
            }
        }
    }
}
