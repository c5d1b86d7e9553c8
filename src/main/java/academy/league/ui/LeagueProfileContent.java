/*
 * Draws a league profile card. It is a padded column on a faint two-colour gradient holding a
 * header row with the profile heading, the given title and a circular hat icon, then an optional
 * row of five finish badges, then a history section. Each layout node is opened with
 * startReusableNode, created or reused depending on composer.inserting, given measure policy,
 * composition locals, key hash and modifier in that order, and closed with composer.end(true).
 * Opens and ends must therefore stay paired in nesting order. showFinishes drives both the badge
 * row and the played-periods count in the history header.
 */
package academy.league.ui;

import app.academy.ui.IconKt;
import app.academy.ui.TextKt;

import app.collections.ArrayToList;

import app.colors.ColorResources;

import app.draw.ClipKt;

import app.foundation.ComposeHelpers;
import app.foundation.SessionManager;

import app.gradient.VerticalBrushes;

import app.graphics.BasicShapes;
import app.graphics.Brush;
import app.graphics.ColorUtils;

import app.layout.Arrangement;
import app.layout.BoxKt;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.layout.LayoutKt;
import app.layout.LayoutWeightKt;
import app.layout.RowKt;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.layout.SpacedArrangement;

import app.measure.MeasurePolicy;

import app.modifier.Alignments;
import app.modifier.ComposedModifierKt;
import app.modifier.HorizontalAlignment;
import app.modifier.ModifierCompanion;
import app.modifier.ValueSource;

import app.node.ComposeUiNodeOps;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.node.NodeUpdate;

import app.res.PainterResources;

import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.runtime.CompositionLocalMap;

import app.shape.RoundedShapes;

import app.strings.StringResources;

import app.text.AcademyTypography;

import app.units.IntentUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import garsafen.lorrovel.R;
import garsafen.lorrovel.academia.models.user.LeagueFinishes;
import garsafen.lorrovel.academia.models.user.UserLeague;

/**
 * All eight fields are final and read on every composition, so showing different data needs a new
 * instance.
 */
public final class LeagueProfileContent implements Function2 {
    public final long backgroundColor;
    public final long accentColor;
    public final boolean showFinishes;
    public final long textColor;
    public final String title;
    public final LeagueFinishes finishes;
    public final Function0 historyContent;
    public final UserLeague league;

    public LeagueProfileContent(long backgroundColor, long accentColor, boolean showFinishes, long textColor, String title, LeagueFinishes finishes, Function0 historyContent, UserLeague league) {
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.showFinishes = showFinishes;
        this.textColor = textColor;
        this.title = title;
        this.finishes = finishes;
        this.historyContent = historyContent;
        this.league = league;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The badges and the history header are both drawn through this AcademyComposables
        // instance.
        AcademyComposables ab = AcademyComposables.variantTwo;
        // shouldExecute gets bit 0 and whether bits 0–1 differ from 2. For example, a word of 2
        // gives (0, false) and a word of 3 gives (1, true). When it declines, the else branch
        // skips the whole card.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ColorUtils[] gradient = new ColorUtils[2];
            long backgroundColor = this.backgroundColor;
            // Both gradient stops are the card colours at low alpha, 0.22 for the background and
            // 0.16 for the accent, so the gradient stays faint behind the text.
            long fadedBackground = ColorUtils.withAlpha(0.22F, backgroundColor);
            gradient[0] = new ColorUtils(fadedBackground);
            long accentColor = this.accentColor;
            long fadedAccent = ColorUtils.withAlpha(0.16F, accentColor);
            gradient[1] = new ColorUtils(fadedAccent);
            Brush brush = VerticalBrushes.horizontalBrush(ArrayToList.asList(gradient));
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // The brush goes on first and the 16 padding second. The 14 spacing below separates
            // the header row, the badge row and the history section.
            ValueSource background = LayoutKt.padding(SessionManager.backgroundBrush(modifier, brush, null, 6), 16);
            SpacedArrangement spacedArrangement = Arrangement.spacedBy(14);
            HorizontalAlignment start = Alignments.start;
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacedArrangement, start, composer, 6);
            // The compound key hash and the current composition locals are captured before the
            // node opens, then written into it by the setters below.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            ValueSource columnModifier = ComposedModifierKt.materialize(composer, background);
            NodeFactory nodeFactory = ComposeUiNodeOps.nodeFactory;
            // On first composition composer.inserting is true and a node is built from
            // nodeFactory; on recomposition the existing node is reused. This outer column stays
            // open until the last end(true) in the branch.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeOps.setMeasurePolicy;
            // The setters run in a fixed order: measure policy, locals, key hash with applyNode,
            // then modifier. Every nested node below repeats that order.
            ComposerKt.setValue(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeUiNodeOps.setCompositionLocals;
            ComposerKt.setValue(composer, localMap, setLocals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ComposeUiNodeOps.setCompositeKeyHash;
            ComposerKt.setHash(composer, keyHashValue, setKeyHash);
            NodeUpdate applyUpdate = ComposeUiNodeOps.applyUpdate;
            ComposerKt.applyNode(composer, applyUpdate);
            NodeSetter setModifier = ComposeUiNodeOps.setModifier;
            ComposerKt.setValue(composer, columnModifier, setModifier);

            // Header row: title column and the academy hat icon
            ValueSource fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            // spaceBetween pushes the title column and icon box to the row's two ends, both
            // centred vertically. The title column's weight 1 gives it the width that the 12
            // spacer and 40 box leave.
            RowMeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.spaceBetween, Alignments.centerVertically, composer, 54);
            int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
            ValueSource headerModifier = ComposedModifierKt.materialize(composer, fullWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, headerPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, headerLocals, setLocals);
            // Nested nodes hand the same setKeyHash setter and applyUpdate to
            // ComposeHelpers.updateCompositeKeyHash instead of the inline setHash/applyNode pair
            // used for the outer column.
            ComposeHelpers.updateCompositeKeyHash(headerKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, headerModifier, setModifier);
            ValueSource weighted = LayoutWeightKt.weight(1.0F);
            ColumnMeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(3), start, composer, 6);
            int titleKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap titleLocals = composer.currentCompositionLocalMap();
            ValueSource titleModifier = ComposedModifierKt.materialize(composer, weighted);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, titlePolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, titleLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(titleKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, titleModifier, setModifier);
            // The heading is a string resource in 20 sp bold. The title field follows 3 below it
            // in 13 sp medium, at 80% of the text colour.
            String profileTitle = StringResources.stringResource(R.string.academy_league_profile_title, composer);
            long titleSize = IntentUtils.sp(20);
            AcademyTypography bold = AcademyTypography.BOLD;
            long textColor = this.textColor;
            TextKt.text(profileTitle, null, textColor, titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            long subtitleColor = ColorUtils.withAlpha(0.8F, textColor);
            AcademyTypography medium = AcademyTypography.MEDIUM;
            long subtitleSize = IntentUtils.sp(13);
            TextKt.text(title, null, subtitleColor, subtitleSize, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            // Closes the title column; the header row stays open for the spacer and icon box.
            composer.end(true);
            LayoutKt.spacer(composer, SizeKt.width(modifier, 12));
            // The 40 box is clipped to a circle and filled with the text colour at 10% alpha. The
            // 22 hat icon, tinted with the full text colour, is centred in it.
            ValueSource iconBackground = SessionManager.backgroundColor(ClipKt.clip(SizeKt.size(modifier, 40), RoundedShapes.CIRCLE), ColorUtils.withAlpha(0.1F, textColor), BasicShapes.RECTANGLE);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.center, false);
            int iconKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap iconLocals = composer.currentCompositionLocalMap();
            ValueSource iconModifier = ComposedModifierKt.materialize(composer, iconBackground);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, boxPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, iconLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(iconKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, iconModifier, setModifier);
            IconKt.icon(PainterResources.painterResource(R.drawable.ic_academy_hat, 0, composer), null, SizeKt.size(modifier, 22), textColor, composer, 440);
            // The first end closes the icon box and the second closes the header row, leaving only
            // the outer column open.
            composer.end(true);
            composer.end(true);
            boolean z = this.showFinishes;
            if (z) {
                // The badge row sits in a replaceable group. The else branch opens an empty group
                // with a different key, so either path leaves exactly one group for the shared
                // end(false).
                composer.startReplaceableGroup(-1582204877);
                ValueSource finishesWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
                RowMeasurePolicy finishesPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(6), Alignments.top, composer, 6);
                int finishesKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap finishesLocals = composer.currentCompositionLocalMap();
                ValueSource finishesModifier = ComposedModifierKt.materialize(composer, finishesWidth);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerKt.setValue(composer, finishesPolicy, setMeasurePolicy);
                ComposerKt.setValue(composer, finishesLocals, setLocals);
                ComposeHelpers.updateCompositeKeyHash(finishesKeyHash, composer, setKeyHash, composer, applyUpdate);
                ComposerKt.setValue(composer, finishesModifier, setModifier);
                ValueSource a7 = LayoutWeightKt.weight(1.0F);
                LeagueFinishes finishes = this.finishes;
                // Five badges split the row equally (weight 1 each, 6 apart). Gold uses the card
                // background colour and top 50 the accent colour; silver, bronze and top 10 read
                // colour resources. finishes is dereferenced only on this path, so it may be null
                // only when showFinishes is false.
                ab.statusBadge(a7, finishes.getGold(), StringResources.stringResource(R.string.academy_league_profile_finish_gold, composer), backgroundColor, composer, 24576);
                ab.statusBadge(LayoutWeightKt.weight(1.0F), finishes.getSilver(), StringResources.stringResource(R.string.academy_league_profile_finish_silver, composer),
                        ColorResources.colorResource(R.color.academy_league_silver, composer), composer, 24576);
                ab.statusBadge(LayoutWeightKt.weight(1.0F), finishes.getBronze(), StringResources.stringResource(R.string.academy_league_profile_finish_bronze, composer),
                        ColorResources.colorResource(R.color.academy_league_bronze, composer), composer, 24576);
                ab.statusBadge(LayoutWeightKt.weight(1.0F), finishes.getTop10(), StringResources.stringResource(R.string.academy_league_profile_finish_top10, composer),
                        ColorResources.colorResource(R.color.academy_league_top10, composer), composer, 24576);
                ab.statusBadge(LayoutWeightKt.weight(1.0F), finishes.getTop50(), StringResources.stringResource(R.string.academy_league_profile_finish_top50, composer), accentColor, composer,
                        24576);
                // Closes the badge row node; the surrounding replaceable group is closed by the
                // end(false) below.
                composer.end(true);
            } else {
                composer.startReplaceableGroup(-1588385781);
            }
            composer.end(false);

            // History section
            ColumnMeasurePolicy historyPolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, start, composer, 0);
            int historyKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap historyLocals = composer.currentCompositionLocalMap();
            ValueSource historyModifier = ComposedModifierKt.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, historyPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, historyLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(historyKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, historyModifier, setModifier);
            String e2 = StringResources.stringResource(R.string.academy_league_profile_history, composer);
            String e3;
            // The played-periods count is built in its own replaceable group only when
            // showFinishes is true. Otherwise an empty group with another key keeps the structure,
            // and historyHeader gets null for the count. league is read only on the true path.
            if (z) {
                composer.startReplaceableGroup(766075037);
                e3 = CountFormatter.format(league.getPeriodsPlayed(), 48, composer);
                composer.end(false);
            } else {
                composer.startReplaceableGroup(-2021444644);
                composer.end(false);
                e3 = null;
            }
            // The heading string, the optional count and the unchanged historyContent callback are
            // passed to historyHeader.
            ab.historyHeader(3072, composer, e2, e3, historyContent);
            // Closes the history column, then the outer card column opened at the top.
            composer.end(true);
            composer.end(true);
        } else {
            // When shouldExecute declines, skipToGroupEnd jumps past the group and no field is
            // read.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
