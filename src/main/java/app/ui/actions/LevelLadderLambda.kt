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
 * Any other kind draws the level-ladder column. The shared fields change meaning with kind, so
 * each branch casts them back to the types its constructor stored.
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
     * kind 1. The rank name goes in name and the UI state in owner. The colors and level keep
     * their own meaning.
     */
    constructor(rankName: String, uiState: LevelLadderUiState, rankColor: Long,
                ladder: LevelLadder?, accentColor: Long, level: Int
    ) : this(
        1, uiState, rankColor, accentColor, ladder, level, rankName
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

            else -> {
                val uiState = owner as LevelLadderUiState
                val ladder = this.ladder as LevelLadder?
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Column node that holds the rank title, the progress bar and the XP hints
                    val modifier: Modifier = Modifier
                    val paddedModifier = Paddings.padding(modifier, 16)
                    val measurePolicy = ColumnLayouts.columnMeasurePolicy(
                        Arrangements.spacedBy(10), Alignments.start, composer, 6
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                    val factory = UiNodeOps.constructor
                    // Node creation follows the reusable-node protocol. A new node is created only
                    // while inserting, and an existing one is reused otherwise. It must be closed
                    // by the endNode call at the end of this branch.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerOps.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                    ComposerOps.set(composer, localMap, UiNodeOps.setCompositionLocals)
                    ComposerOps.setKeyHash(composer, keyHash, UiNodeOps.setCompositeKeyHash)
                    // initNode runs before the modifier is applied, after the policy, locals and
                    // key hash have been set. Keep this order.
                    ComposerOps.initNode(composer, UiNodeOps.nodeInit)
                    ComposerOps.set(composer, materializedModifier, UiNodeOps.setModifier)

                    val subLevel = uiState.subLevel
                    val xp = uiState.xp
                    val rankLevelText = StringResources.formattedStringResource(
                        R.string.academy_league_rank_level,
                        arrayOf<Any>(name, subLevel),
                        composer
                    )
                    val titleWeight = TextWeights.title
                    val titleSize = CommonUtils.sp(24)
                    val textColor = this.textColor
                    TextComposables.text(
                        rankLevelText, null, textColor, titleSize, titleWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, composer, 1597440, 0, 262058
                    )

                    val progressSubLevel = uiState.subLevel
                    // levelsPerRank sets the bar's segment count. The same value is later used to
                    // turn a global level number into a level within its rank.
                    val levelsPerRank = LadderRules.levelsPerRank(ladder)
                    val fullWidthModifier = Sizes.fillMaxWidth(modifier, 1.0f)
                    val accentColor = this.accentColor
                    RankProgressBar.draw(
                        0.0f, 6, progressSubLevel, levelsPerRank, 14352384, accentColor, 0L,
                        composer, fullWidthModifier
                    )

                    // With no valid ladder, the cap falls back to 10 levels for each default rank.
                    // For example, 5 default ranks give a cap of 50.
                    val maxLevel = if (LadderRules.isValid(ladder)) {
                        ladder!!.maxLevel
                    } else {
                        LadderRules.defaultRanks.size * 10
                    }
                    val level = this.level
                    // At or past the cap, only the "max reached" text is shown, with no XP hints.
                    if (level >= maxLevel) {
                        // Each branch opens its own replace group with a distinct key. This keeps
                        // the slot table consistent when the branch taken changes between
                        // recompositions.
                        composer.startReplaceGroup(-1433854722)
                        val maxReachedText = StringResources.stringResource(
                            R.string.academy_ladder_max_reached, composer
                        )
                        val bodyWeight = TextWeights.secondary
                        TextComposables.text(
                            maxReachedText, null, accentColor, CommonUtils.sp(15), bodyWeight, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1433566918)
                        val nextRank = LadderRules.nextRank(level, ladder)
                        var xpToNextRank: Int? = null
                        // When the next level starts a new rank, the per-level hint is left out.
                        // Only the rank hint below is shown for that step.
                        if (nextRank != null && nextRank.firstLevel == level + 1) {
                            composer.startReplaceGroup(-1439449261)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(-1985895791)
                            val rankMaxLevel = if (LadderRules.isValid(ladder)) {
                                ladder!!.maxLevel
                            } else {
                                LadderRules.defaultRanks.size * 10
                            }
                            // XP still missing to reach the next level inside the current rank
                            val xpToNextLevel: Int? = if (level < rankMaxLevel) {
                                // The current rank is the one whose inclusive range
                                // firstLevel..lastLevel contains level. If the ranks list is null,
                                // it is treated as empty, so no rank is found.
                                val currentRank = if (LadderRules.isValid(ladder)) {
                                    (ladder!!.ranks ?: emptyList()).firstOrNull { rank ->
                                        level <= rank.lastLevel && rank.firstLevel <= level
                                    }
                                } else {
                                    null
                                }
                                val levelCosts = currentRank?.levelCosts
                                if (currentRank != null && levelCosts != null) {
                                    val costIndex = level - currentRank.firstLevel
                                    // Costs are used only when their count matches levelsPerRank
                                    // and the index falls inside the list. Any other case yields
                                    // null and hides the hint.
                                    if (levelCosts.size == LadderRules.levelsPerRank(ladder) && costIndex >= 0
                                        && costIndex < levelCosts.size
                                    ) {
                                        val startXP = currentRank.startXP
                                        var spentXp = 0
                                        // The XP needed is startXP plus the costs of levels
                                        // firstLevel..level, minus current XP, floored at 0.
                                        // Example: startXP 100, costs [10, 20, 30], level =
                                        // firstLevel + 1 sums to 30. At 115 XP that leaves 15.
                                        for (cost in levelCosts.take(costIndex + 1)) {
                                            spentXp += cost
                                        }
                                        (startXP + spentXp - xp).coerceAtLeast(0)
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            if (xpToNextLevel == null) {
                                composer.startReplaceGroup(-1433148295)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1433148294)
                                val xpText = XpFormatter.format(xpToNextLevel, 48, composer)
                                val nextLevel = level + 1
                                val nextLevelText = StringResources.formattedStringResource(
                                    R.string.academy_ladder_xp_to_next_level,
                                    arrayOf<Any>(
                                        xpText,
                                        (nextLevel.coerceAtLeast(1) - 1) % LadderRules.levelsPerRank(ladder) + 1
                                    ),
                                    composer
                                )
                                val bodyWeight = TextWeights.secondary
                                TextComposables.text(
                                    nextLevelText, null, textColor, CommonUtils.sp(14), bodyWeight, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058
                                )
                                composer.endReplaceGroup()
                            }
                            composer.endReplaceGroup()
                        }
                        // The XP to the next rank is its startXP minus current XP, floored at 0,
                        // so a surplus never shows as negative.
                        val upcomingRank = LadderRules.nextRank(level, ladder)
                        if (upcomingRank != null) {
                            xpToNextRank = (upcomingRank.startXP - xp).coerceAtLeast(0)
                        }
                        if (nextRank != null && xpToNextRank != null) {
                            composer.startReplaceGroup(-1432605515)
                            val nextRankText = StringResources.formattedStringResource(
                                R.string.academy_ladder_xp_to_next_rank,
                                arrayOf<Any>(
                                    XpFormatter.format(xpToNextRank, 48, composer),
                                    StringResources.stringResource(RankNames.nameRes(nextRank.id), composer)
                                ),
                                composer
                            )
                            val bodyWeight = TextWeights.secondary
                            TextComposables.text(
                                nextRankText, null, textColor, CommonUtils.sp(14), bodyWeight, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058
                            )
                        } else {
                            composer.startReplaceGroup(-1439449261)
                        }
                        // Together with the next line, these two calls close the rank-hint group
                        // and the outer group opened for levels below the cap.
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                } else {
                    // When skipping, the whole column group is passed over so that earlier output
                    // stays in place.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
