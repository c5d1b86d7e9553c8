package app.about

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import garsafen.lorrovel.R
import garsafen.lorrovel.models.AboutAppModel
import model.binding.AboutViewModel

/**
 * The About list. Each row type is an AboutItemTypeMatcher and AboutItemInflater kind with its
 * layout, and the AboutRowSetUp that gives a new holder its bind step.
 */
class AboutAdapter(private val items: List<AboutAppModel>) : RecyclerView.Adapter<AboutViewModel>() {

    /**
     * kind is the number the matcher tests, and setUp's delegateId picks the holder set-up. The
     * two numbers differ from row to row.
     */
    private class RowType(val kind: Int, val inflater: AboutItemInflater, val layout: Int, val setUp: AboutRowSetUp)

    private val types = listOf(
        RowType(0, AboutItemInflater.actionButtonInflater, R.layout.item_about_action_button, AboutRowSetUp(5)),
        RowType(2, AboutItemInflater.bigHeaderInflater, R.layout.item_about_big_header, AboutRowSetUp(7)),
        RowType(3, AboutItemInflater.developerViewInflater, R.layout.item_about_developer, AboutRowSetUp(4)),
        RowType(5, AboutItemInflater.headerInflater, R.layout.item_about_header, AboutRowSetUp(6)),
        RowType(7, AboutItemInflater.socialsInflater, R.layout.item_about_social, AboutRowSetUp(9)),
        RowType(8, AboutItemInflater.translateHelperInflater, R.layout.item_about_translator, AboutRowSetUp(8))
    )

    override fun getItemCount() = items.size

    /**
     * The view type is the row's index in types, not its kind, so onCreateViewHolder indexes types
     * directly. An item that no matcher accepts gives -1.
     */
    override fun getItemViewType(position: Int) =
        types.indexOfFirst { AboutItemTypeMatcher(3, it.kind).invoke(items[position], items, position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutViewModel {
        val type = types[viewType]
        return AboutViewModel(type.inflater.invoke(parent, type.layout)).also { type.setUp(it) }
    }

    override fun onBindViewHolder(holder: AboutViewModel, position: Int) {
        holder.item = items[position]
        // The bind step that setUp installed reads holder.item, so the item is assigned before
        // bind runs.
        holder.bind(null)
    }
}
