/*
 * Chooses the animation spec for a transition segment between input states. Going from Focused to
 * UnfocusedEmpty gives a tween built from 67 and 0. Going from UnfocusedEmpty to Focused, or from
 * UnfocusedNotEmpty to UnfocusedEmpty, gives a TweenSpec of 83 and 67. Every other pair gives a
 * spring.
 */
package textfield;

import app.compare.AnimationKt;
import app.compare.Easings;
import app.compare.TransitionSegment;
import app.compare.TweenSpec;
import app.runtime.Composer;
import app.ui.callbacks.MixedCallbacks;

import functions.Function3;

public final class TrailingIconFactory implements Function3 {
   public static final TrailingIconFactory instance = new TrailingIconFactory();

   @Override
   public final Object invoke (final Object segmentArg, final Object composerArg, final Object changedArg) {
      TransitionSegment segment = (TransitionSegment)segmentArg;
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      composer.startReplaceGroup(1849239065);
      ElementViewHolder focused = ElementViewHolder.Focused;
      ElementViewHolder unfocusedEmpty = ElementViewHolder.UnfocusedEmpty;
      Object spec;
      // The checks run in order, so a segment that matches the first test never reaches the
      // others.
      if (segment.isTransitioningTo(focused, unfocusedEmpty)) {
         spec = AnimationKt.tween(67, 0, Easings.defaultEasing, 2);
      } else if (!segment.isTransitioningTo(unfocusedEmpty, focused) && !segment.isTransitioningTo(ElementViewHolder.UnfocusedNotEmpty, unfocusedEmpty)) {
         spec = AnimationKt.spring(null, 7, 0.0F, 0.0F);
      } else {
         MixedCallbacks easing = Easings.defaultEasing;
         spec = new TweenSpec(83, 67, easing);
      }

      composer.endGroup(false);
      return spec;
   }
}
