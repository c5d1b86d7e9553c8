/*
 * Maps each Level2 property to the string, drawable and color resources used to show it, and turns
 * fixed groups of those ids into MainPropertiesModel lists. Each group function lists its ids in
 * display order, remembers a PropertyAction for each id and passes it to buildModel. buildModel
 * looks up the spec through specFor and resolves the title and color in the current composition.
 * The groups differ only in their ids and in the third PropertyAction argument: periodic 0, atomic
 * 1, overview 2, nucleus 3. Every function except specFor is @Composable and must be called from
 * composition.
 */
package properties

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import garsafen.lorrovel.R
import properties.Level2.*
import java.util.EnumMap

object PropertySpecs
{
    // Filled once, when the object is first used. Only the four overview entries have their own
    // description strings and artwork; every other entry reuses its title string as its
    // description and shares ic_citata, f2 and all_calc_list1.
    val specs: EnumMap<Level2, PropertySpec> = EnumMap<Level2, PropertySpec>(Level2::class.java).apply {

        put(OVERVIEW_NAME, PropertySpec(
            titleRes = R.string.main_property_name,
            descrRes = R.string.main_property_name_descr,
            iconRes = R.drawable.ic_academy_name,
            figureRes = R.drawable.other_fig0,
            colorRes = R.color.academy_property_color7
        ))

        put(OVERVIEW_ATOMIC_MASS, PropertySpec(
            titleRes = R.string.main_property_massa,
            descrRes = R.string.main_property_massa_descr,
            iconRes = R.drawable.ic_academy_weight,
            figureRes = R.drawable.other_fig1,
            colorRes = R.color.academy_property_color0
        ))

        put(OVERVIEW_ATOMIC_NUMBER, PropertySpec(
            titleRes = R.string.main_property_number,
            descrRes = R.string.main_property_number_descr,
            iconRes = R.drawable.ic_academy_number,
            figureRes = R.drawable.other_fig2,
            colorRes = R.color.academy_property_color5
        ))

        put(OVERVIEW_SYMBOL, PropertySpec(
            titleRes = R.string.main_property_symbol,
            descrRes = R.string.main_property_symbol_descr,
            iconRes = R.drawable.ic_academy_symbol,
            figureRes = R.drawable.other_fig3,
            colorRes = R.color.academy_property_color1
        ))

        put(PROP_DENSITY, PropertySpec(
            titleRes = R.string.read_density,
            descrRes = R.string.read_density,
            iconRes = R.drawable.ic_citata,
            figureRes = R.drawable.f2,
            colorRes = R.color.all_calc_list1
        ))

        put(PROP_VALENCE, PropertySpec(R.string.rs2, R.string.rs2, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
        put(PROP_PERIOD, PropertySpec(R.string.read_period_group, R.string.read_period_group, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
        put(PROP_GROUP, PropertySpec(R.string.read_group_group, R.string.read_group_group, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))

        put(ATOMIC_EL_CONF, PropertySpec(R.string.el_config, R.string.el_config, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
        put(ATOMIC_ATOM_RADIUS, PropertySpec(R.string.at3, R.string.at3, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
        put(ATOMIC_COVALENT_RADIUS, PropertySpec(R.string.at4, R.string.at4, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
        put(ATOMIC_VAN_DER_WAALS_RADIUS, PropertySpec(R.string.at5, R.string.at5, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))

        put(NUCLEUS_RAD_ACTIVITY, PropertySpec(R.string.ys1, R.string.ys1, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
        put(NUCLEUS_ATOM_RADIUS, PropertySpec(R.string.ys2, R.string.ys2, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
        put(NUCLEUS_COVALENT_RADIUS, PropertySpec(R.string.ys4, R.string.ys4, R.drawable.ic_citata, R.drawable.f2, R.color.all_calc_list1))
    }

    // Throws instead of returning null, so an id without a put above fails during composition,
    // with the id in the message. Every id in the four group lists has an entry.
    fun specFor(id: Level2): PropertySpec =
        specs[id] ?: throw IllegalArgumentException("No Spec registered for $id")

    @Composable
    fun difficultyLabel(difficulty: Difficulty): String = when (difficulty) {
        Difficulty.MEDIUM -> stringResource(R.string.difficult_level_medium)
        Difficulty.HARD   -> stringResource(R.string.difficult_level_hard)
        Difficulty.EASY   -> stringResource(R.string.difficult_level_easy)
        else -> "-------"
    }

    @Composable
    fun periodicProperties(context: Context): ArrayList<MainPropertiesModel> {
        // remember is keyed on id and context, so the same PropertyAction survives recompositions
        // and a new one is made only when the context changes. The models themselves are rebuilt
        // on each call.
        return listOf(PROP_DENSITY, PROP_VALENCE, PROP_PERIOD, PROP_GROUP).map { id ->
            buildModel(
                id = id,
                action = remember(id, context) { PropertyAction(id, context, 0) }
            )
        } as ArrayList<MainPropertiesModel>
    }

    @Composable
    fun overviewProperties(context: Context): ArrayList<MainPropertiesModel> {

        // The list order is the display order: name, atomic mass, atomic number, symbol.
        return listOf(OVERVIEW_NAME, OVERVIEW_ATOMIC_MASS, OVERVIEW_ATOMIC_NUMBER, OVERVIEW_SYMBOL).map { id ->
            buildModel(
                id = id,
                action = remember(id, context) { PropertyAction(id, context, 2) }
            )
        } as ArrayList<MainPropertiesModel>
    }

    @Composable
    fun nucleusProperties(context: Context): ArrayList<MainPropertiesModel> {
        // This is the only group with three ids; the others have four.
        return listOf(NUCLEUS_RAD_ACTIVITY, NUCLEUS_ATOM_RADIUS, NUCLEUS_COVALENT_RADIUS).map { id ->
            buildModel(
                id = id,
                action = remember(id, context) { PropertyAction(id, context, 3) }
            )
        } as ArrayList<MainPropertiesModel>
    }

    @Composable
    fun atomicProperties(context: Context): ArrayList<MainPropertiesModel> {

        return listOf(ATOMIC_EL_CONF, ATOMIC_ATOM_RADIUS, ATOMIC_COVALENT_RADIUS, ATOMIC_VAN_DER_WAALS_RADIUS).map { id ->
            buildModel(
                id = id,
                action = remember(id, context) { PropertyAction(id, context, 1) }
            )
        } as ArrayList<MainPropertiesModel>
    }


    @Composable
    fun buildModel(id: Level2, action: () -> Unit): MainPropertiesModel {
        // An id missing from specs throws here, before any resource is looked up.
        val spec = specFor(id)
        // Title and color are resolved now, so they follow the current configuration; icon and
        // figure stay as drawable ids for the caller to load.
        return MainPropertiesModel(
            id = id,
            title = stringResource(spec.titleRes),
            itemColor = colorResource(spec.colorRes),
            icon = spec.iconRes,
            figure = spec.figureRes,
            action = action
        )
    }
}
