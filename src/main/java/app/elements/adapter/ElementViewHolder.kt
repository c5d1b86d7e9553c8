/*
 * Binds list rows of ten kinds to ListItem data in a single holder class. Each constructor takes a
 * binding object and the ItemData listener, and fixes a numeric viewType. Most text rows also call
 * setTextSizes and attachLongClick. Overloads that share a binding type differ only by an extra
 * Byte or Char argument. bind() switches on viewType, casts the stored binding back to the
 * matching type and fills views from the item's title, subtitle and checked flag, setting the
 * holder's label and click actions. The constructor used and the branch taken must agree on the
 * binding type, or the cast fails.
 */
package app.elements.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.a1_2
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.elementlist.IconListItem
import app.elementlist.ItemData
import app.elementlist.ListItem
import app.kr.KrBinding
import app.notes.TwoViewBinding
import app.rows.IconRowBinding
import app.syretec.SpectreLevels
import app.syretec.SpectreLines
import binding.DualButtonBinding
import callbacks.BoundAction
import extensions.ViewClicks
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.EmissionSpectreView
import androidx.appcompat.content.res.AppCompatResources
import theme.LightColors

// Text color (0xFF6F7887) for values that are missing and shown as "----".
private const val MISSING_VALUE_COLOR = -9471865

class ElementViewHolder: BaseViewHolder {

    /**
     * Holds whichever binding the constructor received. bind() recovers its type only through
     * viewType, so every constructor sets both together.
     */
    val binding: Any
    /**
     * This is not the bound item. It goes to updateVisibility in most branches, and its position
     * selects the spectrum in the default branch.
     */
    val listener: ItemData
    /**
     * Values 0 to 9 choose the branch in bind(). 9, and any value no constructor sets, falls to
     * the else branch, which expects an IconRowBinding.
     */
    val viewType: Int

    constructor(binder: IconRowBinding, item: ItemData): super(binder.root as RelativeLayout) {
        viewType = 0
        binding = binder
        listener = item
        setTextSizes(binder.titleView as TextView)
        attachLongClick(item)

    }

    constructor(binder: KrBinding, item: ItemData): super(binder.root as RelativeLayout) {
        viewType = 1
        binding = binder
        listener = item
        setTextSizes(binder.oneLabel as TextView, binder.doubleLabel as TextView, binder.tripleLabel as TextView,
                binder.oneValue as TextView, binder.doubleValue as TextView, binder.tripleValue as TextView)
        attachLongClick(item)

    }

    /**
     * Header row, kind 2. It gets no setTextSizes or attachLongClick, and bind() rejects any item
     * that is not an IconListItem.
     */
    constructor(binder: TwoViewBinding, item: ItemData): super(binder.root as FrameLayout) {
        viewType = 2
        binding = binder
        listener = item

    }

    constructor(binder: a1_2, item: ItemData): super(binder.b as LinearLayout) {
        viewType = 3
        binding = binder
        listener = item
        setTextSizes(binder.f as TextView, binder.e as TextView)
        attachLongClick(item)

    }

    constructor(binder: DualButtonBinding, item: ItemData): super(binder.root) {
        viewType = 4
        binding = binder
        listener = item

    }

    /**
     * Kind 7 uses the same binding type as kind 3, but its root must be a RelativeLayout, because
     * bind() casts it that way.
     */
    constructor(binder: a1_2, item: ItemData, /** dummy param to allow multiple ctors with same arity */b: Byte): super(binder.b as RelativeLayout) {
        viewType = 7
        binding = binder
        listener = item
        setTextSizes(binder.f as TextView, binder.e as TextView)
        attachLongClick(item)

    }

    /**
     * Kind 5 shares DualButtonBinding with kind 4 and differs only in the actions bind() attaches.
     */
    constructor(binder: DualButtonBinding, item: ItemData, /** dummy param to allow multiple ctors with same arity */b: Byte): super(binder.root) {
        viewType = 5
        binding = binder
        listener = item

    }

    constructor(binder: IconRowBinding, item: ItemData, /** dummy param to allow multiple ctors with same arity */b: Byte): super(binder.root as LinearLayoutCompat) {
        viewType = 6
        binding = binder
        listener = item
        setTextSizes(binder.titleView as TextView, binder.content as TextView)
        attachLongClick(item)

    }

    constructor(binder: a1_2, item: ItemData, /** dummy param to allow multiple ctors with same arity */b: Char): super(binder.b as LinearLayout) {
        viewType = 8
        binding = binder
        listener = item

    }

    /**
     * Kind 9 reaches the else branch of bind(), which also casts the root to LinearLayout for its
     * click action.
     */
    constructor(binder: IconRowBinding, item: ItemData, /** dummy param to allow multiple ctors with same arity */b: Char): super(binder.root as LinearLayout) {
        viewType = 9
        binding = binder
        listener = item
        setTextSizes(binder.titleView as TextView)
        attachLongClick(item)

    }

    public override fun bind(item: ListItem) {
        // Shown for any value the item lacks. It is reset on every call, so a recycled holder
        // never keeps the previous row's text.
        var valueText = "----"
        val listener = listener
        val binding = binding
        when (viewType) {
            0 -> with(binding as IconRowBinding) {

                val rootView = root as RelativeLayout
                val subtitle = item.subtitle
                // A null subtitle falls back to black. Otherwise the subtitle completes a color
                // resource name, so subtitle "4" looks up sm_color4, and it must match an existing
                // resource.
                val color = if (subtitle == null) {
                    R.color.black
                } else {
                    rootView.resources.getIdentifier("sm_color$subtitle", "color", rootView.context.packageName)
                }
                (content as AppCompatImageView).setColorFilter(ContextCompat.getColor(rootView.context, color))
                (content as AppCompatImageView).tag = color
                // Most branches end by passing the listener and their action icon to
                // updateVisibility.
                updateVisibility(listener, actionIcon as ImageView)

            }
            1 -> with(binding as KrBinding) {

                val rootView = root as RelativeLayout
                val image = image as ImageView
                // The subtitle must be non-null and hold at least three parts joined by "^^", e.g.
                // "5^^----^^12". The loop below and the label read indices 0 to 2, and the "----"
                // part is drawn in the missing-value color.
                val data = item.subtitle!!.split("^^")
                arrayOf(oneValue as TextView, doubleValue as TextView, tripleValue as TextView).forEachIndexed { i, child ->
                    child.text = data[i]
                    child.setTextColor(if (data[i] == "----") MISSING_VALUE_COLOR else LightColors.current.primaryTextColor)
                }

                // Loads the image named by s only when s differs from the name stored in the tag
                // by the last bind. Rebinding the same row therefore does not restart its
                // animation.
                fun setImageResId(s: String) {
                    if (image.tag != s) {
                        if (s == "") {
                            image.setImageDrawable(null)
                        } else {
                            with(rootView.context) {
                                // Names containing "6" or "11" use the struct1 images, so "16" and
                                // "110" map there as well.
                                val textId = if (s.contains("6") || s.contains("11")) "struct1" else s
                                // Prefers a resource named <name>_anim and falls back to the plain
                                // drawable. When neither exists, getIdentifier returns 0 and the
                                // image is cleared.
                                val animatedDrawableId = resources.getIdentifier("${textId}_anim", "drawable", packageName)
                                val shotDrawableId = if (animatedDrawableId == 0) { resources.getIdentifier(textId, "drawable", packageName) } else animatedDrawableId
                                if (shotDrawableId == 0) {
                                    image.setImageDrawable(null)
                                } else {
                                    val drawable = AppCompatResources.getDrawable(rootView.context, shotDrawableId)
                                    image.setImageDrawable(drawable)
                                    // Both animation interfaces are checked, so platform and
                                    // compat animated drawables both start playing.
                                    if (drawable is Animatable) {
                                        drawable.start()
                                    } else if (drawable is Animatable2Compat) {
                                        drawable.start()
                                    }
                                }
                            }
                        }
                    }
                    // The name is recorded even when it is empty or unresolved, so the same name
                    // is not looked up again.
                    image.tag = s
                }

                setImageResId(item.title)

                // The label joins the kr0 text and each kr1 to kr3 heading with its value, with
                // blank lines between the groups.
                this@ElementViewHolder.label = (rootView.context.getString(R.string.kr0) + "\n\n" +
                        rootView.context.getString(R.string.kr1) + "\n" +
                        data[0] + "\n\n" +
                        rootView.context.getString(R.string.kr2) + "\n" +
                        data[1] + "\n\n" +
                        rootView.context.getString(R.string.kr3) + "\n" +
                        data[2])

                updateVisibility(listener, actionIcon as ImageView)
            }
            2 -> with(binding as TwoViewBinding) {

                // Does the item contain compatible data?
                if (item !is IconListItem) throw IllegalStateException("FavHeaderHolder requires ElementInfoModelHeader data class!!!")

                val rootView = root as FrameLayout
                val listImage = iconField as AppCompatImageView
                val headerTitle = titleField as AppCompatTextView
                // One tint from the item's color resource colors both the title background and the
                // icon background.
                val tint = ColorStateList.valueOf(ContextCompat.getColor(rootView.context, item.colorRes))
                headerTitle.text = item.title
                headerTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(AppCompatResources.getDrawable(rootView.context, item.iconRes), null, null, null)
                ViewCompat.setBackgroundTintList(headerTitle, tint)
                ViewCompat.setBackgroundTintList(listImage, tint)
            }
            3 -> with(binding as a1_2) {

                // The subtitle is expected as "value,phase". For example, "1.23,2" shows 1.23 with
                // the ts3 icon and color.
                val splitSubtitle = item.subtitle?.split(",")
                // getOrNull(1) gives null when the subtitle has no comma.
                val extraInt = splitSubtitle?.getOrNull(1)?.toIntOrNull()
                // A missing or non-numeric phase, or one outside 0 to 2, gives icon 0 and a
                // transparent tint, and setImageResource(0) leaves the icon empty.
                val (icRes, colorRes) = when (extraInt) {
                    0 -> R.drawable.ts2 to R.color.read_element_color_phase_ts2
                    1 -> R.drawable.ts1 to R.color.read_element_color_phase_ts1
                    2 -> R.drawable.ts3 to R.color.read_element_color_phase_ts3
                    else -> 0 to R.color.transparent
                }

                val color: Int
                // A null subtitle, or a first part that is literally "null", leaves "----" in the
                // missing-value color.
                if (splitSubtitle != null && splitSubtitle[0] != "null") {
                    valueText = splitSubtitle[0]
                    color = LightColors.current.primaryTextColor
                } else {
                    color = MISSING_VALUE_COLOR
                }

                val primaryField = e as TextView
                val iconField = d as ImageView
                // The value is parsed as HTML, so markup inside it is shown as styled spans.
                primaryField.setText(Html.fromHtml(valueText, 0, null, null), TextView.BufferType.SPANNABLE)
                primaryField.setTextColor(color)

                iconField.setImageResource(icRes)
                iconField.tag = icRes
                ViewCompat.setBackgroundTintList(iconField, ColorStateList.valueOf(ContextCompat.getColor((b as LinearLayout).context, colorRes)))

                // The label pairs the text already in f with the value text, including "----" when
                // the value is missing.
                this@ElementViewHolder.label = ("${(f as TextView).text}\n$valueText")
                updateVisibility(listener, c as ImageView)
            }
            4 -> with(binding as DualButtonBinding) {

                // btnCancel gets index 0 and btnRestore gets index 1, and both actions keep a
                // reference to this holder.
                ViewClicks.setOnClick(btnCancel, ShareFlaskAction(this@ElementViewHolder, 0))
                ViewClicks.setOnClick(btnRestore, ShareFlaskAction(this@ElementViewHolder, 1))
            }
            5 -> with(binding as DualButtonBinding) {

                // Same buttons and indices as kind 4, but with ShareClassicAction.
                ViewClicks.setOnClick(btnCancel, ShareClassicAction(this@ElementViewHolder, 0))
                ViewClicks.setOnClick(btnRestore, ShareClassicAction(this@ElementViewHolder, 1))
            }
            6 -> with(binding as IconRowBinding) {

                val label = titleView as TextView
                val subtitle = content as TextView

                val title = item.title
                label.text = title

                val subtitleText = item.subtitle
                val color: Int
                if (subtitleText != null) {
                    color = LightColors.current.primaryTextColor
                    valueText = subtitleText
                } else {
                    color = MISSING_VALUE_COLOR
                }
                subtitle.setText(Html.fromHtml(valueText, 0, null, null), TextView.BufferType.SPANNABLE)
                subtitle.setTextColor(color)

                // Uses the subtitle view's rendered text, so HTML tags from the subtitle do not
                // reach the label.
                this@ElementViewHolder.label = (title + "\n" + subtitle.text)

                updateVisibility(listener, actionIcon as ImageView)
            }
            7 -> with(binding as a1_2) {

                val itemValue = f as TextView
                val itemRoot = b as RelativeLayout
                val lockIcon = d as ImageView
                val nameField = e as TextView
                val itemText = item.title
                itemValue.text = itemText
                val checked = item.checked
                val countColor: Int
                // Checked rows show the subtitle and hide the lock icon. Unchecked rows show the
                // read_go_pro_text string with the lock visible.
                if (checked) {
                    val subtitle = item.subtitle
                    if (subtitle != null) {
                        countColor = LightColors.current.primaryTextColor
                        valueText = subtitle
                    } else {
                        countColor = MISSING_VALUE_COLOR
                    }
                    lockIcon.visibility = View.GONE
                } else {
                    valueText = itemRoot.context.getString(R.string.read_go_pro_text)
                    countColor = LightColors.current.primaryTextColor
                    lockIcon.visibility = View.VISIBLE
                }

                nameField.setText(Html.fromHtml(valueText, 0, null, null), TextView.BufferType.SPANNABLE)
                nameField.setTextColor(countColor)

                this@ElementViewHolder.label = (itemText + "\n" + nameField.text)

                // The whole row gets a click action only when the item is unchecked, and
                // BoundAction receives 23, this holder and the item.
                if (!checked) {
                    ViewClicks.setOnClick(itemRoot, BoundAction(23, this@ElementViewHolder, item))
                }
                updateVisibility(listener, c as ImageView)
            }
            8 -> with(binding as a1_2) {

                // Four views each get SocialLinkAction with their own index, 0 to 3.
                ViewClicks.setOnClick(c as ImageView, SocialLinkAction(this@ElementViewHolder, 0))
                ViewClicks.setOnClick(d as LinearLayout, SocialLinkAction(this@ElementViewHolder, 1))
                ViewClicks.setOnClick(e as LinearLayout, SocialLinkAction(this@ElementViewHolder, 2))
                ViewClicks.setOnClick(f as LinearLayout, SocialLinkAction(this@ElementViewHolder, 3))
            }
            else ->  with(binding as IconRowBinding) {

                with(content as EmissionSpectreView) {
                    // Reset on every bind, so a view reused for another row starts collapsed.
                    expanded = false
                    // Spectra are looked up by the listener's element, not by the bound item;
                    // absent entries pass null.
                    setSpectre(SpectreLines.lines[listener.position], SpectreLevels.levels[listener.position]
                    )
                }
                updateVisibility(listener, actionIcon as ImageView)
                // A click on the row passes index 1 to ItemClickAction.
                ViewClicks.setOnClick(root as LinearLayout, ItemClickAction(this@ElementViewHolder, 1))
            }
        }
    }
}
