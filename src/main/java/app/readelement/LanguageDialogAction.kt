/*
 * When a language entry is picked and its code maps to a locale, this shows a non-cancelable
 * dialog and starts a split install for that language; otherwise it saves the code and recreates
 * the activity. The install's success listener is a second instance with kind 1, which writes the
 * session id onto the activity. ChangeLanguageAction with kind 1, wired to the dialog's cancel
 * button, reads that id to cancel the install.
 */
package app.readelement

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import localization.LocaleContextWrapper.localeFromTag as normalLocale
import app.tables.LanguageEntry
import app.util2.setOnClickAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.play.core.splitinstall.SplitInstallRequest
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.DownloadLanguageDialogBinding
import garsafen.lorrovel.ui.ChangeLanguageActivity

// kind 0 handles a picked language, any other kind stores the started install session id.
class LanguageDialogAction(val activity: ChangeLanguageActivity, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // Casts the argument, so anything other than a LanguageEntry throws
                // ClassCastException.
                it as LanguageEntry
                val locale = normalLocale(it.code)
                // A null locale skips the download and applies the code directly.
                if (locale != null) {
                    val binding = DownloadLanguageDialogBinding.inflate(activity.layoutInflater)
                    val dialog = MaterialAlertDialogBuilder(activity, R.style.Theme_MaterialComponents_Dialog)
                    // Back presses and outside taps can't dismiss the dialog, which leaves the
                    // cancel button as the way out.
                    dialog.setCancelable(false)
                    (dialog.background as? MaterialShapeDrawable)?.setCornerSize(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            Resources.getSystem().displayMetrics
                        )
                    )
                    // Zero start and end insets let the dialog background reach the window's side
                    // edges.
                    dialog.setBackgroundInsetEnd(0)
                    dialog.setBackgroundInsetStart(0)
                    val alertDialog = dialog
                        .setView(binding.root)
                        .show()
                    // The window is read after show() so the inflated views can be found by id.
                    val window = alertDialog.window!!

                    val request = SplitInstallRequest.newBuilder().addLanguage(locale).build()
                    // Load and install the requested feature module.
                    val task = activity.splitManager.startInstall(request)
                    // On success the listener receives the install session id, which the kind 1
                    // branch stores.
                    task.addOnSuccessListener(
                        LanguageDialogAction(
                            activity,
                            1
                        )
                    )

                    window.findViewById<TextView>(R.id.dialogHeader)!!.text =
                        activity.getString(R.string.download_language_title, it.nativeName)
                    window.findViewById<View>(R.id.btn_cancel)!!
                        .setOnClickAction(ChangeLanguageAction(activity, 1))

                    // The dialog and the code are kept on the activity before the install
                    // finishes.
                    activity.downloadDialog = alertDialog
                    activity.language = it.code
                    locale.language
                } else {
                    ChangeLanguageActivity.saveLanguage(it.code)
                    activity.language = it.code
                    activity.recreate()
                }
            }
            else -> activity.sessionId = it as Int
        }
    }
}
