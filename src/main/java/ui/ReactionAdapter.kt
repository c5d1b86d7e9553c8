/*
 * Renders each reaction pair as one styled row of text in a RecyclerView. Binding joins the two
 * sides with an arrow and normalises the plus, minus and multiplication signs. It then layers
 * spans onto a single SpannableString: superscripts for charges and '#n' markers, subscripts for
 * atom counts, and background highlights for any coefficient patterns. Each bind also tints the
 * row's line image from colorCache, and tapping a row sends "first=second" to host.
 * highlightColor, displayMode and showRaw are read only at bind time, so changes appear once rows
 * are rebound, for example by reassigning data.
 */
package ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import garsafen.lorrovel.R
import app.pairs.ReactionInfo
import app.reaction.ReactionsKeyAction
import app.util2.AnimatedHolder
import java.util.regex.Pattern
import kotlin.properties.Delegates

class ReactionAdapter(val host: ReactionsKeyAction) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any assignment refreshes every row through notifyDataSetChanged, even when the new list
     * equals the old one.
     */
    var data: List<ReactionInfo> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    private val dash = "\u2013"
    private val bullet = "\u2022"

    var highlightColor = 0
    var displayMode = 0  // 1 = left side only, 2 = blanked left side = right side, else the full text
    var showRaw = false

    /**
     * Inserts spaces around a plus that is followed by '[', a digit from 1 to 9 or a capital
     * letter, so "H2+O2" becomes "H2 + O2". A plus followed by a space or by the end of the text,
     * as in a charge, stays untouched.
     */
    private val plusRegex = Regex("\\+([\\[1-9A-Z])")

    private val hashPatterns = ArrayList<Pattern>(6).apply {
        for (i in 1..6) {
            add(Pattern.compile("#$i"))
        }
    }

    private val subscriptPatterns = ArrayList<Pattern>(10).apply {
        for (i in 0..9) {
            // For digit i, this matches i plus one optional following digit when the character
            // before it is a letter, ')' or ']'. In "C12H22", the pattern for 1 matches "12" and
            // the pattern for 2 matches "22".
            add(Pattern.compile("(?<=[A-z)\\]])${i}\\d?"))
        }
    }

    /**
     * The first alternative matches a digit and a sign before ')' or a bullet, as in "2+)". The
     * second matches an optional digit and a sign after a non-space character and before a space,
     * as in "2– " in "SO42– ".
     */
    private val superscriptPattern = Pattern.compile(
        "(\\d[+$dash][)$bullet])|(\\d?(?<=([^ ]))[+$dash] )"
    )

    /**
     * Catches a charge at the very end of the text, such as "3+" in "→ Fe3+", which the
     * space-based pattern above cannot reach.
     */
    private val trailingDashPattern = Pattern.compile("(\\d?[+$dash]$)")
    private val dotRegex = Regex(".")
    private val bracketRegex = Regex("[()\\[\\]]")
    private val bracketPattern = bracketRegex.toPattern()  // reuse compiled pattern

    // Coefficient highlight patterns, empty by default
    private val coefficientPatterns = ArrayList<Pattern>()

    private val colorCache = AnimatedHolder(16)

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        with(holder as Section7ViewHolder) {
            run {
                val reaction = data[position]
                val adapter = this@ReactionAdapter

                // Dashes and asterisks are replaced only after plusRegex runs, so every later
                // pattern looks for the en dash and bullet characters instead of '-' and '*'.
                val reactionText = adapter.run {
                    plusRegex.replace("${reaction.first} → ${reaction.second}", " + $1")
                        .replace("-", dash)
                        .replace("*", bullet)  // fake mult sign
                }

                val parts = reactionText.split(" → ")

                val spaced = SpannableString(reactionText)

                // changed and montified are used only as the text that coefficientPatterns search;
                // tvValue always receives spaced.
                val changed: CharSequence = when (adapter.displayMode) {
                    1 -> parts[0]
                    2 -> "${adapter.dotRegex.replace(parts[0], " ")} = ${parts[1]}"
                    else -> spaced
                }
                val montified =
                        when (adapter.showRaw) {
                            true -> changed
                            false -> adapter.bracketRegex.replace(changed, "")
                        }


                val superMatcher = adapter.superscriptPattern.matcher(spaced)
                val supMatcher = adapter.trailingDashPattern.matcher(spaced)

                // Both alternatives of superscriptPattern end with a closing character (')', a
                // bullet or a space), so end() - 1 leaves that character out of the spans.
                while (superMatcher.find()) {
                    spaced.setSpan(SuperscriptSpan(), superMatcher.start(), superMatcher.end() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spaced.setSpan(RelativeSizeSpan(0.7f), superMatcher.start(), superMatcher.end() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                while (supMatcher.find()) {
                    spaced.setSpan(SuperscriptSpan(), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spaced.setSpan(RelativeSizeSpan(0.7f), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                adapter.hashPatterns.forEach { pattern ->
                    val matcher = pattern.matcher(spaced)
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        spaced.setSpan(SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spaced.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spaced.setSpan(RelativeSizeSpan(0.7f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }


                adapter.subscriptPatterns.forEach { pattern ->
                    val matcher = pattern.matcher(spaced)
                    while (matcher.find()) {
                        var s = matcher.start()
                        var e = matcher.end()

                        // A two-digit match can run into a charge, as in "SO42–": the pattern for
                        // 4 matches "42", and the dash that follows pulls the end back so only "4"
                        // becomes a subscript. The "2–" is then raised by superscriptPattern.
                        var ch = spaced.getOrNull(e)
                        if (ch == '+') {

                            e -= 1

                        // a trailing charge sign is not part of the subscript
                        } else if (ch == adapter.dash[0]){
                            e -= 1
                        }
                        spaced.setSpan(SubscriptSpan(), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spaced.setSpan(RelativeSizeSpan(0.7f), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                // The list starts empty, so nothing is highlighted unless patterns are added to
                // it. Matches are found in montified, but spans are placed on spaced.
                adapter.coefficientPatterns.forEach { pattern ->
                    val matcher = pattern.matcher(montified)
                    while (matcher.find()) {

                        var shiftStart = 0
                        var shiftEnd = 0

                        if (!adapter.showRaw) {

                            // shift the offsets by the brackets removed from the matched text
                            val bracketMatcher = adapter.bracketPattern.matcher(changed)
                            var found = bracketMatcher.find()
                            // The loop counts brackets in changed that sit at or before the
                            // shifted start. Example: changed "Fe(OH)3", montified "FeOH3", match
                            // "OH" at 2..4. The '(' at 2 gives both shifts the value 1, while the
                            // ')' at 5 is past 3. Since 6 > 5, the end is not shifted again, so
                            // the span covers 3..5, which is "OH" in changed.
                            while (found && bracketMatcher.start() <= matcher.start() + shiftStart) {
                                shiftStart++
                                shiftEnd++
                                found = bracketMatcher.find()
                            }
                            if (found && bracketMatcher.end() <= matcher.end() + shiftEnd) {
                                shiftEnd++
                            }
                        }

                        spaced.setSpan(
                            BackgroundColorSpan(adapter.highlightColor),
                            matcher.start() + shiftStart, matcher.end() + shiftEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                    }
                }
                tvValue.setText(spaced)
                ViewCompat.setBackgroundTintList(ivLine, ColorStateList.valueOf(adapter.colorCache.getColor()))

                // The callback receives the raw reaction sides, not the reformatted text.
                root.setOnClickListener { adapter.host("${reaction.first}=${reaction.second}") }
            }
        }
    }

    class Section7ViewHolder(val adapter: ReactionAdapter, val root: LinearLayout, val ivLine: ImageView, val tvValue: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_element_reaction, parent, false)
        /**
         * missingId records which lookup failed, so the exception names the first required child
         * view that is absent.
         */
        var missingId = R.id.iv_line
        val ivLine = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_line)
        if (ivLine != null) {
            missingId = R.id.tv_value
            val tvValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value)
            if (tvValue != null) {
                // The cast requires the inflated layout's root to be a LinearLayout; any other
                // root type throws ClassCastException here.
                return Section7ViewHolder(this, view as LinearLayout, ivLine, tvValue)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
