/*
 * Builds the rows of an element's reading screen by reading parallel static tables at one element
 * index and labelling each value with a string resource. The rows come out in the order they are
 * added. Helper methods format the year, the first-opener list and the opened country, and each
 * returns null when its table entry is missing. The openers list maps the country codes stored in
 * the tables to a flag and a label resource.
 */
package garsafen.lorrovel.elementinfo

import android.content.Context
import app.elementlist.IconListItem
import app.elementlist.ListItem
import app.tables.ElectronConfigTable
import app.tables.ElementPronunciations
import app.tables.LanguageRegistry
import garsafen.lorrovel.R

object ReadingCards {

    /**
     * getCountryLabel matches these codes against openedCountryKeys. An entry with an empty flag
     * is shown as its label alone.
     */
    val openers = listOf(
        OpenerCountry("GB", "🇬🇧", R.string.opener_country_gb),
        OpenerCountry("SE", "🇸🇪", R.string.opener_country_se),
        OpenerCountry("DE", "🇩🇪", R.string.opener_country_de),
        OpenerCountry("US", "🇺🇸", R.string.opener_country_us),
        OpenerCountry("FR", "🇫🇷", R.string.opener_country_fr),
        OpenerCountry("RU", "🇷🇺", R.string.opener_country_ru),
        OpenerCountry("MiddleEast", "", R.string.opener_country_middleeast),
        OpenerCountry("CH", "🇨🇭", R.string.opener_country_ch),
        OpenerCountry("DK", "🇩🇰", R.string.opener_country_dk),
        OpenerCountry("AT", "🇦🇹", R.string.opener_country_at),
        OpenerCountry("EG", "🇪🇬", R.string.opener_country_eg),
        OpenerCountry("Middle", "", R.string.opener_country_middle),
        OpenerCountry("MX", "🇲🇽", R.string.opener_country_mx),
        OpenerCountry("Anatolia", "", R.string.opener_country_anatolia),
        OpenerCountry("IndiaContinent", "", R.string.opener_country_indiacontinent),
        OpenerCountry("FI", "🇫🇮", R.string.opener_country_fi),
        OpenerCountry("IT", "🇮🇹", R.string.opener_country_it),
        OpenerCountry("AsiaMinor", "", R.string.opener_country_asiaminor),
        OpenerCountry("Kestel", "", R.string.opener_country_kestel),
        OpenerCountry("RO", "🇷🇴", R.string.opener_country_ro),
        OpenerCountry("ES", "🇪🇸", R.string.opener_country_es),
        OpenerCountry("PE", "🇵🇪", R.string.opener_country_pe),
        OpenerCountry("NahalQana", "", R.string.opener_country_nahalqana)
    )

    /**
     * Every table is indexed directly with elementIndex, so an index outside a table's bounds
     * throws instead of skipping the row.
     */
    fun buildReadingItems(
        context: Context,
        elementIndex: Int,
        hasProVersion: Boolean,
        showPinyin: Boolean
    ): ArrayList<ListItem> {
        val items = ArrayList<ListItem>()

        items.add(IconListItem("a0", 0,
            context.getString(R.string.read_obsh_head),
            R.drawable.read1_atom, R.color.read_element_cat_overview))

        val latin = ElectronConfigTable.latinNames[elementIndex]
        items.add(ListItem("a1", 2, context.getString(R.string.read_latin_name), latin))

        val eng = ElectronConfigTable.englishNames[elementIndex]
        val pron = ElementPronunciations.pronunciationsSimple[elementIndex]
        // For example, an English name "Iron" and a pronunciation "EYE-ern" produce "Iron -
        // EYE-ern".
        items.add(ListItem("a2", 2, context.getString(R.string.read_eng_name), "$eng - $pron"))

        // The row is added only when showPinyin is set and getPinyinFormatted finds a reading that
        // matches the localized element name.
        if (showPinyin) {
            val elementName = ElementInfoBuilder.getStringArrayItem(context, R.array.element_name, elementIndex)
            val reading = getPinyinFormatted(elementIndex, elementName)
            if (reading != null) {
                items.add(ListItem("a9", 2, context.getString(R.string.read_pinyin), "$elementName - $reading"))
            }
        }

        val year = getYearLabel(context, elementIndex)
        items.add(ListItem("a3", 2, context.getString(R.string.read_year_open), year))

        val firstOpener = getFirstOpenerLabel(context, elementIndex)
        items.add(ListItem("a5", 2, context.getString(R.string.read_first_opener), firstOpener))

        val country = getCountryLabel(context, elementIndex)
        // The two rows with view type 999999 pass hasProVersion as their checked state and carry
        // analytics names.
        items.add(ListItem("a7_pro", 999999, context.getString(R.string.read_opened_country), country, 1, hasProVersion, "opened_country", "overview"))

        val cost = ElectronConfigTable.costs[elementIndex]
        items.add(ListItem("a8_pro", 999999, context.getString(R.string.cost), ElementInfoBuilder.appendUnit(cost, "USD"), checked = hasProVersion, analyticsName = "price", analyticsSection = "overview"))

        val sm12 = ElectronConfigTable.sm12Values[elementIndex]
        items.add(ListItem("a4", 2, context.getString(R.string.sm12), sm12))

        // Joins seven comma-separated fields: electronConfigs appears at both the first and the
        // fifth position, and the last field is the numeric elementIndex itself.
        val configParts = ElectronConfigTable.electronConfigs[elementIndex] + "," +
            ElectronConfigTable.configPart2[elementIndex] + "," +
            ElectronConfigTable.configPart3[elementIndex] + "," +
            ElectronConfigTable.configPart4[elementIndex] + "," +
            ElectronConfigTable.electronConfigs[elementIndex] + "," +
            ElectronConfigTable.configPart6[elementIndex] + "," +
            elementIndex
        items.add(ListItem("a6", 3, context.getString(R.string.el_obolochka), configParts, 1))

        return items
    }

    private fun getPinyinFormatted(elementIndex: Int, elementName: String?): String? {
        // Indices outside 0 until 118 return null before any table is read.
        if (elementIndex < 0 || elementIndex >= 118) return null
        val primary = LanguageRegistry.charsPrimary[elementIndex]
        val alternate = LanguageRegistry.charsAlternate[elementIndex]
        // The name is compared by equality with the primary characters first, so when both entries
        // are equal the primary reading wins. Any other name gives null.
        return when (elementName) {
            primary -> LanguageRegistry.readingsPrimary[elementIndex]
            alternate -> LanguageRegistry.readingsAlternate[elementIndex]
            else -> null
        }
    }

    fun getYearLabel(context: Context, elementIndex: Int): String? {
        val year = ElectronConfigTable.yearStrings[elementIndex]
        return when {
            // "#" marks an entry shown as the read_year_old text. Any other value has each "*"
            // replaced by a space plus the read_year_bc text, so "300*" becomes "300 " followed by
            // that text.
            year == "#" -> context.getString(R.string.read_year_old)
            year != null -> year.replace("*", " " + context.getString(R.string.read_year_bc))
            else -> null
        }
    }

    fun getFirstOpenerLabel(context: Context, elementIndex: Int): String? {
        val indices = ElectronConfigTable.firstOpeners[elementIndex] ?: return null
        val labels = context.resources.getStringArray(R.array.first_opener)
        var result = ""
        // The table holds "/"-separated indices into the first_opener array. A part that is not a
        // number makes toInt throw NumberFormatException.
        for (idx in indices.split("/")) {
            result += "<br>" + labels[idx.toInt()]
        }
        // The loop puts "<br>" before every label, so removing the first one leaves separators
        // only between labels, e.g. "2/5" gives labels[2]<br>labels[5].
        return result.replaceFirst("<br>", "")
    }

    fun getCountryLabel(context: Context, elementIndex: Int): String? {
        val code = ElectronConfigTable.openedCountryKeys[elementIndex] ?: return null
        // An unknown code yields null, and the row is still added with a null value.
        val country = openers.find { it.code == code } ?: return null
        val label = context.getString(country.labelRes)
        // The flag and the label are joined with an en dash.
        return if (country.flag.isNotEmpty()) "${country.flag} – $label" else label
    }
}
