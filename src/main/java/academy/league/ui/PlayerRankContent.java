/*
 * Draws a player's rank card. It is a padded column on a vertical gradient fading from the rank
 * colour to transparent. Inside are: a header with a 72 avatar beside the title, a rank-and-level
 * line and an optional guest label; a level bar; a footer row with the academy points, an "AP"
 * badge and a points label; and, for anonymous profiles, a not-ranked note. Every layout node
 * follows the same open, create-or-reuse, set policy/locals/key hash/modifier, end(true) sequence,
 * so opens and ends must stay paired. The anonymous flag is read three times: for the avatar, the
 * guest label and the not-ranked note.
 */
package academy.league.ui;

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
import app.layout.HorizontalArrangement;
import app.layout.LayoutKt;
import app.layout.LayoutWeight;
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
import app.modifier.VerticalAlignment;

import app.node.ComposeUiNodeOps;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.node.NodeUpdate;

import app.rank.RankNames;

import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.runtime.CompositionLocalMap;

import app.shape.RoundedShapes;

import app.strings.StringResources;

import app.text.AcademyTypography;

import app.theme.ThemeDefaults;

import app.units.IntentUtils;

import app.util.InlineClassHelperKt;

import app.widgets.LevelIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import garsafen.lorrovel.R;
import garsafen.lorrovel.academia.models.league.PlayerProfile;

/**
 * color feeds the gradient, avatar, rank line, level bar and AP badge. nameColor feeds only the
 * guest label, points label and not-ranked note. textColor feeds the title and the points figure.
 */
public final class PlayerRankContent implements Function2 {
    public final String name;
    public final String title;
    public final PlayerProfile profile;
    public final long color;
    public final long nameColor;
    public final long textColor;

    public PlayerRankContent(long color, PlayerProfile profile, long nameColor, String name, String title, long textColor) {
        this.color = color;
        this.profile = profile;
        this.nameColor = nameColor;
        this.name = name;
        this.title = title;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Bit 0 and whether bits 0–1 differ from 2 decide whether the card is drawn. For example,
        // 2 gives (0, false) and 3 gives (1, true); when declined, the body is skipped with
        // skipToGroupEnd.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ColorUtils[] gradient = new ColorUtils[2];
            long color = this.color;
            // The gradient runs from the rank colour at 32% alpha to fully transparent.
            long fadedColor = ColorUtils.withAlpha(0.32F, color);
            gradient[0] = new ColorUtils(fadedColor);
            long transparent = ColorUtils.TRANSPARENT;
            gradient[1] = new ColorUtils(transparent);
            Brush brush = VerticalBrushes.verticalBrush(ArrayToList.asList(gradient));
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            ValueSource background = LayoutKt.padding(SessionManager.backgroundBrush(modifier, brush, null, 6), 16);
            // largeSpacing of 14 separates the card's sections and also the avatar from the info
            // column in the header row.
            float largeSpacing = 14;
            SpacedArrangement spacedArrangement = Arrangement.spacedBy(largeSpacing);
            HorizontalAlignment start = Alignments.start;
            ColumnMeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacedArrangement, start, composer, 6);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            ValueSource columnModifier = ComposedModifierKt.materialize(composer, background);
            NodeFactory nodeFactory = ComposeUiNodeOps.nodeFactory;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeUiNodeOps.setMeasurePolicy;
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

            // Header row: avatar next to the name and rank column
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // The header row uses the bare modifier rather than fillMaxWidth, with spacing 14 and
            // vertical centring.
            RowMeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(largeSpacing), centerVertically, composer, 54);
            int headerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap headerLocals = composer.currentCompositionLocalMap();
            ValueSource headerModifier = ComposedModifierKt.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, headerPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, headerLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(headerKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, headerModifier, setModifier);
            LeagueRowComposables leagueRowComposables = LeagueRowComposables.instance;
            PlayerProfile playerProfile = this.profile;
            boolean anonymous = playerProfile.isAnonymous();
            ColorUtils avatarColor = new ColorUtils(color);
            // NameAvatar receives the name, the anonymous flag, size 72 and the rank colour
            // wrapped in ColorUtils.
            leagueRowComposables.NameAvatar(this.name, anonymous, 72, avatarColor, composer, 384);
            if (1.0f <= 0.0f) {
                InlineClassHelperKt.require("invalid weight; must be greater than zero");
            }
            // The info column is the header row's only weighted child, with weight 1.0 and the
            // second flag true.
            LayoutWeight weight = new LayoutWeight(1.0F, true);
            float smallSpacing = 4;
            ColumnMeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(smallSpacing), start, composer, 6);
            int infoKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap infoLocals = composer.currentCompositionLocalMap();
            ValueSource infoModifier = ComposedModifierKt.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, infoPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, infoLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(infoKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, infoModifier, setModifier);
            AcademyTypography bold = AcademyTypography.BOLD;
            long titleSize = IntentUtils.sp(22);
            String title = this.title;
            // rankArgs is filled after the title is drawn. Element 0 is the localized rank title
            // resolved through RankNames.rankTitleRes from getRank, element 1 is the sub-level,
            // and both fill the academy_league_rank_level format.
            Object[] rankArgs = new Object[2];
            long textColor = this.textColor;
            TextKt.text(title, null, textColor, titleSize, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 1597440, 24960, 241578);
            rankArgs[0] = StringResources.stringResource(RankNames.rankTitleRes(playerProfile.getRank()), composer);
            rankArgs[1] = playerProfile.getSubLevel();
            String stringResource = StringResources.formattedStringResource(R.string.academy_league_rank_level, rankArgs, composer);
            AcademyTypography semiBold = AcademyTypography.SEMI_BOLD;
            // The rank line uses the rank colour rather than textColor, at 14 sp semi-bold.
            TextKt.text(stringResource, null, color, IntentUtils.sp(14), semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            boolean isAnonymous = playerProfile.isAnonymous();
            long nameColor = this.nameColor;
            // The guest row sits in a replaceable group. Non-anonymous profiles open an empty
            // group with another key, so the end(false) after the if always closes exactly one
            // group.
            if (isAnonymous) {
                composer.startReplaceableGroup(-1271646578);
                RowMeasurePolicy guestPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8), Alignments.top, composer, 6);
                int guestKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap guestLocals = composer.currentCompositionLocalMap();
                ValueSource guestModifier = ComposedModifierKt.materialize(composer, modifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerKt.setValue(composer, guestPolicy, setMeasurePolicy);
                ComposerKt.setValue(composer, guestLocals, setLocals);
                ComposeHelpers.updateCompositeKeyHash(guestKeyHash, composer, setKeyHash, composer, applyUpdate);
                ComposerKt.setValue(composer, guestModifier, setModifier);
                AcademyComposables.guestSection.guestLabel(StringResources.stringResource(R.string.academy_league_guest_name, composer), nameColor, composer, 384);
                composer.end(true);
            } else {
                composer.startReplaceableGroup(-1281598818);
            }
            // Closes the replaceable group, then the info column, then the header row; only the
            // outer column remains open.
            composer.end(false);
            composer.end(true);
            composer.end(true);
            LevelIndicator levelIndicator = LevelIndicator.INSTANCE;
            int subLevel = playerProfile.getSubLevel();
            // ThemeDefaults.resolve(null) supplies the int colour handed to the level bar
            // alongside the rank colour.
            int defaultColor = ThemeDefaults.resolve(null);
            float badgePadding = 6;
            // The level bar spans the full width, is driven by the sub-level, and reuses
            // badgePadding 6 as one of its measures.
            levelIndicator.levelBar(0.0F, badgePadding, subLevel, defaultColor, 14352384, color, 0L, composer, SizeKt.fillMaxWidth(modifier, 1.0F));

            // Footer row: academy points on the left
            HorizontalArrangement spaceBetween = Arrangement.spaceBetween;
            ValueSource fullWidth = SizeKt.fillMaxWidth(modifier, 1.0F);
            RowMeasurePolicy footerPolicy = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
            int footerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap footerLocals = composer.currentCompositionLocalMap();
            ValueSource footerModifier = ComposedModifierKt.materialize(composer, fullWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, footerPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, footerLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(footerKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, footerModifier, setModifier);
            RowMeasurePolicy pointsPolicy = RowKt.rowMeasurePolicy(Arrangement.spacedBy(8), centerVertically, composer, 54);
            int pointsKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap pointsLocals = composer.currentCompositionLocalMap();
            ValueSource pointsModifier = ComposedModifierKt.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, pointsPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, pointsLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(pointsKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, pointsModifier, setModifier);
            // Academy points go through CountFormatter.format and are drawn at 24 sp extra bold in
            // textColor.
            String points = CountFormatter.format(playerProfile.getAcademyPoints(), 48, composer);
            AcademyTypography extraBold = AcademyTypography.EXTRA_BOLD;
            TextKt.text(points, null, textColor, IntentUtils.sp(24), extraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0,
                    262058);

            // Small rounded "AP" badge
            ValueSource badgeBackground = LayoutKt.paddingWithDefaults(SessionManager.backgroundColor(ClipKt.clip(modifier, RoundedShapes.rounded(smallSpacing)), color, BasicShapes.RECTANGLE), badgePadding, 3);
            MeasurePolicy boxPolicy = BoxKt.boxMeasurePolicy(Alignments.topStart, false);
            int badgeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap badgeLocals = composer.currentCompositionLocalMap();
            ValueSource badgeModifier = ComposedModifierKt.materialize(composer, badgeBackground);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerKt.setValue(composer, boxPolicy, setMeasurePolicy);
            ComposerKt.setValue(composer, badgeLocals, setLocals);
            ComposeHelpers.updateCompositeKeyHash(badgeKeyHash, composer, setKeyHash, composer, applyUpdate);
            ComposerKt.setValue(composer, badgeModifier, setModifier);
            TextKt.text("AP", null, ColorResources.colorResource(R.color.always_white, composer), IntentUtils.sp(12), semiBold, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, composer, 1597446, 0, 262058);
            // Closes the badge box; the label that follows stays inside the points row.
            composer.end(true);
            // The points label is 12 sp at 80% of nameColor.
            TextKt.text(StringResources.stringResource(R.string.academy_player_points_label, composer), null, ColorUtils.withAlpha(0.8F, nameColor), IntentUtils.sp(12), null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // Closes the points row, then the footer row.
            composer.end(true);
            composer.end(true);
            // Anonymous profiles get a not-ranked note under the footer inside a replaceable
            // group; other profiles get an empty group with a different key.
            if (playerProfile.isAnonymous()) {
                composer.startReplaceableGroup(-366822206);
                TextKt.text(StringResources.stringResource(R.string.academy_league_guest_not_ranked, composer), null, nameColor, IntentUtils.sp(12), null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            } else {
                composer.startReplaceableGroup(-380101800);
            }
            composer.end(false);
            // Closes the outer card column opened at the top of the branch.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
