/*
 * Handles about-screen clicks by opening a link in an external app. Kind picks the link source:
 * the ActionButton, ProjectHelper or Socials item in the shared AboutViewModel, or one of two
 * fixed profile URLs. Each launch sends a VIEW intent through the view model's context. If no
 * activity can handle it, a browser_not_found toast is shown instead of letting
 * ActivityNotFoundException escape.
 */
package app.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import garsafen.lorrovel.R
import garsafen.lorrovel.models.AboutAppModel
import model.binding.AboutViewModel
import app.util2.ToastUtils

class AboutLinkOpener(private val holder: AboutViewModel, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        // Kind 3 and every kind outside 0 to 3, such as 4 or -1, use the fixed URLs. Kinds 1 and 2
        // cast holder.item and throw ClassCastException if it is a different subtype.
        when (kind) {
            0 -> {
                (holder.item as AboutAppModel.ActionButton).link
            }

            1 -> {
                val context = (holder.context)
                val item = (holder.item)
                val link1 = (item as AboutAppModel.ProjectHelper).link1
                try {
                    // Uri.parse does not validate its input, so a malformed link1 still reaches
                    // startActivity. Only ActivityNotFoundException is caught, and any other
                    // exception propagates to the click handler.
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link1)))
                } catch (exception: ActivityNotFoundException) {
                    ToastUtils.show(context, R.string.browser_not_found, false)
                }
            }

            2 -> {
                val context = (holder.context)
                // This is the full Socials link, including its scheme, unlike the trimmed subtitle
                // that AboutItemBinder shows for the same row.
                val link = (holder.item as AboutAppModel.Socials).link
                try {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link)))
                } catch (exception: ActivityNotFoundException) {
                    ToastUtils.show(context, R.string.browser_not_found, false)
                }
            }

            3 -> {
                val context = (holder.context)
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://instagram.com/example_dev")
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    ToastUtils.show(context, R.string.browser_not_found, false)
                }
            }

            else -> {
                val context = (holder.context)

                try {
                    // Kind 3 above and this branch repeat the same try and catch pattern with a
                    // constant URL, so neither depends on holder.item.
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://t.me/example_dev")
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    ToastUtils.show(context, R.string.browser_not_found, false)
                }
            }
        }
    }
}
