/*
 * Lists qualitative reaction items. Each row shows ion and reagent labels, an icon picked from the
 * arrows in the reaction product, and one color used for the line, the icon stroke and the icon
 * tint. Diffing uses the AsyncDifferConfig passed to the constructor. onCreateViewHolder checks
 * that each item_qualitative_reaction view exists and wraps the views in an a1_2 binding. Each
 * bound row gets a ReactionInfoClickListener carrying the same item, color and icon, so the detail
 * dialog matches the row.
 */
package ui

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.a1_2
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import garsafen.lorrovel.R
import garsafen.lorrovel.models.QualitativeReactionItem

class QualitativeReactionAdapter(config: AsyncDifferConfig<QualitativeReactionItem>) :
    ListAdapter<QualitativeReactionItem, SuperscriptViewHolder>(config) {
    override fun onBindViewHolder(h: SuperscriptViewHolder, position: Int) {
        val item = getItem(position)
        val binding = h.binding
        val root: View = binding.b as ConstraintLayout
        val icon = binding.d as AppCompatImageView
        val context = root.context
        // Arrows are checked in order: a product containing ↓ gets ic_kation1_new even if it also
        // contains ↑, and a product with neither arrow gets ic_kation3_new.
        val iconRes = when {
            item.reactionProduct.contains("↓") -> {
                R.drawable.ic_kation1_new
            }

            item.reactionProduct.contains("↑") -> {
                R.drawable.ic_kation2_new
            }

            else -> {
                R.drawable.ic_kation3_new
            }
        }
        // A productColor of 0 means no color resource, so white is used; any other value is passed
        // to getColor as a color resource ID.
        val colorRes =
            if (item.productColor == 0) R.color.white else item.productColor
        val colorStList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                colorRes
            )
        )
        (binding.f as TextView).text = Html.fromHtml(
            java.lang.String.format(
                "%s <b>%s</b>",
                context.getString(R.string.table_kation_anion_ion),
                SuperscriptViewHolder.formatSuperscript(item.ion)
            ), 0
        )
        (binding.c as TextView).text = Html.fromHtml(
            java.lang.String.format(
                "%s <b>%s</b>",
                context.getString(R.string.table_kation_anion_react),
                SuperscriptViewHolder.formatSuperscript(item.reagent)
            ), 0
        )
        (binding.e as AppCompatImageView).setBackgroundTintList(colorStList)
        // The icon's background must be a GradientDrawable. Its stroke is set on each bind to 2dp
        // wide (6px at density 3.0) in the row color.
        val drawable = icon.background as GradientDrawable
        drawable.setStroke(
            TypedValue.applyDimension(1, 2.0f, Resources.getSystem().displayMetrics).toInt(),
            colorStList
        )
        // Both the image and the tint are set on every bind, so a recycled row does not keep the
        // previous item's icon or color.
        icon.setImageResource(iconRes)
        icon.setImageTintList(colorStList)
        (binding.b as ConstraintLayout).setOnClickListener(ReactionInfoClickListener(h, item, colorRes, iconRes))
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SuperscriptViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_qualitative_reaction, group, false)
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A missing child view throws NullPointerException naming its resource, so the row fails
        // when it is created.
        val descriptionTv = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionTv)
            ?: missing(R.id.descriptionTv)
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon) ?: missing(R.id.icon)
        val line = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.line) ?: missing(R.id.line)
        val titleTv = ViewBindings.findChildViewById<TextView>(view, R.id.titleTv) ?: missing(R.id.titleTv)
        val binding = a1_2(view as ConstraintLayout, descriptionTv, icon, line, titleTv, 19)
        return SuperscriptViewHolder(binding)
    }

    companion object {
        /**
         * Nothing inside this adapter reads this value; the differ uses only the config given to
         * the constructor.
         */
        @JvmField
        val DIFF_CALLBACK = DiffCallback(2)
    }
}
