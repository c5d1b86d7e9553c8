/*
 * Supplies the element-detail screen's RecyclerView with its cards. The item list comes from
 * ElementListBuilder.buildItems for the current element position, and each item's index doubles as
 * its view type. onCreateViewHolder turns each view type into an inflated layout wrapped in a
 * holder. Favourites are parsed once from a favoritesPrefs string when the adapter is constructed,
 * handed to every rebuild of the list, and saved back as a comma-joined string when the adapter
 * leaves its RecyclerView. navigateTo moves to another element, logs an element_switch analytics
 * event when the position actually changes, refreshes the host activity and rebuilds the whole
 * list.
 */
package app.elementlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.a1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton

import app.analytics.AnalyticsLogger
import app.analytics.SessionState
import app.elements.adapter.AtomInfoHolder
import app.elements.adapter.BaseViewHolder
import app.elements.adapter.CellRowHolder
import app.elements.adapter.ElementViewHolder
import app.elements.adapter.ElementViewHolder2
import app.elements.adapter.LikeTableViewHolder
import app.elements.adapter.NoOpItemHolder
import app.hints.HintBinding
import app.kr.KrBinding
import app.notes.TwoViewBinding
import app.rows.IconRowBinding
import app.shared.ElectronShellBinding
import app.tables.AtomicTypeData
import app.util2.ButtonBinding
import app.util2.CustomView
import app.util2.HeaderBinding
import app.util2.NfpaBinding
import app.util2.PairBinding

import binding.ButtonBarBinding
import binding.DualButtonBinding
import binding.OxidationStatesBinding

import analytics.session.AnalyticsHolder

import elements.ElementKinds

import garsafen.lorrovel.R
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.custom.EmissionSpectreView
import units.BlockRunner

/**
 * Adapter for the info cards of [ReadElementActivity]. Cards are built by
 * [ElementListBuilder.buildItems]; favourites are read from the preferences
 * on creation and written back when detached from the RecyclerView.
 */
class ItemData(
    var position: Int,
    private var isPremium: Boolean,
    val host: ReadElementActivity,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Only assigned in onAttachedToRecyclerView and navigateTo. getItemCount, getItemViewType,
     * onBindViewHolder and removeItem all read it, so any of them called before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ArrayList<ListItem>

    /**
     * Parsed once at construction. The empty check matters because splitting an empty string
     * yields one empty entry, so an unset preference gives an empty list while "3,7" gives
     * ["3","7"]. The same list object is passed to every buildItems call and written back on
     * detach.
     */
    val favorites =
        (AnalyticsHolder.getPrefs().favoritesPrefs.getString("infoFavoriteDataNew", "") ?: "")
            .let { if (it.isEmpty()) ArrayList<String>() else ArrayList(it.split(",")) }

    override fun getItemCount(): Int = data.size
    /**
     * The item's index field is the view type, so every value a builder produces needs a branch in
     * onCreateViewHolder, or creation throws from the else branch.
     */
    override fun getItemViewType(index: Int): Int = data[index].index

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Builds the list from the constructor's position and premium flag when the adapter is
        // attached; later position changes go through navigateTo instead.
        data = ElementListBuilder.buildItems(recyclerView.context, position, favorites, isPremium)
    }

    /**
     * Any holder that is not a BaseViewHolder fails here with ClassCastException, so new branches
     * must return one.
     */
    override fun onBindViewHolder(holder: ViewHolder, index: Int) =
        (holder as BaseViewHolder).bind(data[index])

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        AnalyticsHolder.getPrefs().favoritesPrefs.edit {
            // Stored under the same key the constructor reads, joined with commas: ["3","7"]
            // becomes "3,7", and an empty list becomes an empty string, which is read back as no
            // favourites.
            putString("infoFavoriteDataNew", favorites.joinToString(","))
        }
    }

    /** Looks up a required child of [root], failing like a generated view binding does. */
    private fun <T : View> requireChild(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Each branch inflates with attachToRoot false, resolves children through requireChild and
     * casts the root to the layout's root type. A missing child raises NullPointerException naming
     * the id, and a different root type raises ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            // Type 0 relies on HeaderBinding.bind to perform its own child lookups.
            0 -> ElementViewHolder2(
                HeaderBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_info_header, parent, false))
            )
            // Flask variant of type 11, using the same ButtonBarBinding and holder class. It
            // differs in layout, in the extra flaskView lookup, in passing 0 rather than 1 as the
            // last binding argument, and in omitting the byte argument. The flaskView result is
            // unused, so that lookup only makes creation fail if the view is absent.
            1111 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_view_flask, parent, false)
                requireChild<AppCompatImageView>(view, R.id.flaskView)
                val root = view as FrameLayout
                val noBtn = requireChild<MaterialButton>(view, R.id.rateBtnNo)
                val yesBtn = requireChild<MaterialButton>(view, R.id.rateBtnYes)
                val rateText = requireChild<TextView>(view, R.id.rateText)
                LikeTableViewHolder(ButtonBarBinding(root, noBtn, yesBtn, rateText, 0), this)
            }
            // Flask variant of type 12: same DualButtonBinding with 0 instead of 1, no byte
            // argument, and a flaskView check whose result is discarded.
            122222 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_view_flask, parent, false)
                requireChild<AppCompatImageView>(view, R.id.flaskView)
                val noBtn = requireChild<MaterialButton>(view, R.id.shareBtnNo)
                val yesBtn = requireChild<MaterialButton>(view, R.id.shareBtnYes)
                val root = view as FrameLayout
                ElementViewHolder(DualButtonBinding(root, noBtn, yesBtn, 0), this)
            }
            // Title and subtitle are only checked for presence; the root is passed to CustomView
            // twice.
            777777 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_pdf, parent, false)
                val root = view as LinearLayoutCompat
                requireChild<TextView>(view, R.id.pdfSubtitleTv)
                requireChild<TextView>(view, R.id.pdfTitleTv)
                ElementViewHolder2(CustomView(19, root, root, false))
            }
            // The four corner images are only checked, while the lock icons, titles and values are
            // kept. The NFPA labels and icon are looked up inside the square child rather than the
            // whole row, and are wrapped in their own a1_2 before NfpaBinding receives it.
            888888 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_nfpa_grid_pro, parent, false)
                requireChild<ImageView>(view, R.id.c1)
                requireChild<ImageView>(view, R.id.c2)
                requireChild<ImageView>(view, R.id.c3)
                requireChild<ImageView>(view, R.id.c4)
                val lock1 = requireChild<ImageView>(view, R.id.imageLock1)
                val lock2 = requireChild<ImageView>(view, R.id.imageLock2)
                val lock3 = requireChild<ImageView>(view, R.id.imageLock3)
                val lock4 = requireChild<ImageView>(view, R.id.imageLock4)
                val square = requireChild<View>(view, R.id.square)
                requireChild<ImageView>(square, R.id.iv_nfpa)
                val nfpa1 = requireChild<TextView>(square, R.id.tvNfpa1)
                val nfpa2 = requireChild<TextView>(square, R.id.tvNfpa2)
                val nfpa3 = requireChild<TextView>(square, R.id.tvNfpa3)
                val nfpa4 = requireChild<TextView>(square, R.id.tvNfpa4)
                val squareBinding = a1_2(square as FrameLayout, nfpa1, nfpa2, nfpa3, nfpa4, 11)
                val title1 = requireChild<TextView>(view, R.id.title1)
                val title2 = requireChild<TextView>(view, R.id.title2)
                val title3 = requireChild<TextView>(view, R.id.title3)
                val title4 = requireChild<TextView>(view, R.id.title4)
                val n1 = requireChild<TextView>(view, R.id.tvN1)
                val n2 = requireChild<TextView>(view, R.id.tvN2)
                val n3 = requireChild<TextView>(view, R.id.tvN3)
                val n4 = requireChild<TextView>(view, R.id.tvN4)
                val root = view as LinearLayout
                ElementViewHolder2(
                    NfpaBinding(
                        root, lock1, lock2, lock3, lock4, squareBinding,
                        title1, title2, title3, title4, n1, n2, n3, n4
                    )
                )
            }
            999999 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_text_pro, parent, false)
                val icon = requireChild<ImageView>(view, R.id.d0)
                val lock = requireChild<ImageView>(view, R.id.imageLock)
                val simpleText = requireChild<TextView>(view, R.id.simpleTextTv)
                val title = requireChild<TextView>(view, R.id.titleTv)
                val root = view as RelativeLayout
                // Same a1_2 type as other branches, but given the row's icon, lock, text and title
                // with 21 as its last argument; the holder also gets a zero byte.
                ElementViewHolder(a1_2(root, icon, lock, simpleText, title, 21), this, 0.toByte())
            }
            10101010 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_social, parent, false)
                val closeBtn = requireChild<ImageView>(view, R.id.closeBtn)
                // link is only checked for presence; the close button and the three social
                // containers go into the binding.
                requireChild<TextView>(view, R.id.link)
                val facebook = requireChild<LinearLayout>(view, R.id.socialFacebook)
                val insta = requireChild<LinearLayout>(view, R.id.socialInsta)
                val telega = requireChild<LinearLayout>(view, R.id.socialTelega)
                val root = view as LinearLayout
                ElementViewHolder(a1_2(root, closeBtn, facebook, insta, telega, 18), this, '\u0000')
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_simple_text, parent, false)
                val icon = requireChild<ImageView>(view, R.id.d0)
                val simpleText = requireChild<TextView>(view, R.id.simpleTextTv)
                val title = requireChild<TextView>(view, R.id.titleTv)
                val root = view as LinearLayoutCompat
                // Plain text row without a lock; compare type 999999, which adds imageLock and a
                // RelativeLayout root.
                ElementViewHolder(IconRowBinding(root, icon, simpleText, title, 16), this, 0.toByte())
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_electronic_shell_new, parent, false)
                val electrons = requireChild<TextView>(view, R.id.electronsTv)
                val neutrons = requireChild<TextView>(view, R.id.neutronsTv)
                val protons = requireChild<TextView>(view, R.id.protonsTv)
                // shellBase is bound separately through CustomView.bind and nested inside
                // ElectronShellBinding; this branch alone uses AtomInfoHolder.
                val shellBase = CustomView.bind(requireChild<View>(view, R.id.shellBase))
                val shellBaseParent = requireChild<RelativeLayout>(view, R.id.shellBaseParent)
                val shellData = requireChild<TextView>(view, R.id.shellDataTv)
                val root = view as LinearLayout
                AtomInfoHolder(
                    ElectronShellBinding(root, electrons, neutrons, protons, shellBase, shellBaseParent, shellData),
                    this
                )
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_spectrum, parent, false)
                val icon = requireChild<ImageView>(view, R.id.d0)
                val spectrum = requireChild<EmissionSpectreView>(view, R.id.spectrumCalculated)
                val text = requireChild<TextView>(view, R.id.textTv)
                val root = view as LinearLayout
                // The spectrum view takes the middle slot of IconRowBinding, where other
                // IconRowBinding rows pass a text or image view.
                ElementViewHolder(IconRowBinding(root, icon, spectrum, text, 13), this, '\u0000')
            }
            // Only this branch delegates all child lookups to OxidationStatesBinding.bind and uses
            // CellRowHolder.
            5 -> CellRowHolder(
                OxidationStatesBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_oxidation_states_new, parent, false)
                ),
                this
            )
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_phase, parent, false)
                val icon = requireChild<ImageView>(view, R.id.d0)
                val state = requireChild<ImageView>(view, R.id.stateIv)
                val text = requireChild<TextView>(view, R.id.textTv)
                val title = requireChild<TextView>(view, R.id.titleTv)
                val root = view as LinearLayout
                ElementViewHolder(a1_2(root, icon, state, text, title, 17), this)
            }
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_element_color, parent, false)
                val icon = requireChild<ImageView>(view, R.id.d0)
                val color = requireChild<AppCompatImageView>(view, R.id.elColorIv)
                val title = requireChild<TextView>(view, R.id.titleTv)
                val root = view as RelativeLayout
                ElementViewHolder(IconRowBinding(root, icon, color, title, 11), this)
            }
            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_crystal_grid, parent, false)
                val icon = requireChild<ImageView>(view, R.id.d0)
                requireChild<ImageView>(view, R.id.krD1)
                requireChild<ImageView>(view, R.id.krD2)
                val crystal = requireChild<ImageView>(view, R.id.krIv)
                val title1 = requireChild<TextView>(view, R.id.title1)
                val title2 = requireChild<TextView>(view, R.id.title2)
                val title3 = requireChild<TextView>(view, R.id.title3)
                val kr1 = requireChild<TextView>(view, R.id.tvKr1)
                val kr2 = requireChild<TextView>(view, R.id.tvKr2)
                val kr3 = requireChild<TextView>(view, R.id.tvKr3)
                val root = view as RelativeLayout
                ElementViewHolder(
                    KrBinding(root, icon, crystal, title1, title2, title3, kr1, kr2, kr3, 4),
                    this
                )
            }
            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_note_text, parent, false)
                // header is a nested layout bound with HeaderBinding.bind, the same binding type 0
                // uses for a whole row; v1 is only checked for presence.
                val header = HeaderBinding.bind(requireChild<View>(view, R.id.header))
                val noteText = requireChild<TextView>(view, R.id.noteTextTv)
                requireChild<View>(view, R.id.v1)
                val root = view as RelativeLayout
                ElementViewHolder2(TwoViewBinding(root, header, noteText, 28))
            }
            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rate_view_new, parent, false)
                val noBtn = requireChild<MaterialButton>(view, R.id.rateBtnNo)
                val yesBtn = requireChild<MaterialButton>(view, R.id.rateBtnYes)
                val rateText = requireChild<TextView>(view, R.id.rateText)
                val root = view as FrameLayout
                // Non-flask counterpart of type 1111, passing 1 to ButtonBarBinding and an extra
                // zero byte to the holder.
                LikeTableViewHolder(ButtonBarBinding(root, noBtn, yesBtn, rateText, 1), this, 0.toByte())
            }
            12 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_view_new, parent, false)
                val noBtn = requireChild<MaterialButton>(view, R.id.shareBtnNo)
                val yesBtn = requireChild<MaterialButton>(view, R.id.shareBtnYes)
                val root = view as FrameLayout
                ElementViewHolder(DualButtonBinding(root, noBtn, yesBtn, 1), this, 0.toByte())
            }
            15 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_isotopes_button_new, parent, false)
                    ?: throw NullPointerException("rootView")
                // The layout's root is itself the button, so it fills both view arguments of
                // ButtonBinding.
                val button = view as MaterialButton
                ElementViewHolder2(ButtonBinding(19, button, button))
            }
            16 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_fav_header, parent, false)
                val sortBtn = requireChild<AppCompatImageView>(view, R.id.sortBtn)
                val title = requireChild<AppCompatTextView>(view, R.id.title)
                val root = view as FrameLayout
                // Favourites header: the sort button and title go into a TwoViewBinding, and the
                // holder receives the adapter.
                ElementViewHolder(TwoViewBinding(root, sortBtn, title, 27), this)
            }
            17 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_hint, parent, false)
                val hint = requireChild<AppCompatTextView>(view, R.id.hintTv)
                val root = view as LinearLayoutCompat
                // Neither this hint row nor the go-pro row below passes the adapter to
                // ElementViewHolder2.
                ElementViewHolder2(HintBinding(18, root, hint, false))
            }
            18 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_element_info_go_pro, parent, false)
                val goProBtn = requireChild<MaterialButton>(view, R.id.goProBtn)
                requireChild<TextView>(view, R.id.tv_go_pro)
                val root = view as LinearLayout
                ElementViewHolder2(PairBinding(18, root, goProBtn, false))
            }
            19 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_info_fav_divider, parent, false)
                val shadowedView = requireChild<AppCompatImageView>(view, R.id.shadowedView)
                val root = view as LinearLayout
                // The holder gets only the root, so all styling of the divider happens once here
                // at creation, not on bind.
                val holder = NoOpItemHolder(root)
                val radius = BlockRunner.applyDimension(1, 8.0F)
                val bottomInset = BlockRunner.applyDimension(1, 16.0F).toInt()
                val shape = ShapeDrawable()
                // Fill colour comes from read_include_background_color, and the shadow colour and
                // blur are fixed on the same paint.
                shape.paint.color = ContextCompat.getColor(root.context, R.color.read_include_background_color)
                shape.paint.setShadowLayer(18.0F, 0.0F, 0.0F, 1711276032)
                // Only the bottom corners are rounded
                val radii = floatArrayOf(0.0F, 0.0F, 0.0F, 0.0F, radius, radius, radius, radius)
                // RoundRectShape reads the radii as four corner pairs clockwise from top-left;
                // null inset and inner radii give a filled shape.
                shape.shape = RoundRectShape(radii, null, null)
                // shadowedView's layer is configured with the very paint that carries the shadow
                // layer, before the drawable is installed.
                shadowedView.setLayerType(1, shape.paint)
                val layers = LayerDrawable(arrayOf<Drawable>(shape))
                // Insets the single layer by bottomInset at the bottom only, so the shape stops
                // short of the view's bottom edge and leaves room below it.
                layers.setLayerInset(0, 0, 0, 0, bottomInset)
                shadowedView.background = layers
                holder
            }
            20 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pt_grid, parent, false)
                requireChild<ImageView>(view, R.id.d0)
                // d0 is only checked for presence. The grid fills the second view slot of
                // PairBinding, and unlike type 18 this ElementViewHolder2 also receives the
                // adapter.
                val grid = requireChild<GridView>(view, R.id.periodic_table_grid)
                val root = view as LinearLayout
                ElementViewHolder2(PairBinding(19, root, grid, false), this)
            }
            else -> throw Exception(ElementListBuilder::class.java.simpleName + " Unknown viewType: " + viewType)
        }

    /** Switches to [targetPosition], recording an element switch analytics event. */
    fun navigateTo(ctx: Context, targetPosition: Int) {
        // Positions outside AtomicTypeData.entries are ignored with no refresh: with N entries,
        // only 0 to N-1 are accepted.
        if (targetPosition < 0 || targetPosition >= AtomicTypeData.entries.size) return
        val oldPos = position
        // Reselecting the current position logs nothing but still falls through to the refresh and
        // rebuild below.
        if (targetPosition != oldPos) {
            // Direction is relative to the old position: 5 to 6 logs next_element, 6 to 5 logs
            // prev_element.
            val direction = if (targetPosition > oldPos) "next_element" else "prev_element"
            // eventCount is incremented outside the lock, while the session switch counter is
            // incremented and read inside it, so switchIndex is the counter's value including this
            // switch.
            SessionState.eventCount++
            val switchIndex = synchronized(SessionState.lock) { ++AnalyticsLogger.elementSeqInSession }
            // The ids describe the element being left, not the target: leaving position 5 logs
            // element_number 5 and element_id 6, and the kind name is looked up from that 1-based
            // id.
            val elemId = oldPos + 1
            AnalyticsLogger.logEvent(Bundle().apply {
                putInt("element_number", oldPos)
                putInt("element_id", elemId)
                putString("element_kind", ElementKinds.kindName(elemId))
                putString("read_direction", direction)
                putInt("switch_index_in_session", switchIndex)
            }, "element_switch")
        }
        // position must change before buildItems below, which reads it, and the host's
        // selectedPosition before its refresh calls.
        position = targetPosition
        val ra = host
        ra.selectedPosition = targetPosition
        ra.refreshElement(false)
        ra.refreshTitle()
        ra.refreshNavigation()
        // The whole list is rebuilt with the same favourites list. notifyDataSetChanged then
        // rebinds every visible card rather than diffing against the old list.
        data = ElementListBuilder.buildItems(ctx, position, favorites, isPremium)
        notifyDataSetChanged()
    }

    /**
     * The parameter shadows the adapter's element position and is an index into data; out of
     * range, removeAt throws IndexOutOfBoundsException. Only the removed row is notified, so later
     * rows shift without a full rebind.
     */
    fun removeItem(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }
}
