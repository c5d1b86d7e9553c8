/*
 * Opens a full-screen detail dialog for one qualitative reaction when its row is tapped, reusing
 * the row's color resource and icon so the row and the dialog match. onClick first resolves the
 * reaction-sign text and an optional product color swatch. It then inflates
 * dialog_qualitative_reaction, checks that its views exist and shows the dialog. After that it
 * colors the back button and the background and fills four labeled fields. A tap on the dialog's
 * root view closes it.
 */
package ui

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import garsafen.lorrovel.R
import garsafen.lorrovel.models.QualitativeReactionItem
import garsafen.lorrovel.ui.custom.GlowButton

class ReactionInfoClickListener(
    val holder: SuperscriptViewHolder,
    val item: QualitativeReactionItem,
    val colorRes: Int,
    val iconRes: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = holder.binding
        // A reactionSigns of 0 means there is no string resource, so the field shows "----"; any
        // other value is read as a string resource ID.
        val reaction_signs: String = if (item.reactionSigns == 0) {
            "----"
        } else {
            (binding.b as ConstraintLayout).context.getString(item.reactionSigns)
        }
        var colorD: GradientDrawable? = null
        // colorD stays null when productColorDrawable is 0, and setImageDrawable(null) later
        // leaves the swatch empty; a non-zero drawable must be a GradientDrawable, or the cast
        // throws.
        if (item.productColorDrawable != 0) {
            colorD = ContextCompat.getDrawable(
                (binding.b as ConstraintLayout).context,
                item.productColorDrawable
            ) as GradientDrawable
        }

        val root: View = binding.b as ConstraintLayout
        val v = LayoutInflater.from(root.context)
            .inflate(garsafen.lorrovel.R.layout.dialog_qualitative_reaction, null, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        // Each lookup throws NullPointerException naming the missing ID; lookups whose results are
        // discarded still throw when their view is absent.
        val backBtn = ViewBindings.findChildViewById<GlowButton>(v, R.id.backBtn) ?: missing(R.id.backBtn)
        val bgColor = ViewBindings.findChildViewById<View>(v, R.id.bgColor) ?: missing(R.id.bgColor)
        val data1 = ViewBindings.findChildViewById<TextView>(v, R.id.data1) ?: missing(R.id.data1)
        val data2 = ViewBindings.findChildViewById<TextView>(v, R.id.data2) ?: missing(R.id.data2)
        val data3 = ViewBindings.findChildViewById<TextView>(v, R.id.data3) ?: missing(R.id.data3)
        val data4 = ViewBindings.findChildViewById<TextView>(v, R.id.data4) ?: missing(R.id.data4)
        ViewBindings.findChildViewById<TextView>(v, R.id.data5) ?: missing(R.id.data5)
        ViewBindings.findChildViewById<View>(v, R.id.divider1) ?: missing(R.id.divider1)
        ViewBindings.findChildViewById<View>(v, R.id.divider2) ?: missing(R.id.divider2)
        ViewBindings.findChildViewById<View>(v, R.id.divider3) ?: missing(R.id.divider3)
        ViewBindings.findChildViewById<View>(v, R.id.divider4) ?: missing(R.id.divider4)
        val elColorIv = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.elColorIv) ?: missing(R.id.elColorIv)
        val g1 = ViewBindings.findChildViewById<ImageView>(v, R.id.g1)
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(v, R.id.icon) ?: missing(R.id.icon)
        ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.readHeaderContainer)
            ?: missing(R.id.readHeaderContainer)
        val title = ViewBindings.findChildViewById<TextView>(v, R.id.title) ?: missing(R.id.title)


        val dialog = AlertDialog.Builder(root.context)
            .setView(v)
            .create()
        // A width and height of -1 are MATCH_PARENT, so the dialog fills the window, and the
        // transparent ColorDrawable lets the inflated layout's own background show in place of the
        // dialog frame.
        val window = dialog.window!!
        val attributes = dialog.window!!.attributes
        attributes.width = -1
        attributes.height = -1
        window.attributes = attributes
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
        // The dialog is shown before its colors and text are set; the views are already in the
        // shown dialog, so the later changes still appear on screen.
        dialog.show()
        val color = ContextCompat.getColor(root.context, colorRes)
        bgColor.setBackgroundResource(colorRes)
        // The back button's fill and glow paints take the row color directly, and invalidate
        // forces a redraw, because changing a Paint by itself does not redraw the view.
        backBtn.fillPaint.setColor(color)
        backBtn.glowPaint.setColor(color)
        backBtn.invalidate()
        // With kationAnion1 the back icon is tinted always_dark; in landscape (orientation 2) the
        // title also turns dark, but only when the item has a productColorName.
        if (colorRes == R.color.kationAnion1) {
            backBtn.setImageTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        root.context,
                        R.color.always_dark
                    )
                )
            )
            val orientation = root.resources.configuration.orientation
            if (orientation == 2 && item.productColorName != 0) title.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    R.color.always_dark
                )
            )
        }
        icon.setImageResource(iconRes)
        title.text = Html.fromHtml(
            SuperscriptViewHolder.formatSuperscript(item.reactionProduct),
            0
        )
        // Each field is a bold label, a line break and the value; the ion, reagent and product
        // pass through formatSuperscript, while the reaction-sign text is used as it is.
        data1.text = Html.fromHtml(
            java.lang.String.format(
                "<b>%s</b><br/>%s",
                v.context.getString(R.string.table_kation_anion_ion),
                SuperscriptViewHolder.formatSuperscript(item.ion)
            ), 0
        )
        data2.text = Html.fromHtml(
            java.lang.String.format(
                "<b>%s</b><br/>%s",
                root.context.getString(R.string.table_kation_anion_react),
                SuperscriptViewHolder.formatSuperscript(item.reagent)
            ), 0
        )
        data3.text = Html.fromHtml(
            java.lang.String.format(
                "<b>%s</b><br/>%s",
                root.context.getString(R.string.calc_head_result),
                SuperscriptViewHolder.formatSuperscript(item.reactionProduct)
            ), 0
        )
        data4.text = Html.fromHtml(
            java.lang.String.format(
                "<b>%s</b><br/>%s",
                root.context.getString(R.string.table_kation_anion_react_pr),
                reaction_signs
            ), 0
        )
        colorD?.let {
            // The swatch drawable is reshaped to a rectangle with 4dp corners (8px at density 2.0)
            // before elColorIv shows it.
            it.shape = GradientDrawable.RECTANGLE
            val dipUnit: Int = TypedValue.COMPLEX_UNIT_DIP.toInt()
            val r: Resources = Resources.getSystem()
            it.cornerRadius =
                TypedValue.applyDimension(dipUnit, 4.0f, r.displayMetrics)
        }
        elColorIv.setImageDrawable(colorD)
        // A tap on the inflated root view dismisses the dialog.
        v.setOnClickListener { dialog.dismiss() }
    }
}
