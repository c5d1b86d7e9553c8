package garsafen.lorrovel.pro.isotope.chain

import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.periodic.dispatch.DbHelper
import app.tables.AtomicTypeData
import app.ui.ChainNode
import app.ui.DecayBranch
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeScreen
import isotope.getIsotopeDecayLabel

/**
 * The decay chain of the isotope in the extra "isotope_id": each nuclide down the main decays to
 * the end, with its half-life, its main decay and its side branches.
 */
class DecayChainActivity : IsotopeScreen() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.decay_chain)
        val db = DbHelper(this)
        // A missing extra gives id -1; when no row has that id the chain is empty and titleText
        // shows.
        val chain = loadIsotopeChain(db, intent.getLongExtra("isotope_id", -1))
        // Closed as soon as the chain is built; the adapter only gets ChainNode objects, so
        // nothing reads the database afterwards.
        db.close()
        // The symbols are copied to an array, which the adapter indexes by element number - 1.
        binding.recyclerView.adapter = DecayChainNodeAdapter(chain, AtomicTypeData.symbols.toTypedArray())
        binding.titleText.visibility = if (chain.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Follows main-decay daughters from the start isotope. It stops at 40 nodes, on a repeated id
     * (A -> B -> A yields two nodes), on a missing row, or when a node has no main decay or a null
     * daughter id.
     */
    fun loadIsotopeChain(db: DbHelper, startIsotopeId: Long): ArrayList<ChainNode> {
        val chain = ArrayList<ChainNode>()
        val visited = HashSet<Long>()
        var currentId: Long? = startIsotopeId

        // Caps the chain at 40 nodes even when every daughter is new.
        while (chain.size < 40 && currentId != null) {
            // A val copy, so the lambda below works with a fixed, non-null id.
            val id = currentId
            // The start id is marked too, so a chain leading back to it ends there without another
            // query.
            if (!visited.add(id)) {
                break
            }

            val cursor = db.getReadableDatabase().rawQuery(
                "SELECT * FROM isotops WHERE _id = ?",
                arrayOf(id.toString())
            )

            // return@use leaves only the lambda: use still closes the cursor, and the null then
            // reaches ?: break.
            val node = cursor.use { c ->
                if (!c.moveToFirst()) {
                    return@use null
                }

                // Queried while this cursor is still open; the decays use a separate cursor,
                // closed inside queryDecays.
                val decays = queryDecays(db, id)
                // These four columns must exist in isotops; getColumnIndex returns -1 for a
                // missing one.
                val number = c.getInt(c.getColumnIndex("number"))
                // A NULL nucleid becomes an empty symbol.
                val symbol = c.getString(c.getColumnIndex("nucleid")) ?: ""
                // period and period2 pass on as read, null included.
                val halfPeriod = c.getString(c.getColumnIndex("period"))
                val halfPeriodType = c.getString(c.getColumnIndex("period2"))

                // Only the first row flagged main is used, even if several are.
                val mainDecay = decays.firstOrNull { it.isMain }
                // Side branches need a value of at least 1.0; a null value counts as 0 and is
                // dropped.
                val sideDecays = decays.filterNot { it.isMain }.filter {
                    (it.value ?: 0.0) >= 1.0
                }

                ChainNode(
                    id,
                    number,
                    symbol,
                    halfPeriod,
                    halfPeriodType,
                    mainDecay,
                    ArrayList(sideDecays)
                )
            } ?: break

            chain += node
            // A node without a main decay, or whose main decay has a null daughterId, is the last
            // one.
            currentId = node.main?.daughterId
        }

        return chain
    }

    /**
     * Returns every decays row of the isotope, or an empty list when it has none; nothing here
     * filters by value or is_main.
     */
    fun queryDecays(db: DbHelper, isotopeId: Long): ArrayList<DecayBranch> {
        // Rows come back in pos order, and that is the order of the returned list.
        val cursor: Cursor = db.getReadableDatabase().rawQuery(
            "SELECT mode, intensity, value, is_main, daughter_id, daughter, q FROM decays WHERE isotope_id = ? ORDER BY pos",
            arrayOf<String>(isotopeId.toString())
        )
        return cursor.use { c ->
            val result = ArrayList<DecayBranch>()
            while (c.moveToNext()) {
                // mode must not be NULL in the table, since a NULL cannot be stored in the
                // non-null String.
                var mode: String = c.getString(c.getColumnIndex("mode"))
                // intensity, daughter and q are read with getString, so a NULL stays null.
                var intensity: String? = c.getString(c.getColumnIndex("intensity"))
                var valueIndex = c.getColumnIndex("value")
                // value and daughter_id are read through isNull, so NULL stays null instead of
                // becoming a number.
                val value = if (c.isNull(valueIndex)) null else c.getDouble(valueIndex)
                // A NULL is_main reads as 0 from getInt, so that row is not main.
                var isMainIndex = c.getColumnIndex("is_main")
                // Only the value 1 counts as main.
                val isMain = c.getInt(isMainIndex) == 1
                var daughterIdIndex = c.getColumnIndex("daughter_id")
                val daughterId = if (c.isNull(daughterIdIndex)) null else c.getLong(daughterIdIndex)
                var daughter: String? = c.getString(c.getColumnIndex("daughter"))
                var q: String? = c.getString(c.getColumnIndex("q"))
                result.add(
                    DecayBranch(
                        mode,
                        intensity,
                        value,
                        isMain,
                        daughterId,
                        daughter,
                        q
                    )
                )
            }
            result
        }
    }
}

/**
 * The rows of a decay chain (kind 0 of app/ui/DecayChainAdapter.kt, moved here): items holds the
 * element symbols, indexed by elementNumber - 1.
 */
class DecayChainNodeAdapter(val source: ArrayList<ChainNode>, val items: Array<String>) : RecyclerView.Adapter<ChainNodeHolder>() {

    override fun getItemCount(): Int = source.size

    override fun onBindViewHolder(holder: ChainNodeHolder, position: Int) {
        val layoutHolder = holder
        // label2 becomes items[elementNumber - 1] + "-" + nucleid, for example "X-56". An
        // elementNumber outside items, such as 0, leaves just "-56".
        val node = source[position]
        val adapter = layoutHolder.adapter
        val side = node.sideBranches
        val period2 = node.period2
        val period = node.period
        val nucleid = node.nucleid
        val binding = layoutHolder
        val root = binding.itemView as LinearLayout
        val extraTextA = binding.sideTv
        val label1 = binding.modeTv
        val extraTextB = binding.symbolTv
        val context = root.context
        // A single-node chain is both first and last, so both lines are hidden.
        val first = position == 0
        // Uses the adapter the holder was created with, which is this one.
        val last = position == adapter.source.lastIndex
        // The first component must be a colour string Color.parseColor accepts, or it
        // throws IllegalArgumentException. In the period text, period2 "*" blanks the
        // value, a null period shows "--", and "%d " is stripped from the second
        // component.
        val isotopeDecayLabel = getIsotopeDecayLabel(context, period, period2)
        val component1 = isotopeDecayLabel.component1()
        val colorCode = component1
        val colorStateList = ColorStateList.valueOf(Color.parseColor(colorCode))
        extraTextB.text = nucleid
        // Unit 2 is sp. Three characters or fewer get 16sp, four get 13sp, and longer ones
        // get 11sp.
        extraTextB.setTextSize(2, when {
            // An empty nucleid, from a NULL column, shows nothing and falls in the 16sp case.
            nucleid.length <= 3 -> 16f
            nucleid.length == 4 -> 13f
            else -> 11f
        })
        ViewCompat.setBackgroundTintList(extraTextB, colorStateList)
        binding.lineTop.visibility = when {
            // 4 is INVISIBLE, which keeps the space so rows stay aligned. The first row
            // hides iconTwo and the last row hides iconOne.
            first -> 4
            else -> 0
        }
        // The last row hides lineBottom the same way, so no line runs below the end of the chain.
        binding.lineBottom.visibility = when {
            last -> 4
            else -> 0
        }
        binding.nameTv.text = run { val x = adapter.items; val i = node.elementNumber - 1; (if (i >= 0 && i < x.size) x[i] else "") + "-" + nucleid }
        // Flag 0 is the legacy HTML mode. Example: period "12" and second component "%d h" give
        // the label, then bold "12 h" with "h" in the colour.
        binding.periodTv.text = Html.fromHtml(String.format("%s <b>%s <font color=%s>%s</font></b>",
            context.getString(R.string.isotop_period),
            when (period2) {
                "*" -> ""
                else -> period ?: "--"
            },
            component1,
            isotopeDecayLabel.component2().replace("%d ", "")), 0, null, null)
        val main = node.main
        // 8 is GONE when there is no main branch; 0 is VISIBLE.
        label1.visibility = when (main) {
            null -> 8
            else -> 0
        }
        if (main != null) {
            val buildString = buildString {
                // Example: mode "A", intensity "60%", no q and not the last row give "↓ A 60%".
                append("↓ ")
                append(main.mode)
                main.intensity?.let {
                    append(' ').append(it)
                }
                main.q?.let {
                    append(" · Q = ").append(it).append(' ').append(context.getString(R.string.isotop_mev))
                }
                when {
                    // Only the last row names the daughter, with the no-data text
                    // appended. A null daughter shows fission instead.
                    last -> {
                        append(" → ")
                        append(main.daughter?.let {
                            "$it · " + context.getString(R.string.isotop_no_data)
                        } ?: context.getString(R.string.isotop_fission))
                    }
                }
            }
            label1.text = buildString
            // Same colour as the background tint of the symbol.
            label1.setTextColor(Color.parseColor(colorCode))
        }
        // The side-branch text collapses when there are no side branches.
        extraTextA.visibility = when {
            side.isNotEmpty() -> 0
            else -> 8
        }
        // Each side branch becomes one line via the kind-0 labeler.
        extraTextA.text = side.joinToString(separator = "\n", transform = DecayBranchLabeler(context))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChainNodeHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_decay_chain, parent, false)
        // missingId follows each lookup so the exception names the first absent child.
        var missingId = R.id.lineBottom
        val lineBottom = ViewBindings.findChildViewById<View>(view, R.id.lineBottom)
        if (lineBottom != null) {
            missingId = R.id.lineTop
            val lineTop = ViewBindings.findChildViewById<View>(view, R.id.lineTop)
            if (lineTop != null) {
                missingId = R.id.modeTv
                val modeTv = ViewBindings.findChildViewById<TextView>(view, R.id.modeTv)
                if (modeTv != null) {
                    missingId = R.id.nameTv
                    val nameTv = ViewBindings.findChildViewById<TextView>(view, R.id.nameTv)
                    if (nameTv != null) {
                        missingId = R.id.periodTv
                        val periodTv = ViewBindings.findChildViewById<TextView>(view, R.id.periodTv)
                        if (periodTv != null) {
                            missingId = R.id.sideTv
                            val sideTv = ViewBindings.findChildViewById<TextView>(view, R.id.sideTv)
                            if (sideTv != null) {
                                missingId = R.id.symbolTv
                                val symbolTv = ViewBindings.findChildViewById<TextView>(view, R.id.symbolTv)
                                if (symbolTv != null) {
                                    // The root of item_decay_chain must be a LinearLayout, or this
                                    // cast throws.
                                    val layout = view as LinearLayout
                                    // Each holder keeps this adapter, which onBindViewHolder reads
                                    // for items and the last index.
                                    return ChainNodeHolder(this, layout, lineBottom, lineTop, modeTv, nameTv, periodTv, sideTv, symbolTv)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven children is missing from item_decay_chain.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}

/**
 * One side branch of a decay chain row (kind 0 of app/ui/DecayBranchLabeler.kt, moved here).
 */
class DecayBranchLabeler(val context: Context) : (DecayBranch) -> CharSequence {
    /**
     * Unlike the main line, every side line shows the arrow and a daughter, with fission for a
     * null one.
     */
    override fun invoke(b: DecayBranch): CharSequence {
        // Example: mode "A", intensity "5%", q "1.2", daughter "B" gives "↳ A 5% · Q = 1.2
        // <MeV> → B".
        return buildString {
            append("↳ ")
            append(b.mode)
            b.intensity?.let { append(' ').append(it) }
            b.q?.let {
                append(" · Q = ").append(it).append(' ').append(context.getString(R.string.isotop_mev))
            }
            append(" → ")
            append(b.daughter ?: context.getString(R.string.isotop_fission))
        }
    }
}

/**
 * The views of one item_decay_chain row and the adapter that made it; onCreateViewHolder builds it
 * only when all seven views are found.
 */
class ChainNodeHolder(
    val adapter: DecayChainNodeAdapter,
    root: LinearLayout,
    val lineBottom: View,
    val lineTop: View,
    val modeTv: TextView,
    val nameTv: TextView,
    val periodTv: TextView,
    val sideTv: TextView,
    val symbolTv: TextView
) : RecyclerView.ViewHolder(root)
