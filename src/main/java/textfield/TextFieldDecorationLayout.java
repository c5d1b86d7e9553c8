/*
 * Animates the decoration of a text field across its three input states. One composer transition
 * follows inputState, and from its current and target states the method derives four animated
 * values: label progress, placeholder alpha, label text color and content color. Colors animate
 * through converters that are remembered per color space and rebuilt when that space changes. The
 * four current values are handed to content in a single invoke4 call, and the restart scope stores
 * a StandardTitleHolder that replays the call with the same arguments.
 */
package textfield;

import app.color.ColorConversion;
import app.color.ColorUtils;
import app.color2.ColorSpace;
import app.compare.AnimationKt;
import app.compare.AnimationSpec;
import app.compare.Transition;
import app.compare.TransitionAnimation;
import app.compare.TransitionSegment;
import app.compare.Transitions;
import app.compare.TweenSpec;
import app.compare.TwoWayConverter;
import app.lambda2.ComposableLambda;
import app.runtime.Composer;
import app.runtime.ComposerConstants;
import app.runtime.EmptyMarker;
import app.runtime.RecomposeScope;
import app.runtime.State;
import app.store.BaseStore;
import app.theme.ColorToVector;

import kotlin.NoWhenBranchMatchedException;

public final class TextFieldDecorationLayout {
   /**
    * This is the single shared instance; the class keeps no other state.
    */
   public static final TextFieldDecorationLayout instance = new TextFieldDecorationLayout();

   public final void DecorateTextField (final ElementViewHolder inputState, final long focusedColor, final long unfocusedColor, final PagingFlow colorProvider, final boolean showLabel, final ComposableLambda content, final Composer composer, final int changed) {
      ColorToVector toVector = ColorToVector.instance;
      Integer noFlags = 0;
      composer.startRestartGroup(509439888);
      // Each argument contributes a bit pair to flags, taking the higher bit when the composer
      // reports a change (for example 4 for a changed state ordinal and 2 otherwise).
      // shouldExecute reads these bits to choose between running the body and skipping the group.
      int flags = changed | (composer.changedInt(inputState.ordinal()) ? 4 : 2) | (composer.changedLong(focusedColor) ? 32 : 16) | (composer.changedLong(unfocusedColor) ? 256 : 128)
              | (composer.changedInstance(colorProvider) ? 2048 : 1024) | (composer.changedBoolean(showLabel) ? 16384 : 8192);
      if (composer.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
         // flags & 0xe keeps only the inputState bit pair for the transition.
         Transition transition = Transitions.updateTransition(inputState, "TextFieldInputState", composer, flags & 0xe | 0x30);
         BaseStore transitionState = transition.transitionState;
         State targetState = transition.targetState;
         TwoWayConverter floatConverter = AnimationKt.floatConverter;

         // label progress: 1 when focused or not empty
         ElementViewHolder currentLabelState = (ElementViewHolder)transitionState.getCurrentState();
         composer.startReplaceGroup(389927550);
         int currentLabelOrdinal = currentLabelState.ordinal();
         float targetPlaceholderAlpha = 0.0F;
         float currentLabelProgress;
         // Ordinals 0 and 2 map to progress 1, and ordinal 1 maps to 0; any higher ordinal throws
         // NoWhenBranchMatchedException. The same mapping is applied to the target state below,
         // and the two results are the start and end of the animation.
         if (currentLabelOrdinal != 0) {
            if (currentLabelOrdinal == 1) {
               currentLabelProgress = 0.0F;
            } else {
               if (currentLabelOrdinal != 2) {
                  throw new NoWhenBranchMatchedException();
               }
               currentLabelProgress = 1.0F;
            }
         } else {
            currentLabelProgress = 1.0F;
         }
         composer.endGroup(false);
         Float initialLabelProgress = currentLabelProgress;
         ElementViewHolder targetLabelState = (ElementViewHolder)targetState.getValue();
         composer.startReplaceGroup(389927550);
         int targetLabelOrdinal = targetLabelState.ordinal();
         float targetLabelProgress;
         if (targetLabelOrdinal != 0) {
            if (targetLabelOrdinal == 1) {
               targetLabelProgress = 0.0F;
            } else {
               if (targetLabelOrdinal != 2) {
                  throw new NoWhenBranchMatchedException();
               }
               targetLabelProgress = 1.0F;
            }
         } else {
            targetLabelProgress = 1.0F;
         }
         composer.endGroup(false);
         Float finalLabelProgress = targetLabelProgress;
         transition.getSegment();
         composer.startReplaceGroup(-883519390);
         // Label progress uses a tween built from 150 and 0, the same spec used for both color
         // animations.
         TweenSpec labelSpec = AnimationKt.tween(150, 0, null, 6);
         composer.endGroup(false);
         TransitionAnimation labelProgress = Transitions.animateValue(transition, initialLabelProgress, finalLabelProgress, labelSpec, floatConverter, composer, 196608);

         // placeholder alpha: visible when focused, or when empty without a label
         ElementViewHolder currentPlaceholderState = (ElementViewHolder)transitionState.getCurrentState();
         composer.startReplaceGroup(1246942589);
         int currentPlaceholderOrdinal = currentPlaceholderState.ordinal();
         float currentPlaceholderAlpha;
         // Ordinal 0 gives alpha 1 and ordinal 2 gives 0. Ordinal 1 gives 1 only when showLabel is
         // false, so with a label shown it hides the placeholder.
         if (currentPlaceholderOrdinal != 0) {
            if (currentPlaceholderOrdinal != 1) {
               if (currentPlaceholderOrdinal != 2) {
                  throw new NoWhenBranchMatchedException();
               }
               currentPlaceholderAlpha = 0.0F;
            } else if (!showLabel) {
               currentPlaceholderAlpha = 1.0F;
            } else {
               currentPlaceholderAlpha = 0.0F;
            }
         } else {
            currentPlaceholderAlpha = 1.0F;
         }
         composer.endGroup(false);
         Float initialPlaceholderAlpha = currentPlaceholderAlpha;
         ElementViewHolder targetPlaceholderState = (ElementViewHolder)targetState.getValue();
         composer.startReplaceGroup(1246942589);
         int targetPlaceholderOrdinal = targetPlaceholderState.ordinal();
         // targetPlaceholderAlpha starts at 0, so ordinal 2, and ordinal 1 with showLabel true,
         // keep 0; only the other cases set it to 1.
         if (targetPlaceholderOrdinal != 0) {
            if (targetPlaceholderOrdinal != 1) {
               if (targetPlaceholderOrdinal != 2) {
                  throw new NoWhenBranchMatchedException();
               }
            } else if (!showLabel) {
               targetPlaceholderAlpha = 1.0F;
            }
         } else {
            targetPlaceholderAlpha = 1.0F;
         }
         composer.endGroup(false);
         Float finalPlaceholderAlpha = targetPlaceholderAlpha;
         TransitionSegment segment = transition.getSegment();
         // Unlike the other three values, the placeholder spec depends on the segment:
         // TrailingIconFactory picks a tween or a spring from the segment's start and end states.
         TransitionAnimation placeholderAlpha = Transitions.animateValue(transition, initialPlaceholderAlpha, finalPlaceholderAlpha, (AnimationSpec)TrailingIconFactory.instance.invoke(segment, composer, noFlags), floatConverter, composer, 196608);

         // label text color: focused color when focused, else unfocused color
         ElementViewHolder targetColorState = (ElementViewHolder)targetState.getValue();
         composer.startReplaceGroup(-2001931362);
         int[] switchMap = FocusStateSwitchMap.byState;
         long targetColor;
         // FocusStateSwitchMap maps ordinal 0 to case 1, so only ordinal 0 takes focusedColor,
         // while ordinals 1 and 2 fall to the default and take unfocusedColor.
         switch (switchMap[targetColorState.ordinal()]) {
            case 1:
               targetColor = focusedColor;
               break;
            default:
               targetColor = unfocusedColor;
               break;
         }
         composer.endGroup(false);
         ColorSpace colorSpace = ColorUtils.colorSpaceOf(targetColor);
         boolean colorSpaceChanged = composer.changed(colorSpace);
         Object rememberedConverter = composer.rememberedValue();
         EmptyMarker empty = ComposerConstants.empty;
         // The converter is tied to the target color's color space. It is rebuilt on the first
         // pass or when that space differs from the last pass, and reused otherwise.
         if (colorSpaceChanged || rememberedConverter == empty) {
            ColorConversion conversion = new ColorConversion(colorSpace, 13);
            rememberedConverter = new TwoWayConverter(toVector, conversion);
            composer.updateRememberedValue(rememberedConverter);
         }
         TwoWayConverter colorConverter = (TwoWayConverter)rememberedConverter;
         ElementViewHolder currentColorState = (ElementViewHolder)transitionState.getCurrentState();
         composer.startReplaceGroup(-2001931362);
         long currentColorValue;
         switch (switchMap[currentColorState.ordinal()]) {
            case 1:
               currentColorValue = focusedColor;
               break;
            default:
               currentColorValue = unfocusedColor;
               break;
         }
         composer.endGroup(false);
         // The start and end colors are boxed in ColorUtils so they can run through the converter;
         // both use the same focused-or-unfocused choice as above.
         ColorUtils currentTextColor = new ColorUtils(currentColorValue);
         ElementViewHolder finalColorState = (ElementViewHolder)targetState.getValue();
         composer.startReplaceGroup(-2001931362);
         long targetColorValue;
         switch (switchMap[finalColorState.ordinal()]) {
            case 1:
               targetColorValue = focusedColor;
               break;
            default:
               targetColorValue = unfocusedColor;
               break;
         }
         composer.endGroup(false);
         ColorUtils targetTextColor = new ColorUtils(targetColorValue);
         transition.getSegment();
         composer.startReplaceGroup(-2017811095);
         TweenSpec textColorSpec = AnimationKt.tween(150, 0, null, 6);
         composer.endGroup(false);
         TransitionAnimation labelTextColor = Transitions.animateValue(transition, currentTextColor, targetTextColor, textColorSpec, colorConverter, composer, 196608);

         // label content color comes from the color provider
         int providerFlags = flags & 0x1c00 | 0x180;
         // colorProvider is called here for the target state only to learn its color space; it is
         // called again below for the current and target values that are animated.
         ColorSpace contentColorSpace = ColorUtils.colorSpaceOf(((ColorUtils)colorProvider.invoke(targetState.getValue(), composer, providerFlags >> 6 & 0x70)).value);
         boolean contentColorSpaceChanged = composer.changed(contentColorSpace);
         Object rememberedContentConverter = composer.rememberedValue();
         if (contentColorSpaceChanged || rememberedContentConverter == empty) {
            ColorConversion conversion = new ColorConversion(contentColorSpace, 13);
            rememberedContentConverter = new TwoWayConverter(toVector, conversion);
            composer.updateRememberedValue(rememberedContentConverter);
         }
         TwoWayConverter contentColorConverter = (TwoWayConverter)rememberedContentConverter;
         Object currentState = transitionState.getCurrentState();
         int invokeFlags = (providerFlags << 3 & 0xe000 | 0xc00) >> 9 & 0x70;
         Object currentContentColor = colorProvider.invoke(currentState, composer, invokeFlags);
         Object targetContentColor = colorProvider.invoke(targetState.getValue(), composer, invokeFlags);
         transition.getSegment();
         composer.startReplaceGroup(-1176639650);
         TweenSpec contentColorSpec = AnimationKt.tween(150, 0, null, 6);
         composer.endGroup(false);
         TransitionAnimation labelContentColor = Transitions.animateValue(transition, currentContentColor, targetContentColor, contentColorSpec, contentColorConverter, composer, 196608);

         // Each animation's value.getValue() yields its current frame: progress and alpha are
         // unboxed from Number, and the colors are read from ColorUtils.value.
         Float labelProgressValue = ((Number)labelProgress.value.getValue()).floatValue();
         long textColorValue = ((ColorUtils)labelTextColor.value.getValue()).value;
         ColorUtils textColor = new ColorUtils(textColorValue);
         long contentColorValue = ((ColorUtils)labelContentColor.value.getValue()).value;
         // content receives, in order, label progress, label text color, content color and
         // placeholder alpha.
         content.invoke4(labelProgressValue, textColor, new ColorUtils(contentColorValue), ((Number)placeholderAlpha.value.getValue()).floatValue(), composer, 24576);
      } else {
         composer.skipToGroupEnd();
      }

      RecomposeScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The holder captures this instance and every argument, so a restart redraws with the
         // same inputs.
         scope.updateBlock = new StandardTitleHolder(this, inputState, focusedColor, unfocusedColor, colorProvider, showLabel, content, changed);
      }
   }
}
