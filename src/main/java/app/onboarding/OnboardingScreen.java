/*
 * Builds the onboarding screens on a composer API. ShowOnboarding remembers a nav controller and a
 * graph builder and hands both to navHost. StartPage draws the dark welcome screen with the app
 * icon, title, subtitle and a start button. PageItem draws one entry of PAGES: its image, a bar of
 * PageIndicators colored from every page's accent color, its texts and a button. Every composable
 * method opens a restart group, rebuilds its node tree only when its dirty bits or the composer
 * require it, and then registers a restart callback holding its own arguments so it can be run
 * again later.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;

import actions.ClickLambda;

import background.ScreenStyler;

import brushes.Gradients;

import checks.Preconditions;

import collections.Iterables;

import colors.ColorResources;

import common.RestartCallback;

import composeutil.ComposeHelpers;

import draw.ClipModifiers;

import foundation.ModifierExt;
import foundation.NodeHelpers;

import functions.Function0;
import functions.Function1;

import graph.GraphLambda;

import graphics.BlendFilter;
import graphics.Brushes;
import graphics.ColorUtils;
import graphics.Shape;

import images.PainterResources;

import layout.Arrangement;
import layout.Boxes;
import layout.CenteredArrangement;
import layout.ColumnLayouts;
import layout.ColumnPolicy;
import layout.FillModifier;
import layout.RowLayouts;
import layout.RowPolicy;
import layout.Sizes;
import layout.SpacedBy;
import layout.Spacers;
import layout.VerticalArrangement;
import layout.WeightElement;
import layout.Weights;

import material.StyledText;

import measure.ContentScale;
import measure.ContentScales;
import measure.MeasurePolicy;

import nav.NavGraphHolder;
import nav.StoreOwner;

import navigation.NavControllers;

import java.util.ArrayList;
import java.util.List;

import garsafen.lorrovel.R;

import node.ComposeConstructor;
import node.DeferredSetter;
import node.NodeSetters;
import node.SetterBlock;

import painter.Painter;

import platform.LocalOwners;

import pro.IndicatorRestartCallback;

import runtime.ChartBinding;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerKt;
import runtime.LocalMap;

import shapes.CornerShapes;

import shared.ItemRestartCallback;

import strings.StringResources;

import text.FontWeight;

import ui.Alignments;
import ui.ComposedModifiers;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.ModifierFactory;
import ui.VerticalAlignment;

import units.TextUnits;

import utils.ArrayToList;

import widgets.PageWidgets;

public final class OnboardingScreen {
    /**
     * Shared singleton; PageItem reaches PageIndicators through it rather than through `this`, and
     * the restart callbacks are given the receiving instance.
     */
    public static final OnboardingScreen INSTANCE = new OnboardingScreen();

    // Pages shown after the start screen, in order; the last one finishes the onboarding
    public static final List PAGES = ArrayToList.listOf(new OnboardingData[]{new OnboardingData(R.string.mba_gopro10_title, R.string.mba_gopro10,
            R.drawable.onboard_calc, R.color.setting_list_color_full_screen, R.string.onboard_start_btn),
            new OnboardingData(R.string.mba_gopro13_title, R.string.mba_gopro13, R.drawable.onboard_react,
            R.color.setting_list_color_form_color2, R.string.onboard_start_btn),
            new OnboardingData(R.string.mba_gopro15_title, R.string.mba_gopro15, R.drawable.onboard_vs,
            R.color.setting_list_color_form_color1, R.string.onboard_start_btn),
            new OnboardingData(R.string.mba_gopro1_title, R.string.mba_gopro1, R.drawable.onboard_table,
            R.color.setting_list_color_hand_color1, R.string.onboard_finish_btn)});

    /**
     * Root entry point. The nav controller and the resolved Activity feed a remembered
     * GraphLambda, which navHost receives as its graph-building Function1.
     */
    public final void ShowOnboarding(Context context, Composer composer, int flags) {
        composer.startRestartGroup(-1057706168);
        // Bits 1-2 record whether `context` differs from the last run, 4 for changed and 2 for
        // unchanged; the caller's flags are ORed on top.
        int dirty = (composer.changed(context) ? 4 : 2) | flags;
        // Example: if `context` is unchanged and the flags' low two bits are 0, dirty & 3 is 2, so
        // the second argument is false; a changed context gives 4 | flags, so dirty & 3 is 2 only
        // if the caller set that bit itself.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            NavGraphHolder navController = NavControllers.rememberNavController(new StoreOwner[0], composer);
            // The context from LocalContext may not be an Activity; in that case `activity` stays
            // null and is still passed to GraphLambda and compared below.
            Object localContext = composer.consume(LocalOwners.LocalContext);
            Activity activity;
            if (localContext instanceof Activity) {
                activity = (Activity) localContext;
            } else {
                activity = null;
            }
            // Uses the non-short-circuit `|` so all three `changed` calls run on every pass and
            // the composer records each input, even once an earlier one has already reported a
            // change.
            boolean changed = composer.changed(navController) | composer.changed(context) | composer.changed(activity);
            Object graph = composer.rememberedValue();
            // The remembered slot holds ComposerEmpty.Empty on the first pass. A new GraphLambda
            // is built and stored only then or when an input changed; otherwise the stored builder
            // is reused across recompositions.
            if (changed || graph == ComposerEmpty.Empty) {
                graph = new GraphLambda(navController, context, activity, 16);
                composer.updateRememberedValue(graph);
            }
            ArrayToList.navHost(navController, null, null, null, null, null, null, (Function1) graph, composer, 48);
        } else {
            // When skipping, the composer moves past this group's existing contents, so the
            // previously emitted nav host stays as it was.
            composer.skipToGroupEnd();
        }
        // endRestartGroup may return null. A non-null scope gets a RestartCallback carrying the
        // same `context` and `flags`, so a later restart replays this call with its original
        // arguments.
        ChartBinding scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new RestartCallback(this, context, flags, 7);
        }
    }

    /**
     * Start screen. `function0` runs when the start button is tapped. The node tree nests as: root
     * box, full-size column, bottom content column, then the title column and the button row in
     * turn.
     */
    public final void StartPage(Function0 function0, Composer composer, int flags) {
        composer.startRestartGroup(-1426834421);
        // Only `function0` is compared: 4 means it changed and 2 means unchanged. StartPage reads
        // the same bits again at the click lambda below.
        int dirty = flags | (composer.changed(function0) ? 4 : 2);
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FillModifier fillSize = Sizes.FILL_SIZE;
            long backgroundColor = ColorResources.colorResource(R.color.always_dark, composer);
            Shape rectangle = Brushes.RECTANGLE;
            // Root modifier that fills the whole size and paints it with `always_dark` over a
            // rectangle shape.
            ModifierFactory rootModifier = ModifierExt.background(fillSize, backgroundColor, rectangle);
            MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.Center, false);
            // Every node reads the compound key hash and the current local map just before it is
            // created, so the values match the composer's position at that node.
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            ModifierFactory materialized = ComposedModifiers.materialize(composer, rootModifier);
            ComposeConstructor constructor = NodeSetters.Constructor;
            // Each layout node follows the same sequence: start a reusable node, create it on the
            // first insert or reuse the existing one, then set its measure policy, local map, key
            // hash and modifier. Each such node must be matched later by composer.end(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            SetterBlock setMeasurePolicy = NodeSetters.SetMeasurePolicy;
            ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
            SetterBlock setLocalMap = NodeSetters.SetLocalMap;
            ComposerKt.set(composer, localMap, setLocalMap);
            SetterBlock setKeyHash = NodeSetters.SetKeyHash;
            ComposerKt.setKeyHash(composer, hashCode, setKeyHash);
            DeferredSetter applyDeferred = NodeSetters.ApplyDeferred;
            ComposerKt.applyDeferred(composer, applyDeferred);
            SetterBlock setModifier = NodeSetters.SetModifier;
            ComposerKt.set(composer, materialized, setModifier);
            new ScreenStyler(14).render(0, 1, composer, false);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // Gradient that fades from transparent through red into the dark background
            ModifierFactory gradientModifier = Sizes.fillMaxWidth(modifier, 1.0F).then(Sizes.FILL_HEIGHT);
            // The four-stop list is handed to verticalGradient in array order, top to bottom.
            ColorUtils[] gradientColors = new ColorUtils[4];
            long transparent = ColorUtils.Transparent;
            gradientColors[0] = new ColorUtils(transparent);
            // The red resource is copied with alpha 0, so this stop carries red's RGB values at
            // full transparency.
            long fadedRed = ColorUtils.copyWithAlpha(0.0F, ColorResources.colorResource(R.color.red, composer));
            ColorUtils fadedRedColor = new ColorUtils(fadedRed);
            long darkColor = ColorResources.colorResource(R.color.dark, composer);
            ColorUtils darkColorUtils = new ColorUtils(darkColor);
            // The dark color is resolved a second time for a separate fourth stop. Because two
            // identical stops end the list, the gradient's last segment has one solid color.
            long darkColor1 = ColorResources.colorResource(R.color.dark, composer);
            ColorUtils darkColorUtils1 = new ColorUtils(darkColor1);
            gradientColors[1] = fadedRedColor;
            gradientColors[2] = darkColorUtils;
            gradientColors[3] = darkColorUtils1;
            // A separate sibling box in the root, full width and full height, painted with the
            // gradient; it holds no children.
            Boxes.box(ModifierExt.gradientBackground(gradientModifier, Gradients.verticalGradient(ArrayToList.listOf(gradientColors)), null, 6), composer, 0);
            VerticalArrangement top = Arrangement.Top;
            HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
            // Full-size column with children stacked from the top and centered horizontally.
            ColumnPolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(top, centerHorizontally, composer, 0);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap1 = composer.currentLocalMap();
            ModifierFactory materialized1 = ComposedModifiers.materialize(composer, fillSize);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, columnPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap1, setLocalMap);
            // Later nodes update the key hash through NodeHelpers.updateKeyHash, which receives
            // both the key-hash setter and the deferred setter. The root node calls those two
            // setters separately.
            NodeHelpers.updateKeyHash(hashCode1, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized1, setModifier);
            // A spacer with weight 1 takes all the column height the other children leave free,
            // which pushes the content column to the bottom of the screen.
            Spacers.spacer(composer, Weights.weight(modifier, 1.0F));
            float padding = 16;
            // Padding for the content column, built from a symmetric padding of 16 and a further
            // padding call given 32.
            ModifierFactory contentModifier = Spacers.padding(Spacers.symmetricPadding(modifier, padding, 0.0F, 2), 0.0F, 0.0F, 0.0F, 32, 7);
            ColumnPolicy contentPolicy = ColumnLayouts.columnMeasurePolicy(top, centerHorizontally, composer, 0);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap2 = composer.currentLocalMap();
            ModifierFactory materialized2 = ComposedModifiers.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, contentPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap2, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode2, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized2, setModifier);
            Painter appIcon = PainterResources.painterResource(R.drawable.app_icon_1024, 0, composer);
            // The icon is sized to 80, clipped to 16-rounded corners and drawn with CROP scaling,
            // so it fills the square and any excess is cut off.
            ModifierFactory iconModifier = ClipModifiers.clip(Sizes.size(modifier, 80), CornerShapes.roundedCorner(16));
            ContentScale contentScale = ContentScales.CROP;
            ModifierExt.image(appIcon, "", iconModifier, null, contentScale, 0.0F, null, composer, 24632, 104);
            ModifierFactory titleModifier = Spacers.symmetricPadding(modifier, 0.0F, padding, 1);
            float gap = 8;
            // Title column whose children sit 8 apart, the same `gap` the button content row uses
            // later.
            ColumnPolicy titlePolicy = ColumnLayouts.columnMeasurePolicy(Arrangement.spacedBy(gap), centerHorizontally, composer, 6);
            int hashCode3 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap3 = composer.currentLocalMap();
            ModifierFactory materialized3 = ComposedModifiers.materialize(composer, titleModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, titlePolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap3, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode3, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized3, setModifier);
            // Bold white 26sp app name, followed by a 15sp normal-weight subtitle.
            String title = StringResources.stringResource(R.string.name_ab, composer);
            FontWeight bold = FontWeight.Bold;
            long titleSize = TextUnits.sp(26);
            StyledText.text(title, null, ColorResources.colorResource(R.color.white, composer), titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    1597440, 0, 262058);
            String subtitle = StringResources.stringResource(R.string.onboard_start_subtitle, composer);
            FontWeight normal = FontWeight.Normal;
            long subtitleSize = TextUnits.sp(15);
            StyledText.text(subtitle, modifier, ColorResources.colorResource(R.color.white, composer), subtitleSize, normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    1597488, 0, 262056);
            // Closes the title column; the button row that follows becomes the content column's
            // next child.
            composer.end(true);
            RowPolicy buttonRowPolicy = RowLayouts.rowMeasurePolicy(Arrangement.Start, Alignments.Top, composer, 0);
            int hashCode4 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap4 = composer.currentLocalMap();
            ModifierFactory materialized4 = ComposedModifiers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, buttonRowPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap4, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode4, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized4, setModifier);
            if (!(1.0F > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // A weight-1 spacer placed first in a row with Start arrangement takes all free width,
            // so the button after it sits at the row's far end.
            Spacers.spacer(composer, new WeightElement(1.0F, true));
            CenteredArrangement center = Arrangement.Center;
            // Button shape: height 48, clipped to 30-percent rounded corners, then filled with
            // `pro2_vs_icon2`.
            ModifierFactory buttonBackground = ModifierExt.background(ClipModifiers.clip(Sizes.height(modifier, 48), CornerShapes.roundedPercent(30)), ColorResources.colorResource(R.color.pro2_vs_icon2, composer), rectangle);
            // True only when the dirty bits report `function0` as changed (4 in bits 1-3). It
            // forces the stored click lambda to be replaced.
            boolean callbackChanged = (dirty & 0xe) == 4;
            // The ClickLambda wrapping `function0` is remembered, so recompositions with the same
            // callback reuse one instance instead of allocating a new one.
            Object onClick = composer.rememberedValue();
            if (callbackChanged || onClick == ComposerEmpty.Empty) {
                onClick = new ClickLambda(function0, 1);
                composer.updateRememberedValue(onClick);
            }
            // The clickable wraps the clipped background, so the tappable area has the button's
            // size and rounded shape.
            ModifierFactory buttonModifier = ModifierExt.clickable(buttonBackground, false, null, (Function0) onClick, 15);
            ColumnPolicy buttonPolicy = ColumnLayouts.columnMeasurePolicy(center, centerHorizontally, composer, 6);
            int hashCode5 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap5 = composer.currentLocalMap();
            ModifierFactory materialized5 = ComposedModifiers.materialize(composer, buttonModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, buttonPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap5, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode5, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized5, setModifier);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            SpacedBy buttonSpacing = Arrangement.spacedBy(gap);
            ModifierFactory buttonContentModifier = Spacers.symmetricPadding(modifier, 20, 0.0F, 2);
            // Inner row with 20 padding, children 8 apart and vertically centered: the label text
            // first, then the arrow icon.
            RowPolicy buttonContentPolicy = RowLayouts.rowMeasurePolicy(buttonSpacing, centerVertically, composer, 54);
            int hashCode6 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap6 = composer.currentLocalMap();
            ModifierFactory materialized6 = ComposedModifiers.materialize(composer, buttonContentModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, buttonContentPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap6, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode6, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized6, setModifier);
            String buttonText = StringResources.stringResource(R.string.onboard_start_btn, composer);
            FontWeight medium = FontWeight.Medium;
            long buttonTextSize = TextUnits.sp(15);
            StyledText.text(buttonText, null, ColorResources.colorResource(R.color.always_white, composer), buttonTextSize, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 1597440, 0, 262058);
            Painter arrow = PainterResources.painterResource(R.drawable.arrow_next, 0, composer);
            long arrowTint = ColorResources.colorResource(R.color.always_white, composer);
            // The arrow is drawn through a BlendFilter built with `always_white`, the same color
            // as the label, so both match.
            ModifierExt.image(arrow, "", null, null, contentScale, 0.0F, new BlendFilter(5, arrowTint), composer, 24632, 44);
            // These six ends close, in order, the button content row, the button column, the
            // button row, the content column, the full-size column and the root box.
            composer.end(true);
            composer.end(true);
            composer.end(true);
            composer.end(true);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ChartBinding scope = composer.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new RestartCallback(this, function0, flags, 6);
        }
    }

    /**
     * Draws `i2` equal-width bars in one row. A bar takes its color from `arrayList` when its
     * index is at most `i`, and the `pro2_divider` color otherwise.
     */
    public final void PageIndicators(int i, int i2, ArrayList arrayList, Composer composer, int i3) {
        composer.startRestartGroup(1316377231);
        int dirty;
        // Each parameter gets a 3-bit slot: `i` at bits 1-3, `i2` at bits 4-6, `arrayList` at bits
        // 7-9. A slot is compared here only when the caller left it zero; otherwise the caller's
        // bits are trusted as they are.
        if ((i3 & 6) == 0) {
            dirty = (composer.changedInt(i) ? 4 : 2) | i3;
        } else {
            dirty = i3;
        }
        if ((i3 & 0x30) == 0) {
            dirty |= composer.changedInt(i2) ? 32 : 16;
        }
        if ((i3 & 0x180) == 0) {
            dirty |= composer.changed(arrayList) ? 256 : 128;
        }
        // 146 is the "unchanged" pattern 2 + 16 + 128. Example: if all three slots report
        // unchanged and bit 0 is clear, dirty & 0x93 equals 146 and the second argument is false.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            long inactiveColor = ColorResources.colorResource(R.color.pro2_divider, composer);
            // Full-width row with 16 of symmetric padding, bars 4 apart and centered vertically.
            ModifierFactory rowModifier = Spacers.symmetricPadding(Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), 0.0F, 16, 1);
            RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(Arrangement.spacedBy(4), Alignments.CenterVertically, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            ModifierFactory materialized = ComposedModifiers.materialize(composer, rowModifier);
            ComposeConstructor constructor = NodeSetters.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, rowPolicy, NodeSetters.SetMeasurePolicy);
            ComposerKt.set(composer, localMap, NodeSetters.SetLocalMap);
            ComposerKt.setKeyHash(composer, hashCode, NodeSetters.SetKeyHash);
            ComposerKt.applyDeferred(composer, NodeSetters.ApplyDeferred);
            ComposerKt.set(composer, materialized, NodeSetters.SetModifier);
            // The bars are emitted inside a replace group, so a change in `i2` changes the
            // children of one group. `end(false)` closes that group, and `end(true)` closes the
            // row node.
            composer.startReplaceGroup(-70770203);
            // Pages up to the current one use their own color, the rest stay inactive
            for (int i4 = 0; i4 < i2; i4++) {
                if (!(1.0F > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // Each bar has weight 1, so the row's width is split equally, with a height of 3
                // and 8-percent rounded corners. Example: i = 1 and i2 = 4 give bars 0 and 1 their
                // page colors and bars 2 and 3 the inactive color. `arrayList.get` runs only for
                // indices up to `i`, so the list must hold at least min(i, i2 - 1) + 1 entries.
                Boxes.box(ModifierExt.background(ClipModifiers.clip(Sizes.height(new WeightElement(1.0F, true), 3), CornerShapes.roundedPercent(8)),
                        i4 <= i ? ((ColorUtils) arrayList.get(i4)).value : inactiveColor, Brushes.RECTANGLE), composer, 0);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ChartBinding scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart callback keeps the current index, the count, the color list and the
            // original flags for a later rerun.
            scope.restartBlock = new IndicatorRestartCallback(this, i, i2, arrayList, i3, 2);
        }
    }

    /**
     * One onboarding page. `i` is the highlighted indicator index and `i2` the indicator count,
     * and both are passed on unchanged to PageIndicators; `function0` runs when the page's button
     * is tapped.
     */
    public final void PageItem(OnboardingData onboardingData, Function0 function0, int i, int i2, Composer composer, int i3) {
        composer.startRestartGroup(-418698592);
        // Slots: `onboardingData` at bits 1-3, `function0` at bits 4-6, `i2` at bits 10-12. `i`'s
        // slot at bits 7-9 is not filled here, so it holds only what the caller passes in `i3`.
        int dirty = i3 | (composer.changedInstance(onboardingData) ? 4 : 2) | (composer.changed(function0) ? 32 : 16) | (composer.changedInt(i2) ? 2048 : 1024);
        // 1170 is 2 + 16 + 128 + 1024, the pattern in which every slot reads "unchanged" and bit 0
        // is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The root box fills the size with `dark` and places its children at the top-start
            // corner; the image column and the content column are both its children.
            ModifierFactory rootModifier = ModifierExt.background(Sizes.FILL_SIZE, ColorResources.colorResource(R.color.dark, composer), Brushes.RECTANGLE);
            MeasurePolicy boxPolicy = Boxes.boxMeasurePolicy(Alignments.TopStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            ModifierFactory materialized = ComposedModifiers.materialize(composer, rootModifier);
            ComposeConstructor constructor = NodeSetters.Constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            SetterBlock setMeasurePolicy = NodeSetters.SetMeasurePolicy;
            ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
            SetterBlock setLocalMap = NodeSetters.SetLocalMap;
            ComposerKt.set(composer, localMap, setLocalMap);
            SetterBlock setKeyHash = NodeSetters.SetKeyHash;
            ComposerKt.setKeyHash(composer, hashCode, setKeyHash);
            DeferredSetter applyDeferred = NodeSetters.ApplyDeferred;
            ComposerKt.applyDeferred(composer, applyDeferred);
            SetterBlock setModifier = NodeSetters.SetModifier;
            ComposerKt.set(composer, materialized, setModifier);
            VerticalArrangement top = Arrangement.Top;
            HorizontalAlignment centerHorizontally = Alignments.CenterHorizontally;
            ColumnPolicy imagePolicy = ColumnLayouts.columnMeasurePolicy(top, centerHorizontally, composer, 0);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap1 = composer.currentLocalMap();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            ModifierFactory materialized1 = ComposedModifiers.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, imagePolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap1, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode1, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized1, setModifier);
            // The page image comes from `onboardingData.imageRes`. The weight-1 spacer after it
            // fills the rest of the image column's height.
            new PageWidgets(14).image(onboardingData.imageRes, 0, composer);
            Spacers.spacer(composer, Weights.weight(modifier, 1.0F));
            composer.end(true);
            // A full-width content column, laid over the image column within the same box. Its
            // leading weight spacer pushes the texts, the indicators and the button to the bottom.
            ModifierFactory fillWidth = Sizes.fillMaxWidth(modifier, 1.0F);
            ColumnPolicy contentPolicy = ColumnLayouts.columnMeasurePolicy(top, centerHorizontally, composer, 0);
            int hashCode2 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap2 = composer.currentLocalMap();
            ModifierFactory materialized2 = ComposedModifiers.materialize(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, contentPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap2, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode2, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized2, setModifier);
            Spacers.spacer(composer, Weights.weight(modifier, 1.0F));
            float padding = 16;
            // Nested symmetric paddings of 16: the inner call passes 16 as its first value and the
            // outer call as its second, so both axes are padded.
            ModifierFactory textModifier = Spacers.symmetricPadding(Spacers.symmetricPadding(modifier, padding, 0.0F, 2), 0.0F, padding, 1);
            ColumnPolicy textPolicy = ColumnLayouts.columnMeasurePolicy(top, centerHorizontally, composer, 0);
            int hashCode3 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap3 = composer.currentLocalMap();
            ModifierFactory materialized3 = ComposedModifiers.materialize(composer, textModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, textPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap3, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode3, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized3, setModifier);
            // Column holding the indicators, the title and the description, built with a further
            // padding of 16.
            ModifierFactory indicatorModifier = Spacers.padding(modifier, 0.0F, 0.0F, 0.0F, padding, 7);
            ColumnPolicy indicatorPolicy = ColumnLayouts.columnMeasurePolicy(top, centerHorizontally, composer, 0);
            int hashCode4 = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap4 = composer.currentLocalMap();
            ModifierFactory materialized4 = ComposedModifiers.materialize(composer, indicatorModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, indicatorPolicy, setMeasurePolicy);
            ComposerKt.set(composer, localMap4, setLocalMap);
            NodeHelpers.updateKeyHash(hashCode4, composer, setKeyHash, composer, applyDeferred);
            ComposerKt.set(composer, materialized4, setModifier);
            // The color list is built in its own replace group; `end(false)` closes it before
            // PageIndicators is called.
            composer.startReplaceGroup(455126180);
            // Indicator colors come from the accent color of every page
            Iterable pages = (Iterable) PAGES;
            // The ArrayList is presized from PAGES' size, falling back to 10 when
            // collectionSizeOrDefault cannot read a size.
            ArrayList list = new ArrayList<>(Iterables.collectionSizeOrDefault(pages, 10));
            for (OnboardingData page : (Iterable<OnboardingData>) pages) {
                // Each page's `colorRes` is resolved into a color, so list index k holds the
                // accent of PAGES entry k. This is why PageIndicators can index the list by page
                // number.
                long color = ColorResources.colorResource(page.colorRes, composer);
                list.add(new ColorUtils(color));
            }
            composer.end(false);
            // Shifting right by 6 moves `i`'s slot from bits 7-9 to bits 1-3 and `i2`'s from bits
            // 10-12 to bits 4-6, matching PageIndicators' layout. Masking with 0x7e zeroes the
            // list slot, so PageIndicators compares the list itself. Example: a changed `i2`
            // (2048) arrives as 32 and is accepted without a second comparison.
            OnboardingScreen.INSTANCE.PageIndicators(i, i2, list, composer, dirty >> 6 & 0x7e);
            // Bold white 26sp title from `titleRes`, then the 16sp description from `textRes`,
            // with a padding of 8 passed to the description's padding call.
            String title = StringResources.stringResource(onboardingData.titleRes, composer);
            FontWeight bold = FontWeight.Bold;
            long titleSize = TextUnits.sp(26);
            StyledText.text(title, modifier, ColorResources.colorResource(R.color.white, composer), titleSize, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    1597488, 0, 262056);
            ModifierFactory descriptionModifier = Spacers.padding(modifier, 0.0F, 8, 0.0F, 0.0F, 13);
            String description = StringResources.stringResource(onboardingData.textRes, composer);
            FontWeight normal = FontWeight.Normal;
            long descriptionSize = TextUnits.sp(16);
            StyledText.text(description, descriptionModifier, ColorResources.colorResource(R.color.white, composer), descriptionSize, normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                    1597488, 0, 262056);
            // Closes the indicator and text column; the button is then emitted into the padded
            // text column.
            composer.end(true);
            PageWidgets widgets = new PageWidgets(14);
            int buttonText = onboardingData.buttonTextRes;
            // The page's `colorRes` serves twice: as this button's color and, through the list
            // above, as the page's indicator color.
            int buttonColor = onboardingData.colorRes;
            // Bits 4-6 hold `function0`'s slot; 32 means it changed, so a new ClickLambda is
            // stored instead of the remembered one.
            boolean callbackChanged = (dirty & 0x70) == 32;
            Object onClick = composer.rememberedValue();
            if (callbackChanged || onClick == ComposerEmpty.Empty) {
                onClick = new ClickLambda(function0, 2);
                composer.updateRememberedValue(onClick);
            }
            widgets.button(buttonText, buttonColor, ModifierExt.clickable(modifier, false, null, (Function0) onClick, 15), composer, 0, 0);
            // The three flags match the three nodes still open at this point: the text column, the
            // content column and the root box.
            ComposeHelpers.endNodes(composer, true, true, true);
        } else {
            composer.skipToGroupEnd();
        }
        ChartBinding scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart callback stores every argument, `i` included, along with the original
            // `i3` flags, so a restart rebuilds the same page.
            scope.restartBlock = new ItemRestartCallback(this, onboardingData, function0, i, i2, i3, 2);
        }
    }
}
