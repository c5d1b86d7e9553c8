/*
 * Shows a reaction equation typed on an in-app keyboard and lists the molar mass of each term.
 * onCreate wires the buttons and keys to ReactionInfoAction and ReactionInfoKeyAction, hides the
 * system keyboard for the formula field, and fills that field from the REACTION intent extra.
 * updateList splits the field text on "+" and "=", works out each term's coefficient and rounded
 * mass, and replaces the adapter's items wholesale. The companion helpers rebuild text as
 * HTML-styled spans with subscripts and a leading coefficient, and insertAtCursor re-renders the
 * whole field after each insertion.
 */
package garsafen.lorrovel.calculators.reactions

import ui.ReactionMassAdapter
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import appearance.WindowAppearanceHelper
import databinding.ActivityReactionMassesBinding
import androidx.recyclerview.widget.DividerItemDecoration
import android.text.Spanned
import app.calc.masses.FormulaMassCalculator
import layouts.KeyLayout
import garsafen.lorrovel.R
import garsafen.lorrovel.ui.BaseActivity
import app.reaction.ReactionInfoAction
import app.reaction.Substance
import util.ButtonClickBinder
import java.util.regex.Pattern

class ReactionInfoActivity : BaseActivity() {

    /**
     * Assigned in onCreate; onBackPressed and updateList both read it, so neither may run before
     * onCreate.
     */
    lateinit var binding: ActivityReactionMassesBinding


    /**
     * Back first closes the in-app keyboard if it is showing, and only a second press leaves the
     * activity.
     */
    override fun onBackPressed() {
        if (binding.keyboard.visibility == View.VISIBLE) {
            binding.keyboard.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        WindowAppearanceHelper.setup(window, true)

        val rootView = layoutInflater.inflate(R.layout.activity_reaction_masses, null)
        binding = ActivityReactionMassesBinding.bind(rootView)

        setContentView(binding.root)

        ButtonClickBinder.bindClick(binding.backBtn, ReactionInfoAction(this, 0))
        binding.titleSubHeader.text = getString(R.string.calc_name)
        binding.calculateBtn.text = getString(R.string.reaction_info_button)
        ButtonClickBinder.bindClick(binding.calculateBtn, ReactionInfoAction(this, 2))
        ButtonClickBinder.bindClick(binding.clearFieldsBtn, ReactionInfoAction(this, 6))
        ButtonClickBinder.bindClick(binding.equalsBtn, ReactionInfoAction(this, 4))
        ButtonClickBinder.bindClick(binding.plusBtn, ReactionInfoAction(this, 3))
        binding.calculateReactionBtn.text = getString(R.string.reaction_calculate_button)
        ButtonClickBinder.bindClick(binding.calculateReactionBtn, ReactionInfoAction(this, 5))

        ButtonClickBinder.bindClick(binding.hideKeyboardBtn, ReactionInfoAction(this, 1))
        // The system soft keyboard is suppressed so only the in-app keyboard edits the field, and
        // the two listeners below open it on focus or touch.
        binding.formulaField.showSoftInputOnFocus = false
        binding.formulaField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.keyboard.visibility = View.VISIBLE
        }
        binding.formulaField.setOnTouchListener { _, _ ->
            binding.keyboard.visibility = View.VISIBLE
            // Returning false lets the field still handle the touch itself, so tapping to place
            // the cursor keeps working.
            false
        }

        binding.resultsList.adapter = ReactionMassAdapter()
        binding.resultsList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.resultsList.itemAnimator = null

        // showOne is passed only when the text is exactly "1", because a coefficient of 1 is
        // otherwise dropped and a lone "1" would render as empty.
        intent.getStringExtra("REACTION")?.let { f ->
            binding.formulaField.setText(rawFormulaSpanned(f, f == "1"))
            updateList()
        }

        binding.keyboard.setBackgroundResource(R.color.dark)
        binding.keyboard.setKeyLayouts(KeyLayout.MAIN, KeyLayout.EXTRA)
        binding.keyboard.setOnKeyClicked(ReactionInfoKeyAction(this))
    }

    /**
     * Rebuilds every result row from scratch on each call, and an empty field just clears the
     * list.
     */
    fun updateList() {
        val adapter = binding.resultsList.adapter as ReactionMassAdapter
        val items = adapter.items

        val formula = binding.formulaField.text
        // This is -1 when there is no "=", which later marks every term as not standing before it.
        val equalPos = formula.indexOf("=")
        val list = mutableListOf<Substance>()

        if (formula.isEmpty()) {
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
            return
        }

        formula.split("+", "=").forEach { substance ->

            // Stripping the leading digits leaves the formula; removing that formula leaves the coefficient
            var substanceFormula = substance.trim()
            // Despite its name this holds the formula without its coefficient, so "2H2O" gives
            // "H2O", and that is what the mass calculator receives.
            val coefficientStr = Pattern.compile("^\\d+").matcher(substanceFormula).replaceFirst("")

            substanceFormula = substance.trim().replace(coefficientStr, "")

            // An all-digit remainder is the coefficient, so "2" gives 2f, while a term with no
            // leading digits leaves an empty remainder and gets 1f.
            val substanceCoefficient =
                if (Pattern.compile("\\d+").matcher(substanceFormula).matches()) substanceFormula.toFloatOrNull()
                    ?: .0f
                else 1f

            val molweight = FormulaMassCalculator(coefficientStr, 1f).calculateMass()

            // Counts the decimals in the mass's string form, so 18.015 gives 3, which caps
            // rounding at the places the value actually has.
            val fractionDigits = molweight.toString().substringAfter(".").length
            val mPrefs = PreferenceManager.getDefaultSharedPreferences(this)
            val mPrefsPro = this.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE)
            val mPrefsFav = this.getSharedPreferences(
                "FavoriteTermsList", Context.MODE_PRIVATE
            )
            val mAppUpdate = this.getSharedPreferences("APP_UPDATE", Context.MODE_PRIVATE)
            val billingPrefs = try {
                val key = MasterKey.Builder(this)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                EncryptedSharedPreferences.create(
                    this,
                    "billing_secure_prefs",
                    key,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                this.getSharedPreferences("billing_secure_prefs_fallback", Context.MODE_PRIVATE)
            }


            // The number of decimals the user chose, or 2 when it is unset.
            val round = mPrefs.getInt("prefRoundNew", 2).toDouble()

            // For example, mass 18.015 with round 2 gives multiplier 100 and 18.02, with round 5
            // it is capped at 1000 and stays 18.015, and a formula starting with "Cl" at round 0
            // still keeps one decimal.
            val multiplier: Double = if (coefficientStr.startsWith("Cl") && round == 0.0) 10.0
            else if (round > fractionDigits) Math.pow(10.0, fractionDigits.toDouble())
            else Math.pow(10.0, round)
            val molweightRounded = Math.round(molweight * multiplier) / multiplier


            // Digits after a letter become subscripts, but a leading coefficient has no letter
            // before it and stays plain, so "2H2O" becomes "2H<sub>2</sub>O".
            val formulaText = substance.replace(
                "([A-Za-z])([0-9]+)".toRegex(), "$1<sub>$2</sub>"
            )

            val molMassFormula = "${formulaText}"
            // The term mass is the rounded molar mass times the coefficient, rounded again at the
            // same scale, and a trailing ".0" is dropped, so 18.0 shows as "18" while 36.04 stays.
            val molMassValue = "${(Math.round(molweightRounded * substanceCoefficient * multiplier) / multiplier)}".replace("\\.0+$".toRegex(), "")
            val fullString = "M(<small>$molMassFormula</small>) = ${getString(R.string.read_gramm_moll, molMassValue)}"

            // true for terms that stand before the "=" sign
            val positionInFormula = formula.indexOf(substance)
            val rightSide = equalPos > positionInFormula

            list.add(
                Substance(
                    Html.fromHtml(fullString, Html.FROM_HTML_MODE_LEGACY, null, null),
                    rightSide,
                    molweightRounded,
                    substanceCoefficient.toInt()
                )
            )

        }

        // The adapter's list is replaced in place and the whole list is redrawn.
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()

    }

    companion object {
        /**
         * Splits the text at the cursor, inserts fieldText, re-renders the whole string as spans,
         * and then puts the cursor just after the inserted text.
         */
        fun insertAtCursor(view: EditText, fieldText: String) {
            val start = view.selectionStart

            val front = view.text.take(view.selectionStart).toString()
            val back =
                view.text.subSequence(start, view.text.length)
            view.setText(
                rawFormulaSpanned(front + fieldText + back, front + fieldText + back == "1")
            )

            val selectionPoint = fieldText.length
            view.setSelection(start + selectionPoint)
        }

        @JvmStatic
        fun formulaSpanned(formula: String, count: Int, showOne: Boolean): Spanned {
            // Coefficient 1 is hidden unless showOne is set, so count 2 with "O2" gives "2O2" and
            // count 1 gives "O2".
            val text = (if (showOne) "1" else if (count == 1) "" else count.toString()) + formula
            // digits following an element symbol or a closing bracket become subscripts
            val html = Regex("([A-z\\])])(\\d+)").replace(text, "$1<sub><small><small>$2</small></small></sub>")
            return Html.fromHtml(html, 0, null, null)
        }

        /**
         * Only digits at the very start count as the coefficient, so "2H2+O2=2H2O" gives
         * coefficient 2 and keeps the "2" after "=" in the formula, where it stays full size
         * because no letter or bracket precedes it; with no leading digits the remainder is empty,
         * toIntOrNull returns null and 1 is used.
         */
        @JvmStatic
        fun rawFormulaSpanned(rawFormula: String, showOne: Boolean): Spanned {
            val formula = Regex("^\\d+").replaceFirst(rawFormula, "")
            val coefficient: Int? = rawFormula.replace(formula, "").toIntOrNull()
            return formulaSpanned(formula, coefficient ?: 1, showOne)
        }

        const val DEFAULT_MODE = 0
    }
}
