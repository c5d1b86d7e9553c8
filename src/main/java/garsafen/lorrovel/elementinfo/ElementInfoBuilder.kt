package garsafen.lorrovel.elementinfo

import android.content.Context
import app.tables.AtomicData
import app.tables.AtomicTypeData
import app.tables.ConstantTables
import app.tables.ElectronConfigTable
import app.tables.ElementDataTables
import app.tables.ReactivityData
import app.tables.ValueTables
import app.elementlist.IconListItem
import app.elementlist.ListItem
import garsafen.lorrovel.R
import garsafen.lorrovel.tables.ElectronShellActivity
import app.syretec.ChemicalData
import app.syretec.CrystalLimits
import app.syretec.CrystalTable
import app.syretec.MaterialTables
import java.util.regex.Pattern
import kotlin.math.roundToInt

object ElementInfoBuilder {
    /**
     * Roman numerals that replace the digits 1..8 in valence values.
     */
    val ROMAN_NUMERALS = arrayOf("I", "II", "III", "IV", "V", "VI", "VII", "VIII")

    /**
     * Formats a Celsius value as HTML together with its Fahrenheit and Kelvin conversions.
     * Param: input is the raw source value read from the element table.
     * Return: the formatted display string with colored units.
     */
    fun formatTemperature(input: String): String {
        // The "#" marker is removed before any comparison, so "**#" still counts as unknown. Any
        // other value must parse as a float, or toFloat throws NumberFormatException.
        val value = input.replace(KELVIN_HASH_TOKEN, "")
        return if (value == UNKNOWN_VALUE_TOKEN) {
            "** <font color=#1C6E8C>°C</font>"
        } else {
            val celsius = value.toFloat()
            buildString {
                append(celsius)
                append(TEMP_C)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                append(CONVERT_EQUAL)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                // Rounds Fahrenheit to two decimals by scaling by 100, rounding and dividing back.
                // For example, 1538 °C gives 9 * 1538 / 5 + 32 = 2800.4 °F.
                append(((9f * celsius / 5f + 32f) * 100f).roundToInt() / 100f)
                append(TEMP_F)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                append(CONVERT_EQUAL)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                append(GAP_TOKEN)
                // Kelvin is rounded to two decimals in the same way. For example, 25 °C gives
                // 298.15 K.
                append(((273.15f + celsius) * 100f).roundToInt() / 100f)
                append(TEMP_K)
            }
        }
    }

    /**
     * Builds the fundamental-properties section for one selected element.
     * Param: context provides localized labels and formatting helpers.
     * Param: elementIndex is the selected element index.
     * Return: a group header plus the general-property rows.
     */
    fun buildPropertiesSection(context: Context, elementIndex: Int): List<ListItem> {
        val header = IconListItem("b0", 0, context.getString(R.string.read_properties), R.drawable.read2_temp, R.color.read_element_cat_properties)
        val items = mutableListOf<ListItem>(
            header,
            ListItem("b1", 2, context.getString(R.string.read_atom_number), (elementIndex + 1).toString()),
            ListItem("b2", 2, context.getString(R.string.read_atom_massa), context.getString(
                R.string.read_gramm_moll,
                ElementDataTables.atomicMasses[elementIndex]
            )),
            ListItem("b3", 2, context.getString(R.string.read_density), context.getString(
                R.string.read_gramm_santim,
                ElementDataTables.densities[elementIndex]
            )),
            ListItem("b4", 2, context.getString(R.string.read_temp1), formatTemperature(ElementDataTables.meltingPoints[elementIndex])),
            ListItem("b5", 2, context.getString(R.string.read_temp2), formatTemperature(ElementDataTables.boilingPoints[elementIndex])),
        )
        // The same digit-to-numeral conversion is also done in buildReactivitySection, so both
        // rows show identical text.
        val sectionCategories = ElementDataTables.groupRomanNumerals[elementIndex]?.let { romanNumerals ->
            var updatedValue = romanNumerals
            // Digits are replaced in ascending order. The numerals inserted contain no digits, so
            // a later pass never rewrites an earlier result. For example, "2,4" becomes "II,IV".
            // Only the digits 1 to 8 are mapped; 0 and 9 stay as they are.
            for (index in 1..8) {
                updatedValue = updatedValue.replace(index.toString(), ROMAN_NUMERALS[index - 1])
            }
            // Adds a space after each comma so a list of valences reads "II, IV". A null table
            // entry leaves the whole row value null.
            updatedValue.replace(",", ", ")
        }
        items += ListItem("b6", 2, context.getString(R.string.rs2), sectionCategories)
        items += ListItem("b9", 2, context.getString(R.string.read_group_block1), context.getString(
            R.string.read_group_block2,
            ElementDataTables.groupBlocks[elementIndex]
        ))
        items += ListItem("b7", 2, context.getString(R.string.read_period_group), getGroupOrPeriod(context, elementIndex, 0))
        items += ListItem("b8", 2, context.getString(R.string.read_group_group), getGroupOrPeriod(context, elementIndex, 1))
        // This row carries the zero-based index, while b1 shows the one-based atomic number.
        items += ListItem("b11", 20, "Расположение", elementIndex.toString())
        // This row has a null value; only its label and trailing argument are set.
        items += ListItem("b10", 4, context.getString(R.string.read_spectr), null, 2)
        return items
    }

    /**
     * Builds the additional-properties section for one selected element.
     * Param: context provides localized labels.
     * Param: elementIndex is the selected element index.
     * Param: isAd controls reveal behavior for gated rows.
     * Return: a group header plus the additional rows.
     */
    fun buildAdditionalSection(context: Context, elementIndex: Int, isAd: Boolean): List<ListItem> {
        val header = IconListItem("g0", 0, context.getString(R.string.sm0), R.drawable.read7_color, R.color.read_element_cat_additional)
        val items = mutableListOf<ListItem>(
            header,
            ListItem("g1", 7, context.getString(R.string.sm1), ChemicalData.codeIndices[elementIndex], 2),
            ListItem("g3", 2, context.getString(R.string.sm12), ElectronConfigTable.electronConfigShort[elementIndex]),
            ListItem("g4_pro", 999999, context.getString(R.string.sm16), ChemicalData.pubChemCids[elementIndex], checked = isAd, analyticsName = "cid_number", analyticsSection = "additional"),
            ListItem("g5_pro", 999999, context.getString(R.string.sm17), ChemicalData.rtecsNumbers[elementIndex], checked = isAd, analyticsName = "rtec_number", analyticsSection = "additional"),
            ListItem("g6_pro", 999999, context.getString(R.string.sm2), appendUnit(ChemicalData.propertyValues1[elementIndex], "(MPa)"), checked = isAd, analyticsName = "brin_hard", analyticsSection = "additional"),
            ListItem("g7_pro", 999999, context.getString(R.string.sm6), ChemicalData.propertyValues2[elementIndex], checked = isAd, analyticsName = "mohs_hard", analyticsSection = "additional"),
            ListItem("g8_pro", 999999, context.getString(R.string.sm15), ChemicalData.propertyValues3[elementIndex], checked = isAd, analyticsName = "vicker_hard", analyticsSection = "additional"),
            ListItem("g9_pro", 999999, context.getString(R.string.sm3), appendUnit(ChemicalData.propertyValues4[elementIndex], "(GPa)"), checked = isAd, analyticsName = "bulk_modul", analyticsSection = "additional"),
            ListItem("g10_pro", 999999, context.getString(R.string.sm11), appendUnit(ChemicalData.propertyValues5[elementIndex], "(GPa)"), checked = isAd, analyticsName = "young_modul", analyticsSection = "additional"),
            ListItem("g11_pro", 999999, context.getString(R.string.sm5), context.getString(
                R.string.read_gramm_santim,
                ChemicalData.propertyValues6[elementIndex]
            ), checked = isAd, analyticsName = "liquid_dens", analyticsSection = "additional"),
            ListItem("g12_pro", 999999, context.getString(R.string.sm7), context.getString(
                R.string.sm7_2,
                ChemicalData.propertyValues7[elementIndex]
            ), checked = isAd, analyticsName = "molar_volume", analyticsSection = "additional"),
            ListItem("g13_pro", 999999, context.getString(R.string.sm13), appendUnit(ChemicalData.propertyValues8[elementIndex], "(μ)"), checked = isAd, analyticsName = "poisson_ratio", analyticsSection = "additional"),
            ListItem("g14_pro", 999999, context.getString(R.string.sm14), appendUnit(ChemicalData.propertyValues9[elementIndex], "(GPa)"), checked = isAd, analyticsName = "shear_modul", analyticsSection = "additional"),
            ListItem("g15_pro", 999999, context.getString(R.string.sm8), context.getString(
                R.string.sm8_value,
                ChemicalData.propertyValues10[elementIndex]
            ), checked = isAd, analyticsName = "sound_speed", analyticsSection = "additional"),
            ListItem("g16_pro", 999999, context.getString(R.string.sm9), ChemicalData.propertyValues11[elementIndex], checked = isAd, analyticsName = "refract_index", analyticsSection = "additional"),
            ListItem(
                id = "g17_pro",
                index = 999999,
                title = context.getString(R.string.sm10),
                subtitle = context.getString(
                    R.string.sm10_2,
                    ChemicalData.propertyValues12[elementIndex]
                ),
                checked = isAd,
                analyticsName = "thermal_conduct",
                analyticsSection = "additional"
            )
        )
        return items
    }

    /**
     * Builds the electromagnetic-properties section for one selected element.
     * Param: context provides localized labels.
     * Param: elementIndex is the selected element index.
     * Return: a group header plus the electromagnetic rows.
     */
    fun buildElectromagneticSection(context: Context, elementIndex: Int): List<ListItem> {
        val header = IconListItem("e0", 0, context.getString(R.string.es0), R.drawable.read5_manet, R.color.read_element_cat_electromagnetic)
        return listOf(
            header,
            ListItem("e1", 2, context.getString(R.string.es1), context.getString(
                R.string.es1_value,
                ConstantTables.plainDecimalValues[elementIndex]
            )),
            ListItem("e2", 2, context.getString(R.string.es2), ConstantTables.countFlags[elementIndex]?.let { countFlag ->
                getStringArrayItem(context, R.array.es_etype, countFlag.toInt() - 1)
            }),
            ListItem("e3", 2, context.getString(R.string.es3), ConstantTables.orderCounts[elementIndex]?.let { orderCount ->
                getStringArrayItem(context, R.array.es_mtype, orderCount.toInt() - 1)
            }),
            ListItem("e4", 2, context.getString(R.string.es4), ConstantTables.scientificValuesA[elementIndex]),
            ListItem("e5", 2, context.getString(R.string.es5), ConstantTables.scientificValuesB[elementIndex]),
            ListItem("e6", 2, context.getString(R.string.es6), context.getString(
                R.string.es6_value,
                ConstantTables.scientificValuesC[elementIndex]
            )),
            ListItem("e7", 2, context.getString(R.string.es7), appendUnit(ConstantTables.scientificValuesD[elementIndex], "(Ω · m)")),
            ListItem("e8", 2, context.getString(R.string.es8), ConstantTables.sparseDecimalValues[elementIndex]?.let { sparseDecimalValue ->
                // The table stores Kelvin; convert to Celsius before formatting.
                formatTemperature((((sparseDecimalValue.toFloat() - 273.15f) * 100f).roundToInt() / 100f).toString())
            })
        )
    }

    /**
     * Builds the atomic-properties section for one selected element.
     * Param: context provides localized labels.
     * Param: elementIndex is the selected element index.
     * Param: isAd controls reveal behavior for gated rows.
     * Return: a group header plus the atomic rows.
     */
    fun buildAtomicSection(context: Context, elementIndex: Int, isAd: Boolean): List<ListItem> {
        val header = IconListItem("d0", 0, context.getString(R.string.at0), R.drawable.read4_atomic, R.color.read_element_cat_atomic)
        return listOf(
            header,
            ListItem("d1", 2, context.getString(R.string.el_config), ElectronShellActivity.formatElectronConfig(
                ElectronConfigTable.electronConfigLong[elementIndex].replace(" = ", "<br>")
            )),
            ListItem("d2", 5, context.getString(R.string.at1), AtomicData.oxidationStates[elementIndex]),
            ListItem("d3", 2, context.getString(R.string.at6), AtomicData.isotopeMassRanges[elementIndex]?.let { isotopeMassRange ->
                val elementSymbol = AtomicTypeData.elementSymbols[elementIndex]
                "$elementSymbol<sup><small>${isotopeMassRange.replace("/", "</small></sup>, $elementSymbol<sup><small>")}</small></sup>"
            }),
            ListItem("d5_pro", 999999, context.getString(R.string.at7), context.getString(
                R.string.at7_2,
                AtomicData.ionizationEnergies[elementIndex]
            ), checked = isAd, analyticsName = "ionization_potential", analyticsSection = "atomic"),
            ListItem("d6_pro", 999999, context.getString(R.string.at3), appendUnit(AtomicData.atomicRadii[elementIndex], " (pm)"), checked = isAd, analyticsName = "atomic_radius", analyticsSection = "atomic"),
            ListItem("d7_pro", 999999, context.getString(R.string.at4), appendUnit(AtomicData.covalentRadii[elementIndex], " (pm)"), checked = isAd, analyticsName = "covalent_radius", analyticsSection = "atomic"),
            ListItem("d8_pro", 999999, context.getString(R.string.at5), appendUnit(AtomicData.vanDerWaalsRadii[elementIndex], " (pm)"), checked = isAd, analyticsName = "vdw_radius", analyticsSection = "atomic")
        )
    }

    /**
     * Builds the crystal-grid section for one selected element.
     * Param: context provides localized labels.
     * Param: elementIndex is the selected element index.
     * Return: a group header plus the crystal-grid rows.
     */
    fun buildGridSection(context: Context, elementIndex: Int): List<ListItem> {
        val header = IconListItem("f0", 0, context.getString(R.string.kr0), R.drawable.read6_grid, R.color.read_element_cat_grid)
        // The label of the grid row is "struct" plus the lattice code. It is empty when the
        // element has no lattice entry.
        val gridCategoryName = CrystalTable.coordinationNumbers[elementIndex].firstPart()?.let { "struct$it" } ?: ""
        // The value holds three "^^"-separated fields: lattice type name, lattice parameters and
        // axial ratio. A missing field is shown as "----". The lattice code is one-based into the
        // reshetka array.
        val gridValue = (CrystalTable.coordinationNumbers[elementIndex].firstPart()?.let {
            getStringArrayItem(context, R.array.reshetka, it.toInt() - 1)
        } ?: "----") + "^^" + (CrystalTable.latticeParameters[elementIndex].firstPart() ?: "----") + "^^" + (CrystalTable.axialRatios[elementIndex].firstPart() ?: "----")
        return listOf(
            header,
            ListItem("f1", 9, gridCategoryName, gridValue, 3),
            ListItem("f2", 2, context.getString(R.string.kr4), CrystalTable.bulkModuli[elementIndex].firstPart()?.let { bulkModulus ->
                // The table stores Kelvin; convert to Celsius before formatting.
                formatTemperature((((bulkModulus.toFloat() - 273.15f) * 100f).roundToInt() / 100f).toString())
            }, 3)
        )
    }

    /**
     * Builds the nuclear-data section for one selected element.
     * Param: context provides localized labels.
     * Param: elementIndex is the selected element index.
     * Param: isAd controls reveal behavior for gated rows.
     * Return: a group header plus the nuclear rows.
     */
    fun buildNuclearSection(context: Context, elementIndex: Int, isAd: Boolean): List<ListItem> {
        val header = IconListItem("j0", 0, context.getString(R.string.ys0), R.drawable.read9_nuclear, R.color.read_element_cat_nuclear)
        // The answer is read from AtomicTypeData and then turned into a localized yes or no.
        val isRadioactive = if (AtomicTypeData.isRadioactive(elementIndex)) context.getString(R.string.ys_yes) else context.getString(R.string.ys_no)
        return listOf(
            header,
            ListItem("j1", 2, context.getString(R.string.ys1), isRadioactive),
            ListItem("j2_pro", 999999, context.getString(R.string.ys2), formatHalfLife(context, CrystalLimits.exponentsA[elementIndex]), checked = isAd, analyticsName = "half_life", analyticsSection = "nucleus"),
            ListItem("j3_pro", 999999, context.getString(R.string.ys3), formatHalfLife(context, CrystalLimits.exponentsB[elementIndex]), checked = isAd, analyticsName = "lifetime", analyticsSection = "nucleus"),
            ListItem("j4_pro", 999999, context.getString(R.string.ys4), appendUnit(CrystalLimits.sigmaValues[elementIndex], "(b)"), checked = isAd, analyticsName = "neutron_cross_section", analyticsSection = "nucleus"),
            ListItem("j5", 888888, context.getString(R.string.nfpa), if (!isAd) {
                "----^^----^^----^^----### ^^ ^^ ^^ "
            } else {
                // When the element has no NFPA entry, the same placeholder as the hidden case is
                // returned.
                CrystalLimits.latticeCounts[elementIndex]?.let sigma@{ latticeCount ->
                    val normalizedCodes = latticeCount.replace("-", "----").split(",")
                    // Unlike the one-based arrays elsewhere, nfpa1 to nfpa3 are indexed directly
                    // by the code, so code 0 selects item 0.
                    val healthCategory = if (normalizedCodes[0] != "----") getStringArrayItem(context, R.array.nfpa1, normalizedCodes[0].toInt()) else "----"
                    val flammabilityCategory = if (normalizedCodes[1] != "----") getStringArrayItem(context, R.array.nfpa2, normalizedCodes[1].toInt()) else "----"
                    val reactivityCategory = if (normalizedCodes[2] != "----") getStringArrayItem(context, R.array.nfpa3, normalizedCodes[2].toInt()) else "----"
                    // The special field picks only between two items: item 0 for exactly "W", and
                    // item 1 for any other present value such as "OW".
                    val specialCategory = if (normalizedCodes[3] != "----") getStringArrayItem(context, R.array.nfpa4, if (normalizedCodes[3] != "W") 1 else 0) else "----"
                    // Unknown codes are shown as a single space, matching the blank cells of the
                    // placeholder.
                    val healthCode = normalizedCodes[0].replace("----", " ")
                    val flammabilityCode = normalizedCodes[1].replace("----", " ")
                    val reactivityCode = normalizedCodes[2].replace("----", " ")
                    val specialCode = normalizedCodes[3].replace("----", " ")
                    // The alternation tries "OW" before "W", so "OW" is struck through as one unit
                    // rather than leaving "O" outside the tag.
                    val formattedSpecialCode = NFPA_PATTERN.matcher(specialCode).replaceAll("<strike>$1</strike>")
                    val categoryRow = StringBuilder()
                    categoryRow.append(healthCategory)
                        .append("^^")
                        .append(flammabilityCategory)
                        .append("^^")
                        .append(reactivityCategory)
                        .append("^^").append(specialCategory).append("###").append(healthCode)
                        .append("^^").append(flammabilityCode).append("^^").append(reactivityCode)
                    return@sigma categoryRow.append("^^").append(formattedSpecialCode).toString()
                } ?: "----^^----^^----^^----### ^^ ^^ ^^ "
            }, checked = isAd, analyticsName = "nfpa", analyticsSection = "nucleus")
        )
    }

    /**
     * Builds the prevalence section for one selected element.
     * Param: context provides localized labels and the element name.
     * Param: elementIndex is the selected element index.
     * Return: a group header plus the prevalence rows.
     */
    fun buildPrevalenceSection(context: Context, elementIndex: Int): List<ListItem> {
        val header = IconListItem("k0", 0, context.getString(R.string.raspr), R.drawable.read10_earth, R.color.read_element_cat_prevalence)
        return listOf(
            header,
            ListItem("k1", 2, formatRowLabel(context, elementIndex, R.string.raspr1), appendUnit(ValueTables.firstTable[elementIndex], "%")),
            ListItem("k2", 2, formatRowLabel(context, elementIndex, R.string.raspr2), appendUnit(ValueTables.secondTable[elementIndex], "%")),
            ListItem("k3", 2, formatRowLabel(context, elementIndex, R.string.raspr3), appendUnit(ValueTables.thirdTable[elementIndex], "%")),
            ListItem("k4", 2, formatRowLabel(context, elementIndex, R.string.raspr4), appendUnit(ValueTables.fourthTable[elementIndex], "%")),
            ListItem("k5", 2, formatRowLabel(context, elementIndex, R.string.raspr5), appendUnit(ValueTables.fifthTable[elementIndex], "%")),
            ListItem("k6", 2, formatRowLabel(context, elementIndex, R.string.raspr6), appendUnit(ValueTables.sixthTable[elementIndex], "%"))
        )
    }

    /**
     * Builds the thermodynamic section for one selected element.
     * Param: context provides localized labels.
     * Param: elementIndex is the selected element index.
     * Param: isAd controls reveal behavior for gated rows.
     * Return: a group header plus the thermodynamic rows.
     */
    fun buildThermodynamicSection(context: Context, elementIndex: Int, isAd: Boolean): List<ListItem> {
        val header = IconListItem("c0", 0, context.getString(R.string.ts0), R.drawable.read3_thermo, R.color.read_element_cat_thermodynamic)
        val thermodynamicType = ElementDataTables.thermodynamicTypes[elementIndex]
        // This builds a "name,type" pair for the type-6 row. The type is used directly as an index
        // into array_ts.
        val thermodynamicValue = (if (thermodynamicType != null) getStringArrayItem(context, R.array.array_ts, thermodynamicType) else null) + "," + thermodynamicType
        return listOf(
            header,
            ListItem("c1", 6, context.getString(R.string.ts1), thermodynamicValue),
            ListItem("c2_pro", 999999, context.getString(R.string.ts2), context.getString(
                R.string.ts2_value,
                MaterialTables.conductivities[elementIndex]
            ), checked = isAd, analyticsName = "fusion_heat", analyticsSection = "thermo"),
            ListItem("c3_pro", 999999, context.getString(R.string.ts3), context.getString(
                R.string.ts3_value,
                MaterialTables.densities[elementIndex]
            ), checked = isAd, analyticsName = "specific_heat", analyticsSection = "thermo"),
            ListItem("c4_pro", 999999, context.getString(R.string.ts4), appendUnit(MaterialTables.expansionCoefficients[elementIndex], "<font color=#067BC2>°C</font><sup><small>-1</small></sup>"), checked = isAd, analyticsName = "thermal_expansion", analyticsSection = "thermo"),
            ListItem("c5_pro", 999999, context.getString(R.string.ts5), context.getString(
                R.string.ts2_value,
                MaterialTables.heatCapacities[elementIndex]
            ), checked = isAd, analyticsName = "vaporization_heat", analyticsSection = "thermo")
        )
    }

    /**
     * Builds the reactivity section for one selected element.
     * Param: context provides localized labels.
     * Param: elementIndex is the selected element index.
     * Return: a group header plus the reactivity rows.
     */
    fun buildReactivitySection(context: Context, elementIndex: Int): List<ListItem> {
        val header = IconListItem("h0", 0, context.getString(R.string.rs0), R.drawable.read8_atom, R.color.read_element_cat_reactivity)
        // This is the same array instance as ROMAN_NUMERALS; no copy is made.
        val values = ROMAN_NUMERALS
        return listOf(
            header,
            ListItem("h1", 2, context.getString(R.string.rs1), ReactivityData.electronAffinities[elementIndex]),
            ListItem("h2", 2, context.getString(R.string.rs2), ElementDataTables.groupRomanNumerals[elementIndex]?.let { romanNumerals ->
                var updatedValue = romanNumerals
                for (index in 1..8) {
                    updatedValue = updatedValue.replace(index.toString(), values[index - 1])
                }
                updatedValue.replace(",", ", ")
            }),
            ListItem("h3", 2, context.getString(R.string.rs3), context.getString(
                R.string.electro_column3,
                ReactivityData.electronegativities[elementIndex]
            ))
        )
    }

    /**
     * Formats an encoded half-life value ("amount/unit") with a localized time unit.
     * Param: context provides the localized unit words.
     * Param: value is the encoded value; "∞" is returned as is.
     * Return: the formatted value, or null when the unit code is missing or unknown.
     */
    fun formatHalfLife(context: Context, value: String): String? {
        // Infinity has no unit part and is returned unchanged.
        if (value == "∞") {
            return value
        }
        val parts = value.split("/")
        // The second "/"-separated part is the unit code: 1 for years, 2 for days, 3 for hours, 4
        // for minutes and 5 for seconds. For example, "12.3/2" becomes "12.3" followed by the
        // localized word for days. A value without "/" gives null.
        return when (parts.getOrNull(1)) {
            "1" -> parts[0] + " " + context.getString(R.string.isotop_year)
            "2" -> parts[0] + " " + context.getString(R.string.isotop_day)
            "3" -> parts[0] + " " + context.getString(R.string.isotop_hour)
            "4" -> parts[0] + " " + context.getString(R.string.isotop_min)
            "5" -> parts[0] + " " + context.getString(R.string.isotop_sec)
            else -> null
        }
    }

    /**
     * Appends a unit to a value separated by a space.
     * Param: value is the raw value, may be null.
     * Param: unit is appended only when it is not empty.
     * Return: the value with its unit, or null when the value is null.
     */
    fun appendUnit(value: String?, unit: String): String? {
        if (value != null) {
            // An empty unit returns the value without a trailing space.
            return if (unit.length > 0) "$value $unit" else value
        }
        return null
    }

    /**
     * Returns the part of a " | "-separated value before the first separator.
     * Return: the first part, or null when the value is null.
     */
    fun String?.firstPart(): String? {
        if (this != null) {
            // If the value has no separator, split returns one element, so the whole string comes
            // back.
            return split(" | ")[0]
        }
        return null
    }

    /**
     * Builds a row label that names the selected element.
     * Param: context provides the localized words and element names.
     * Param: elementIndex is the selected element index.
     * Param: labelId is the string resource of the label.
     * Return: the label in the form: label "element" suffix:
     */
    fun formatRowLabel(context: Context, elementIndex: Int, labelId: Int): String {
        val label = context.getString(labelId)
        // element_name is indexed by the zero-based element index, not the atomic number.
        val elementName = getStringArrayItem(context, R.array.element_name, elementIndex)
        val suffix = context.getString(R.string.na)
        return "$label \"$elementName\" $suffix:"
    }

    /**
     * Reads the period or the group of an element from its "period/group" value.
     * Param: context provides the localized group subtype words.
     * Param: elementIndex is the selected element index.
     * Param: part is 0 for the period, any other value for the group.
     * Return: the requested part, or null when the element has no group.
     */
    fun getGroupOrPeriod(context: Context, elementIndex: Int, part: Int): String? {
        // The stored value looks like "4/8+", with the period before "/" and the group after it.
        // An element without a group has no "/".
        val parts = ElementDataTables.periodsAndGroups[elementIndex].split("/")
        if (part == 0) {
            return parts[0]
        }
        if (parts.size == 1) {
            return null
        }
        // "+" and "-" in the group part are replaced with the localized subgroup words for A and
        // B.
        return parts[1]
            .replace("+", context.getString(R.string.element_group_a))
            .replace("-", context.getString(R.string.element_group_b))
    }

    /**
     * Reads one item of a string-array resource.
     * Param: context provides the resources.
     * Param: arrayId is the string-array resource.
     * Param: index is the item position.
     * Return: the item text.
     */
    fun getStringArrayItem(context: Context, arrayId: Int, index: Int): String {
        // The index is not checked. An out-of-range index throws ArrayIndexOutOfBoundsException.
        return context.resources.getStringArray(arrayId)[index]
    }

    /**
     * The groups capture "OW" or "W". $1 in the replacement refers to the outer group, which is
     * whichever of the two matched.
     */
    private val NFPA_PATTERN: Pattern = Pattern.compile("((OW)|(W))")
    private const val KELVIN_HASH_TOKEN = "#"
    private const val UNKNOWN_VALUE_TOKEN = "**"
    private const val TEMP_C = "<font color=#067BC2>°C</font>"
    private const val TEMP_F = "<font color=#F49D37>°F</font>"
    private const val TEMP_K = "<font color=#008148>K</font>"
    private const val GAP_TOKEN = "&nbsp;"
    private const val CONVERT_EQUAL = "="
}
