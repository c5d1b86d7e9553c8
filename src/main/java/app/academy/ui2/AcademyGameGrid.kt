package app.academy.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.academy.ui2.AcademyScreens.InfoRow
import app.academy.ui2.AcademyScreens.InfoRowAlt
import app.academy.ui2.AcademyScreens.PropertySectionAlt
import app.randomgame.RandomGameLauncher
import garsafen.lorrovel.R
import properties.PropertySpecs

/**
 * The random-game grid of the academy home, moved out of AcademyScreens until the games
 * (RandomGameLauncher) build; ProfileScreen then calls InfoList(context) after the league card
 * again.
 */
object AcademyGameGrid {

    @Composable
    fun InfoList(context: Context) {

        // The game list is rebuilt on every recomposition of this composable.
        val items = RandomGameLauncher.buildRandomGames(context)

        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Only indices 0 to 3 are read, so buildRandomGames must return at least four
                // items or this throws IndexOutOfBoundsException. Any items past the fourth are
                // never shown.
                InfoRow(Modifier.weight(1f), items[0])
                InfoRow(Modifier.weight(1f), items[1])
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                InfoRow(Modifier.weight(1f), items[2])
                InfoRow(Modifier.weight(1f), items[3])
            }
        }
    }

    @Composable
    fun InfoListAlt(context: Context) {

        val items = RandomGameLauncher.buildRandomGames(context)

        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // This is the same four-item indexing as InfoList. Fewer than four games throws,
                // and extra games are dropped.
                InfoRowAlt(Modifier.weight(1f), items[0])
                InfoRowAlt(Modifier.weight(1f), items[1])
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                InfoRowAlt(Modifier.weight(1f), items[2])
                InfoRowAlt(Modifier.weight(1f), items[3])
            }
        }
    }

    /**
     * Same property sections as ProfileScreen, but without the profile header, the retry block and
     * the status section. It uses the Alt card variants.
     */
    @Composable
    fun ProfileScreenAlt(context: Context) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.dark))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(bottom = 16.dp)
            ) {
                InfoListAlt(context)

                // Overview
                val overview = PropertySpecs.overviewProperties(context)
                val overviewColor = colorResource(R.color.read_element_cat_overview)
                PropertySectionAlt(
                    overview,
                    R.drawable.read1_atom,
                    stringResource(R.string.read_obsh_head),
                    overviewColor
                )

                // Properties
                val physical = PropertySpecs.periodicProperties(context)
                val physicalColor = colorResource(R.color.read_element_cat_properties)
                // With locked false, the cards are non-clickable, announced as disabled, show the
                // badge, and take ab_color as their accent.
                PropertySectionAlt(
                    physical,
                    R.drawable.read2_temp,
                    stringResource(R.string.read_properties),
                    physicalColor,
                    false,
                    colorResource(R.color.ab_color)
                )

                // Atomic
                val atomic = PropertySpecs.atomicProperties(context)
                val atomicColor = colorResource(R.color.read_element_cat_favorite)
                PropertySectionAlt(
                    atomic,
                    R.drawable.read4_atomic,
                    stringResource(R.string.at0),
                    atomicColor,
                    false,
                    colorResource(R.color.ab_color)
                )

                // Nuclear
                val nuclear = PropertySpecs.nucleusProperties(context)
                val nuclearColor = colorResource(R.color.read_element_cat_nuclear)
                PropertySectionAlt(
                    nuclear,
                    R.drawable.read9_nuclear,
                    stringResource(R.string.ys0),
                    nuclearColor,
                    false,
                    colorResource(R.color.ab_color)
                )
            }
        }
    }
}
