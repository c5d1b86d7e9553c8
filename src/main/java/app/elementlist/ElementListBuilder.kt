/*
 * Assembles the ordered list of items shown for one element number. Every section list is built
 * first, and an optional favorites block is copied from those lists by id. The sections are then
 * appended in a fixed order, with extra items inserted only when counters and flags stored in
 * AnalyticsHolder marketPrefs allow. A final item depends on atomMass.
 */
package app.elementlist

import android.content.Context
import java.util.ArrayList
import java.util.regex.Pattern
import garsafen.lorrovel.R
import garsafen.lorrovel.pro.isotope.IsotopeActivity
import garsafen.lorrovel.elementinfo.ElementInfoBuilder
import garsafen.lorrovel.elementinfo.ReadingCards
import analytics.session.AnalyticsHolder

object ElementListBuilder {

    val hiddenIds = listOf(0, 16)
    /**
     * num indexes R.array.element_summary and IsotopeActivity.isotopeCounts, so it must lie within
     * both arrays. The order of favoritesData sets the order of the favorites block.
     */
    fun buildItems(
        ctx: Context,
        num: Int,
        favoritesData: ArrayList<String>,
        atomMass: Boolean
    ): ArrayList<ListItem> {

        val items = ArrayList<ListItem>()
        // All sections are built before the favorites are looked up, because favorites are found
        // by id inside these lists.
        val itemsA = ReadingCards.buildReadingItems(ctx, num, atomMass, true)
        val itemsB = ElementInfoBuilder.buildPropertiesSection(ctx, num)
        val itemsC = ElementInfoBuilder.buildThermodynamicSection(ctx, num, atomMass)
        val dataD = ElementInfoBuilder.buildAtomicSection(ctx, num, atomMass)
        val itemsE = ElementInfoBuilder.buildElectromagneticSection(ctx, num)
        val itemsF = ElementInfoBuilder.buildGridSection(ctx, num)
        val itemsG = ElementInfoBuilder.buildAdditionalSection(ctx, num, atomMass)
        val itemsH = ElementInfoBuilder.buildReactivitySection(ctx, num)
        val itemsJ = ElementInfoBuilder.buildNuclearSection(ctx, num, atomMass)
        val itemsK = ElementInfoBuilder.buildPrevalenceSection(ctx, num)

        // An empty favoritesData adds neither the header nor the closing divider.
        if (favoritesData.isNotEmpty()) {
            items.add(favoriteHeader(ctx))
            favoritesData.forEach { id ->
                // The letter part of an id names the section it belongs to
                val groupId = Pattern.compile("\\d+").matcher(id).replaceAll("")
                val data = when (groupId) {
                    "a" -> itemsA
                    "b" -> itemsB
                    "c" -> itemsC
                    "d" -> dataD
                    "e" -> itemsE
                    "f" -> itemsF
                    "g" -> itemsG
                    "h" -> itemsH
                    "j" -> itemsJ
                    "k" -> itemsK
                    else -> null
                }

                // Only the first item with an equal id is taken, and ids that match nothing are
                // skipped. A duplicate id adds the same item again. The bit of value 4 is ORed
                // into the flags of the shared instance, so the item keeps that bit when addAll
                // appends it again in its own section below.
                data?.firstOrNull { it.id == id }?.let { item ->
                    item.flags = item.flags or 4
                    items.add(item)
                }
            }
            // This item closes the favorites block.
            items.add(
                ListItem(
                    "favDiv", 19
                    , "", null, 0
                )
            )
        }

        items.addAll(itemsA)
        // This item is added only while the hasVisited flag is false and the launch count is at
        // least 2. At a count of 1 it is not added.
        if (!(AnalyticsHolder.getPrefs().marketPrefs
                .getBoolean("hasVisited130426", false))
            && AnalyticsHolder
                .getPrefs().marketPrefs.getLong("launch_count130426", 0) >= 2
        ) {
            items.add(
                ListItem(
                    "",
                    1111,
                    "",
                    "",
                    0
                )
            )
        }
        // Note. Block
        val note = ctx.resources.getStringArray(R.array.element_summary)[num]
        // The note body comes from element_summary at position num, under the note_read_head
        // title.
        items.add(
            ListItem(
                "note0",
                10,
                ctx.getString(R.string.note_read_head),
                note,
                0
            )
        )
        items.addAll(itemsB)
        items.addAll(itemsC)
        // This check reads only the launch count, with a threshold of 4 and no flag. At a count of
        // 6, with both flags still false, all three conditional items appear.
        if (AnalyticsHolder
            .getPrefs().marketPrefs.getLong("launch_count130426", 0) >= 4
        ) {
            items.add(
                ListItem(
                    "AppSocialApp",
                    10101010,
                    "",
                    "",
                    0
                )
            )
        }
        items.addAll(dataD)
        items.addAll(itemsE)
        // The hint item always sits between section E and section F.
        items.add(
            ListItem(
                "MsgAddToFavoriteItem",
                17,
                ctx.getString(R.string.info_hint_longclick),
                null,
                0
            )
        )
        items.addAll(itemsF)
        // This item needs the isShared flag to be false and a launch count of at least 6.
        if (!AnalyticsHolder
                .getPrefs().marketPrefs
                .getBoolean("isShared130426", false)
            && AnalyticsHolder
                .getPrefs().marketPrefs
                .getLong(
                    "launch_count130426",
                    0
                )
            >= 6
        ) {
            items.add(
                ListItem(
                    "",
                    122222,
                    "",
                    "",
                    0
                )
            )
        }
        items.addAll(itemsG)
        items.addAll(itemsH)
        items.addAll(itemsJ)
        // Natural prevalence
        items.add(
            ListItem(
                "",
                777777,
                "",
                num.toString(),
                0,
                atomMass
            )
        )
        // The prevalence item just above passes num as its subtitle and atomMass as its checked
        // value, and section K follows it.
        items.addAll(itemsK)
        // When atomMass is true, the title becomes the dm_left8 text followed by this element's
        // isotope count in parentheses, with num as the subtitle. Otherwise an item with index 18
        // and an empty title is added.
        if (atomMass) {
            items.add(
                ListItem(
                    "",
                    15,
                    ctx.getString(R.string.dm_left8) + " (" + IsotopeActivity.isotopeCounts[num] + ")",
                    num.toString(),
                    0
                )
            )
        } else {
            items.add(
                ListItem(
                    "",
                    18,
                    "", null, 0
                )
            )
        }
        return items
    }


    /**
     * The header is built as an IconListItem, which passes flags 0 and a null subtitle to
     * ListItem.
     */
    fun favoriteHeader(ctx: Context) =
        IconListItem(
            "fav0",
            16,
            ctx.getString(R.string.calc_head_favorite),
            R.drawable.read0_favorite,
            R.color.read_element_cat_favorite
        )
}
