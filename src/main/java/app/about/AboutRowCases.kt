package app.about

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.a1_2
import app.util2.MultiHolder
import com.google.android.material.button.MaterialButton
import garsafen.lorrovel.R
import garsafen.lorrovel.models.AboutAppModel
import model.binding.AboutViewModel
import palette.AvatarPalette

// The About rows' bind steps that stood in the grab-bags (left out of the build): each class is
// one case, moved here with its lines; the holder of every row is an AboutViewModel.

/** Header row (app/fragments/SwitchLambda.kt, the case above 28). */
class AboutHeaderBinder(val first: Any?, val second: Any?) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
                // When AboutRowSetUp case 6 builds this binder, first and second are the same
                // holder.
                val headerBinding = first as AboutViewModel
                val holder = second as AboutViewModel
                headerBinding.titleText.text = (holder.item as AboutAppModel.Header).title
                headerBinding.colorDot.setDotColor((holder.item as AboutAppModel.Header).color, true)
    }
}

/** Version line of the big header (app/fragments/SwitchLambda.kt, case 28). */
class AboutVersionBinder(val first: Any?, val second: Any?) : (Any?) -> Unit {
    /**
     * arg is not read. The text is the localized label, a single space, then the version literal
     * on this line.
     */
    override fun invoke(arg: Any?) {
                val versionBinding = first as MultiHolder
                val holder = second as AboutViewModel
                val versionView = versionBinding.versionText
                versionView.text = String.format(
                    "%s %s",
                    holder.context.getString(R.string.version_app),
                    "4.1.6"
                )
    }
}

/** Action button row (app/input/text/ScreenHost.kt, case 12). */
class ActionButtonBinder(val target: Any?) : (Any?) -> Unit {
    /**
     * p1 is not read. The row comes from the captured holder's item at the time of the call.
     */
    override fun invoke(p1: Any?) {
                val holder = target as AboutViewModel
                val view = holder.itemView
                // The item view itself must be the MaterialButton, so this cast fails if the
                // layout's root view changes type.
                val button = view as MaterialButton
                button.setIconResource((holder.item as AboutAppModel.ActionButton).icon)
                button.setText((holder.item as AboutAppModel.ActionButton).title)
                val bgColor = (holder.item as AboutAppModel.ActionButton).bgColor
                // bgColor is a colour resource id, so it is resolved through the context before it
                // becomes a tint.
                val list = ColorStateList.valueOf(holder.context.getColor(bgColor))
                ViewCompat.setBackgroundTintList(button, list)
    }
}

/** Translator row (app/ui/action/DispatchLambda.kt, bindTranslatorItem). */
class TranslatorBinder(val captured1: Any?, val captured2: Any?, val captured3: Any?) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val avatarBackground = captured1 as GradientDrawable
        val holder = captured2 as AboutViewModel
        val binding = captured3 as a1_2
        // The avatar colour cycles through the palette by position modulo 20, so position 23 uses
        // colour 3; the palette needs at least 20 entries.
        avatarBackground.setColor((AvatarPalette.colors[holder.adapterPosition % 20] as Number).toInt())
        (binding.d as TextView).text = (holder.item as AboutAppModel.TranslateHelper).lang
        (binding.e as TextView).text = (holder.item as AboutAppModel.TranslateHelper).name
        val crownIv: View = binding.c as AppCompatImageView
        // GONE rather than INVISIBLE, so rows without a crown give the crown's space back to the
        // row.
        crownIv.visibility = if ((holder.item as AboutAppModel.TranslateHelper).isCrown) View.VISIBLE else View.GONE
        (binding.f as View).background = avatarBackground
        (binding.b as ConstraintLayout)
            .setBackgroundResource(if (holder.adapterPosition % 2 == 0) R.color.about_app_translator_list_item_light
            else R.color.about_app_translator_list_item_dark)
    }
}
