/*
 * Feeds a RecyclerView with either a fixed list of table cards or a list of PropertyModel2 rows,
 * chosen by type at construction. getItemViewType splits type 2 into header and property rows,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder reads items, unlocked and
 * listener back through the holder's adapter reference. Pro entries show a lock while unlocked is
 * false, and the same field drives both card rows and property rows. Clicks call listener, which
 * is stored untyped and cast to the shape each branch expects only when the click happens.
 */
package ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.fragments.PropertyModel2
import app.readelement.AppConstants
import binding.ItemPeriodicTablePropertyDialogBinding
import binding.PropertyDialogHeaderBinding
import listitem.MailUtils
import units.BlockRunner
import layouts.ItemAllTablesBinding
import garsafen.lorrovel.R
import garsafen.lorrovel.models.TableItem

/**
 * Serves three layouts, picked by type. Type 0 shows TableItem cards, type 1 shows a grid of
 * SearchFilter, and any other type shows a PropertyModel2 property list with header rows. Bound
 * rows read items and unlocked through the holder's adapter, so changing unlocked changes how rows
 * are drawn on their next bind. Types 0 and 2 are built here; the rows of type 1 stand in
 * ItemAdapterRows.kt, out of the build until their model and bindings exist.
 */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never copied or changed here; the positions handed to bind and click code index straight
     * into it.
     */
    val items: List<Any>
    val type: Int
    /**
     * Read only at bind time, so a change shows on rows that are bound after it.
     */
    var unlocked = false
    /**
     * Stored as a bare Function; type 0 casts it to (TableItem, Int) -> Unit and property rows to
     * (PropertyModel2, String) -> Unit when tapped, so a null or a listener of another shape fails
     * only at that moment.
     */
    val listener: Function<*>?

    constructor(items: List<Any>, unlocked: Boolean, listener: Function<*>?, type: Int) {
        // General form, used for property lists; items must match type, because every bind casts
        // elements without checking.
        this.type = type
        this.items = items
        this.unlocked = unlocked
        this.listener = listener
    }

    /**
     * Card form: fixes type 0 and builds its own fourteen-entry list, so callers pass only the
     * lock state and the click callback.
     */
    constructor(unlocked: Boolean, listener: ((TableItem, Int) -> Unit)?) {
        type = 0
        this.unlocked = unlocked
        this.listener = listener
        // Rows appear in list order, while the leading numbers run 0, 1, 7, 5, 3, 2, 4, 6, 13, 8,
        // 9, 10, 11, 12, so reordering cards means moving entries here. The trailing flags are
        // false for the first five entries and true for the other nine.
        items = listOf(
            TableItem(
                0,
                R.string.table_table_rastvor,
                R.string.table_table_rastvor_descr,
                R.drawable.f1,
                R.color.list_table_color_f1,
                R.drawable.circle_cat7,
                "solubility",
                false
            ),
            TableItem(
                1,
                R.string.el_config,
                R.string.table_el_config_descr,
                R.drawable.f2,
                R.color.list_table_color_f2,
                R.drawable.circle_cat2,
                "el_config",
                false
            ),
            TableItem(
                7,
                R.string.table_ph_rastvor_name,
                R.string.ph_rastvor_name1_descr,
                R.drawable.f9,
                R.color.list_table_color_f9,
                R.drawable.circle_cat6,
                "indicators",
                false
            ),
            TableItem(
                5,
                R.string.table_svva_alkanov_name,
                R.string.table_svva_alkanov_descr,
                R.drawable.f6,
                R.color.list_table_color_f6,
                R.drawable.circle_cat4,
                "alkanes",
                false
            ),
            TableItem(
                3,
                R.string.table_poly_uglerod_name,
                R.string.table_poly_uglerod_descr,
                R.drawable.f4,
                R.color.list_table_color_f4,
                R.drawable.circle_cat3,
                "poly_aromatic",
                false
            ),
            TableItem(
                2,
                R.string.table_kation_anion_name,
                R.string.table_kation_anion_descr,
                R.drawable.f3,
                R.color.list_table_color_f3,
                R.drawable.circle_cat5,
                "qualitative",
                true
            ),
            TableItem(
                4,
                R.string.ionization_energy,
                R.string.ionization_energy_descr,
                R.drawable.f5,
                R.color.list_table_color_f5,
                R.drawable.circle_cat1,
                "ionization",
                true
            ),
            TableItem(
                6,
                R.string.activity_series_ab,
                R.string.activity_series_descr,
                R.drawable.f7,
                R.color.list_table_color_f7,
                R.drawable.circle_cat8,
                "activity_series",
                true
            ),
            TableItem(
                13,
                R.string.at8,
                R.string.standard_electode_potential_descr,
                R.drawable.f8,
                R.color.list_table_color_f8,
                R.drawable.circle_cat5,
                "el_potential",
                true
            ),
            TableItem(
                8,
                R.string.table_neitron_secheniya,
                R.string.table_neitron_secheniya_descr,
                R.drawable.f10,
                R.color.list_table_color_f10,
                R.drawable.circle_cat7,
                "neutron_cross",
                true
            ),
            TableItem(
                9,
                R.string.table_electrootric,
                R.string.table_electrootric_descr,
                R.drawable.f11,
                R.color.list_table_color_f11,
                R.drawable.circle_cat8,
                "el_negativity",
                true
            ),
            TableItem(
                10,
                R.string.table_obshie_konstanty,
                R.string.table_obshie_konstanty_descr,
                R.drawable.f12,
                R.color.list_table_color_f12,
                R.drawable.circle_cat9,
                "general_constants",
                true
            ),
            TableItem(
                11,
                R.string.table_dipol_momenty,
                R.string.table_dipol_momenty_descr,
                R.drawable.f13,
                R.color.list_table_color_f13,
                R.drawable.circle_cat2,
                "dipoles",
                true
            ),
            TableItem(
                12,
                R.string.read_spectr,
                R.string.table_spectr_descr,
                R.drawable.f14,
                R.color.list_table_color_f14,
                R.drawable.circle_cat10,
                "emission_spectr",
                true
            )
        )
    }

    /**
     * Every branch returns items.size, so the split by type changes nothing here.
     */
    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    /**
     * Only type 2 yields two view types: a header PropertyModel2 gives 0 and any other gives 1.
     * Every other type reports 0 for all rows.
     */
    override fun getItemViewType(position: Int): Int {
        when (type) {
            2 -> {
                return if ((items[position] as PropertyModel2).isHeader) 0 else 1
            }
        }
        return 0
    }

    /**
     * Type 0 always builds a ChartViewHolder; every other type goes to the property branch, where
     * the view type alone picks the header or the property layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            0 -> {
                val binding = ItemAllTablesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ChartViewHolder(this, binding)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // viewType 0 is the header row and matches what getItemViewType returns for
                // PropertyModel2 headers.
                return if (viewType == 0) {
                    val view =
                        inflater.inflate(R.layout.item_periodic_table_dialog_header, parent, false)
                    val binding = PropertyDialogHeaderBinding.bind(view)
                    PropertyViewHolder(this, binding)
                } else {
                    val view = inflater.inflate(R.layout.item_periodic_table_property_dialog, parent, false)
                    val binding = ItemPeriodicTablePropertyDialogBinding.bind(view)
                    PropertyViewHolder(this, binding)
                }
            }
        }
    }

    /**
     * Both branches cast the holder and the item to the classes that onCreateViewHolder and the
     * constructors pair with type, so items of another class throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val viewHolder = holder as ChartViewHolder
                val item = items[position] as TableItem
                val binding = viewHolder.binding
                val adapter = viewHolder.adapter
                val titleTv = binding.titleTv
                val gradient = binding.gradient
                val root = binding.root
                val line = binding.line
                val context = viewHolder.itemView.context
                // Colons are stripped from the title, the same as in the spinner adapter.
                titleTv.setText(context.getString(item.name).replace(":", ""))
                binding.descriptionTv.setText(item.description)
                val image = binding.image
                image.setImageResource(item.preview)
                // Locked cards swap the colored strip for a lock image and widen it to the 24.0f
                // value; unlocked cards restore the round line, the 3.0f width and the item's
                // tint. Both branches set the background and width, so a recycled card does not
                // keep the other state's strip shape.
                if (item.isPro && !adapter.unlocked
                ) {
                    line.background = null
                    line.setImageResource(R.drawable.ic_lock_orange)
                    val params = line.getLayoutParams()
                    params.width = BlockRunner.applyDimension(1, 24.0f).toInt()
                    line.setLayoutParams(params)
                } else {
                    line.setBackgroundResource(R.drawable.round_line_vertical)
                    val params = line.getLayoutParams()
                    params.width = BlockRunner.applyDimension(1, 3.0f).toInt()
                    line.setLayoutParams(params)
                    ViewCompat.setBackgroundTintList(
                        line,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                item.lineColor
                            )
                        )
                    )
                }
                // Stripes by adapter position: even rows such as 0 and 2 get the dark background
                // with the darker gradient, and odd rows get the light pair.
                if (viewHolder.adapterPosition % 2 == 0) {
                    root.setBackgroundResource(R.color.list_tables_item_dark)
                    gradient.setBackgroundResource(R.drawable.gradient_table_item_darker)
                } else {
                    root.setBackgroundResource(R.color.list_tables_item_light)
                    gradient.setBackgroundResource(R.drawable.gradient_table_item)
                }
                // The click carries the TableItem itself and its id, not the position.
                root.setOnClickListener {
                    // item is captured when the row is bound, so a tap reports the entry shown at
                    // that bind.
                    @Suppress("UNCHECKED_CAST")
                    (adapter.listener as (TableItem, Int) -> Unit).invoke(item, item.id)
                }
                MailUtils.styleForPosition(root, viewHolder.adapterPosition, adapter.items.size)
            }

            else -> {
                // A header holder carries a PropertyDialogHeaderBinding and a property holder
                // carries an ItemPeriodicTablePropertyDialogBinding; the is checks below choose
                // the work by which one arrived.
                val viewHolder = holder as PropertyViewHolder
                val adapter = viewHolder.adapter
                val list = adapter.items
                val binding = viewHolder.binding
                if (binding is ItemPeriodicTablePropertyDialogBinding) {
                    val dialogBinding = binding
                    val pro = dialogBinding.proText
                    val label = dialogBinding.categoryName
                    val line = dialogBinding.colorLine
                    // Property rows never put a lock on the strip, so it is always the round line
                    // at the 3.0f width, tinted by the item's color.
                    line.setBackgroundResource(R.drawable.round_line_vertical)
                    val params = line.getLayoutParams()
                    params.width = BlockRunner.applyDimension(1, 3.0f).toInt()
                    line.setLayoutParams(params)
                    val context = viewHolder.itemView.context
                    ViewCompat.setBackgroundTintList(
                        line,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                (list[position] as PropertyModel2).color
                            )
                        )
                    )
                    // While locked, the pro marker is shown and the label gets a fixed color.
                    // Otherwise the marker is hidden and the label uses the theme's text color,
                    // and both branches set the color so recycling cannot leak it.
                    if ((list[position] as PropertyModel2).isPro && !adapter.unlocked) {
                        pro.setVisibility(View.VISIBLE)
                        // fixed label color for locked entries
                        label.setTextColor(-9471865)
                    } else {
                        pro.setVisibility(View.GONE)
                        // The theme color is read from AppConstants.colors on each bind, so rows
                        // bound later pick up its current value.
                        label.setTextColor(AppConstants.colors.textColor)
                    }
                    label.setText((list[position] as PropertyModel2).name)
                    val root = dialogBinding.getRoot()
                    // A property click hands the item and its name to the listener.
                    root.setOnClickListener {
                        // Looks the item up with the position given at bind time, not the holder's
                        // current position.
                        @Suppress("UNCHECKED_CAST")
                        (adapter.listener as (PropertyModel2, String) -> Unit).invoke(list[position] as PropertyModel2, (list[position] as PropertyModel2).name)
                    }
                } else if (binding is PropertyDialogHeaderBinding) {
                    // Header rows get only their name, with no click listener.
                    binding.categoryName.setText((list[position] as PropertyModel2).name)
                }
            }
        }
    }
}
