package garsafen.lorrovel.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import garsafen.lorrovel.R

/**
 * Root-only binding of download_language_dialog; the layout's root must be a LinearLayout.
 */
class DownloadLanguageDialogBinding(private val rootView: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            DownloadLanguageDialogBinding(inflater.inflate(R.layout.download_language_dialog, null, false) as LinearLayout)
    }
}
