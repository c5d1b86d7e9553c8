package app.about

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.a1_2
import androidx.viewbinding.ViewBindings
import app.util2.MultiHolder
import app.util2.setOnClickAction
import binding.AboutBinding
import binding.SimpleRowBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.DotView
import model.binding.AboutViewModel

/**
 * The set-up of a new About row holder (cases 4 to 9 of app/coroutines2/AdapterDelegateFactory.kt,
 * left out of the build): it looks up the row's views and gives the holder its bind step.
 * [delegateId] selects the row type.
 */
class AboutRowSetUp(val delegateId: Int) : Function1<Any?, Any?> {

    /**
     * Every path returns Unit. A required view that is not found throws a NullPointerException
     * that names it.
     */
    override fun invoke(arg: Any?): Any? {
        // AboutAdapter only passes ids 4 to 9. Any other id falls through without setting
        // holder.bind.
        when (delegateId) {
            // Each required child is looked up in order, and missingId is advanced before each
            // lookup, so the exception names the first view that was not found.
            4 -> {
                val holder = arg as AboutViewModel
                // Both the lookups and the resource name in the error message go through this item
                // view.
                val view = holder.itemView
                var missingId = R.id.btnInsta
                val btnInsta = ViewBindings.findChildViewById<View>(view, R.id.btnInsta) as FrameLayout?
                if (btnInsta != null) {
                    missingId = R.id.btnTelega
                    val btnTelega = ViewBindings.findChildViewById<View>(view, R.id.btnTelega) as FrameLayout?
                    if (btnTelega != null) {
                        val binding = AboutBinding(view as LinearLayout, btnInsta, btnTelega)
                        // The binder gets kind 0 with this binding. Case 9 uses kind 1 with its
                        // own binding.
                        holder.bind = AboutItemBinder(0, binding, holder)
                        return Unit
                    }
                }
                // The id is turned into its full resource name, such as pkg:id/btnTelega, so the
                // message names the view rather than a number.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            5 -> {
                val holder = arg as AboutViewModel
                // There is no lookup here because the whole item view is the button. The click is
                // set once, when the holder is created, not on every bind.
                holder.itemView.setOnClickAction(AboutLinkOpener(holder, 0))
                holder.bind = ActionButtonBinder(holder)
                Unit
            }

            // Here missingId is moved to title only after the title lookup fails, so the reported
            // ID still matches the first missing view.
            6 -> {
                val holder = arg as AboutViewModel
                val view = holder.itemView
                var missingId = R.id.label
                val label = ViewBindings.findChildViewById<View>(view, R.id.label) as DotView?
                if (label != null) {
                    val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                    if (title != null) {
                        // The header's dot and title are read through its holder.
                        val binding = holder
                        // The binder receives the holder twice, once as the binding and once as
                        // the holder.
                        holder.bind = AboutHeaderBinder(binding, holder)
                        return Unit
                    }
                    missingId = R.id.title
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            7 -> {
                val holder = arg as AboutViewModel
                val view = holder.itemView
                var missingId = R.id.appVersionTv
                val appVersionTv = ViewBindings.findChildViewById<View>(view, R.id.appVersionTv) as TextView?
                if (appVersionTv != null) {
                    missingId = R.id.inFlask1
                    if ((ViewBindings.findChildViewById<View>(view, R.id.inFlask1) as AppCompatImageView?) != null) {
                        missingId = R.id.inFlask2
                        if ((ViewBindings.findChildViewById<View>(view, R.id.inFlask2) as AppCompatImageView?) != null) {
                            missingId = R.id.inFlask3
                            if ((ViewBindings.findChildViewById<View>(view, R.id.inFlask3) as AppCompatImageView?) != null) {
                                missingId = R.id.mascotView
                                if ((ViewBindings.findChildViewById<View>(view, R.id.mascotView) as LinearLayout?) != null) {
                                    // The four image and mascot lookups only check presence; only
                                    // the root and appVersionTv are handed to the binding.
                                    val binding = MultiHolder(view as RelativeLayout, appVersionTv)
                                    // Only the root and appVersionTv reach the binder. A change to
                                    // the four presence-checked views still makes set-up throw.
                                    holder.bind = AboutVersionBinder(binding, holder)
                                    return Unit
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            8 -> {
                val holder = arg as AboutViewModel
                val view = holder.itemView
                var missingId = R.id.crownIv
                val crownIv = ViewBindings.findChildViewById<View>(view, R.id.crownIv) as AppCompatImageView?
                if (crownIv != null) {
                    missingId = R.id.divider
                    // The divider is checked for presence only and is not passed to the binding.
                    if (ViewBindings.findChildViewById<View>(view, R.id.divider) != null) {
                        missingId = R.id.langTv
                        val langTv = ViewBindings.findChildViewById<View>(view, R.id.langTv) as TextView?
                        if (langTv != null) {
                            missingId = R.id.nameTv
                            val nameTv = ViewBindings.findChildViewById<View>(view, R.id.nameTv) as TextView?
                            if (nameTv != null) {
                                missingId = R.id.roundLabel
                                val roundLabel = ViewBindings.findChildViewById<View>(view, R.id.roundLabel)
                                if (roundLabel != null) {
                                    val binding = a1_2(
                                        view as ConstraintLayout,
                                        crownIv, langTv, nameTv, roundLabel, 14
                                    )
                                    // The corner radius is 2dp converted with the system display
                                    // metrics, not the view's own resources. For example, on a
                                    // density-3.0 screen this gives 6px.
                                    val drawable = GradientDrawable()
                                    drawable.setCornerRadius(
                                        TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP, 2.0f,
                                            Resources.getSystem().displayMetrics
                                        )
                                    )
                                    // Each holder gets its own drawable, so the setColor call in
                                    // the bind step never recolours another row's avatar.
                                    holder.bind = TranslatorBinder(drawable, holder, binding)
                                    return Unit
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            9 -> {
                val holder = arg as AboutViewModel
                val view = holder.itemView
                var missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView?
                if (icon != null) {
                    missingId = R.id.link
                    val link = ViewBindings.findChildViewById<View>(view, R.id.link) as TextView?
                    if (link != null) {
                        // title is looked up last, so the message names the first of icon, link
                        // and title that is not found.
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                        if (title != null) {
                            val binding = SimpleRowBinding(view as LinearLayout, icon, link, title, 0)
                            // Kind 1 selects this row's binding inside AboutItemBinder.
                            holder.bind = AboutItemBinder(1, binding, holder)
                            return Unit
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

        }
        // Ids outside 4 to 9 reach this line and leave holder.bind as it was.
        return Unit
    }
}
