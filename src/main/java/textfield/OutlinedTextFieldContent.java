/*
 * Holds the arguments of an outlined text field layout call and replays them. invoke forwards the
 * stored modifier, slots, label padding, content, decoration colors and content padding to
 * OutlinedTextFieldComposables.outlinedTextFieldLayout on the given Composer.
 */
package textfield;

import app.lambda2.ComposableLambda;
import app.lazy.Unit;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.values.ValueSource;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import ui.layout.Padding;

public final class OutlinedTextFieldContent implements Function2 {
   public final ValueSource modifier;
   public final Function2 label;
   public final Function3 leadingIcon;
   public final Function2 trailingIcon;
   public final Function2 prefix;
   public final Function2 suffix;
   public final float labelPadding;
   public final Function1 content;
   public final ComposableLambda decorationColors;
   public final Padding contentPadding;
   /**
    * These are the change flags of the captured call; invoke sets their lowest bit before passing
    * them through ComposerKt.updateChangedFlags.
    */
   public final int flags;

   public OutlinedTextFieldContent(final ValueSource modifier, final Function2 label, final Function3 leadingIcon, final Function2 trailingIcon, final Function2 prefix, final Function2 suffix, final float labelPadding, final Function1 content, final ComposableLambda decorationColors, final Padding contentPadding, final int flags) {
      super();
      this.modifier = modifier;
      this.label = label;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.prefix = prefix;
      this.suffix = suffix;
      this.labelPadding = labelPadding;
      this.content = content;
      this.decorationColors = decorationColors;
      this.contentPadding = contentPadding;
      this.flags = flags;
   }

   @Override
   public final Object invoke (final Object composerArg, final Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // OR-ing in 1 means the flags given on replay always have bit 0 set, whatever was captured;
      // for example, captured flags of 6 become 7.
      int changed = ComposerKt.updateChangedFlags(this.flags | 1);
      OutlinedTextFieldComposables.outlinedTextFieldLayout(this.modifier, this.label, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.labelPadding, this.content, this.decorationColors, this.contentPadding, composer, changed);
      return Unit.INSTANCE;
   }
}
