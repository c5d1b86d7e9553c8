package app.ui.actions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.fonts.TextWeights
import app.format.XpFormatter
import app.ladder.LadderRules
import app.layout.Arrangements
import app.layout.ColumnLayouts
import app.layout.Paddings
import app.layout.Sizes
import app.league.ui.LevelLadderUiState
import app.node.UiNodeOps
import app.pro.ProComparisonScreen
import app.progress.RankProgressBar
import app.ranks.RankNames
import app.res.StringResources
import app.runtime.ComposerOps
import app.text.TextComposables
import app.ui.Alignments
import app.ui.ModifierMaterializer
import app.util.CommonUtils
import garsafen.lorrovel.R
import garsafen.lorrovel.academia.models.level.LevelLadder

/**
 * One function object serves two composables. kind 0 draws a property row on ProComparisonScreen.
 * The level-ladder column (kind 1) is LadderHeader in academia/ui/league/LeagueScreens.kt. The
 * shared fields change meaning with kind, so each branch casts them back to the types its
 * constructor stored.
 */
class LevelLadderLambda private constructor(
    private val kind: Int,
    private val owner: Any,
    private val textColor: Long,
    private val accentColor: Long,
    private val ladder: Any?,
    private val level: Int,
    private val name: String
) : (Composer, Int) -> Unit {

    /**
     * kind 0. The Modifier is kept in the ladder slot and changeType in the level slot. invoke
     * casts them back from those same slots, so the two must stay in step.
     */
    constructor(screen: ProComparisonScreen, propertyName: String,
                placeholderColor: Long, highlightColor: Long,
                property: Modifier, changeType: Int
    ) : this(
        0, screen, placeholderColor, highlightColor, property, changeType, propertyName
    )

    /**
     * changed carries the Compose change bits from the caller. The low two bits decide whether
     * this call can skip drawing.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val screen = owner as ProComparisonScreen
                val property = ladder as Modifier
                // OR-ing 1 into the stored flags marks the call as forced before they are passed
                // on.
                screen.drawPropertyItem(
                    name, textColor, accentColor, property, composer,
                    ComposerOps.updateChangedFlags(level or 1)
                )
            }
        }
    }
}
