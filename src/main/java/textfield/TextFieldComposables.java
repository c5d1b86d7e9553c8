/*
 * Composes a dropdown menu and its items, each inside a restartable composer group. dropdownMenu
 * keeps a remembered transition state whose target follows expanded. While either the current or
 * the target state is true, it shows a popup positioned by MenuPositionProvider, with a remembered
 * transform origin that the position callback updates. dropdownMenuItem draws one item. Each
 * function ends its group and, when a recompose scope exists, stores a lambda holding its
 * arguments so the scope can call the function again.
 */
package textfield;

import app.academy.labels.StateUpdateLambda;
import app.academy.ui.ItemRestartLambda;
import app.box.PopupSettings;
import app.box.Popups;
import app.color.PivotPoint;
import app.compare.TransitionState;
import app.coroutines2.ScrollPosition;
import app.coroutines2.ScrollPositions;
import app.lambda2.ComposableLambda;
import app.lambda2.ComposableLambdas;
import app.lambda3.MenuContentLambda;
import app.locals.CompositionLocals;
import app.runtime.Composer;
import app.runtime.ComposerConstants;
import app.runtime.ComposerKt;
import app.runtime.EmptyMarker;
import app.runtime.MutableState;
import app.runtime.RecomposeScope;
import app.units.Density;
import app.values.EmptyValueSource;
import app.values.ValueSource;

import functions.Function0;
import functions.Function2;

import ui.layout.FixedPadding;
import ui.layout.Padding;

public abstract class TextFieldComposables {
   public static final PopupSettings defaultPopupSettings = new PopupSettings(true, 14);

   public static final void dropdownMenu (final boolean expanded, final Function0 onDismissRequest, final ValueSource modifier, long offset, final ScrollPosition scrollPosition, final PopupSettings properties, final ComposableLambda content, final Composer composer, final int changed) {
      composer.startRestartGroup(1275450738);
      // The expanded bit pair (4 when changed, 2 when not) is ORed with the caller's flags and a
      // fixed mask; shouldExecute reads these bits to decide whether the body runs or the group is
      // skipped.
      int flags = changed | (composer.changedBoolean(expanded) ? 4 : 2) | 0x32d80;
      ValueSource actualModifier;
      PopupSettings actualProperties;
      ScrollPosition actualScrollPosition;
      if (composer.shouldExecute(flags & 1, (0x92493 & flags) != 599186)) {
         composer.startDefaults();
         // When bit 0 of changed is set and defaults are still valid, the caller's modifier,
         // scroll position and properties are kept. Otherwise all three, and offset as well, are
         // replaced with defaults.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            actualModifier = modifier;
            actualScrollPosition = scrollPosition;
            actualProperties = properties;
         } else {
            float zero = 0;
            // packs two zero floats into the offset value
            offset = (long)Float.floatToRawIntBits(zero) << 32 | 0xffffffffL & Float.floatToRawIntBits(zero);
            actualScrollPosition = ScrollPositions.rememberScrollPosition(composer);
            ValueSource emptyModifier = EmptyValueSource.instance;
            actualProperties = defaultPopupSettings;
            actualModifier = emptyModifier;
         }

         composer.endDefaults();
         Object remembered = composer.rememberedValue();
         EmptyMarker empty = ComposerConstants.empty;
         // The transition state is created with false only when the composer returns the empty
         // marker; later passes reuse it, so its current state carries over between passes.
         if (remembered == empty) {
            remembered = new TransitionState(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
         }

         TransitionState expandedState = (TransitionState)remembered;
         Boolean expandedValue = expanded;
         expandedState.targetState.setValue(expandedValue);
         // When both states are false, the menu is closed and not animating, so an empty replace
         // group is emitted and no popup is composed.
         if (!(Boolean)expandedState.currentState.getValue() && !(Boolean)expandedState.targetState.getValue()) {
            composer.startReplaceGroup(-621482032);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(-622275818);
            // The origin starts at PivotPoint.center, and the callback that updates it is
            // remembered once, so the position provider always reports into the same state.
            Object rememberedOrigin = composer.rememberedValue();
            if (rememberedOrigin == empty) {
               long center = PivotPoint.center;
               rememberedOrigin = ComposerKt.mutableStateOf(new PivotPoint(center));
               composer.updateRememberedValue(rememberedOrigin);
            }

            MutableState transformOrigin = (MutableState)rememberedOrigin;
            Density density = (Density)composer.consume(CompositionLocals.localDensity);
            Object rememberedCallback = composer.rememberedValue();
            if (rememberedCallback == empty) {
               rememberedCallback = new StateUpdateLambda(transformOrigin, 1);
               composer.updateRememberedValue(rememberedCallback);
            }

            Function2 onPositionCalculated = (Function2)rememberedCallback;
            Popups.popup(new MenuPositionProvider(offset, density, onPositionCalculated), onDismissRequest, actualProperties, ComposableLambdas.rememberComposableLambda(1788768427, new MenuContentLambda(expandedState, transformOrigin, actualScrollPosition, actualModifier, content, 1), composer), composer, 3504, 0);
            composer.endGroup(false);
         }
      } else {
         composer.skipToGroupEnd();
         actualModifier = modifier;
         actualScrollPosition = scrollPosition;
         actualProperties = properties;
      }

      RecomposeScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The lambda stores the resolved values, including a defaulted offset, so a restart
         // replays with them.
         scope.updateBlock = new TextFieldContent(expanded, onDismissRequest, actualModifier, offset, actualScrollPosition, actualProperties, content, changed);
      }

   }

   public static final void dropdownMenuItem (final Function0 onClick, final ValueSource modifier, boolean enabled, final Padding contentPadding, final ComposableLambda content, final Composer composer, final int changed) {
      composer.startRestartGroup(670540513);
      int flags = (composer.changedInstance(onClick) ? 4 : 2) | changed | 0x6db0;
      ValueSource actualModifier;
      Padding actualPadding;
      // When the body runs, the item is drawn with MenuDefaults.itemContentPadding, and the
      // restart lambda receives the empty modifier, that padding and enabled set to true.
      if (composer.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
         FixedPadding defaultPadding = MenuDefaults.itemContentPadding;
         MenuItems.menuItemContent(onClick, defaultPadding, content, composer, flags & 0x7fffe);
         actualModifier = EmptyValueSource.instance;
         actualPadding = defaultPadding;
         enabled = true;
      } else {
         // On a skip, the caller's modifier, padding and enabled value go to the restart lambda
         // unchanged.
         composer.skipToGroupEnd();
         actualModifier = modifier;
         actualPadding = contentPadding;
      }

      RecomposeScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateBlock = new ItemRestartLambda(onClick, actualModifier, enabled, actualPadding, content, changed, 2);
      }

   }
}
