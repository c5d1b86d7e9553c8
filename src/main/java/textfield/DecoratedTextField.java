/*
 * Captures every argument of an outlined text field call so the call can be replayed later. invoke
 * casts its first argument to the Composer and forwards the stored fields, in constructor order,
 * to OutlinedTextFieldComposables.outlinedTextField. The change flags it passes come from
 * ComposerKt.updateChangedFlags applied to a fixed constant. All captured values are final, so
 * each replay draws the field with exactly the inputs the instance was built with, and a new
 * instance is needed to change any of them.
 */
package textfield;

import app.color.FieldColors;
import app.keyboard.KeyboardActions;
import app.keyboard.KeyboardOptions;
import app.lazy.Unit;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.transform.TextStyle;
import app.ui.callbacks.MixedCallbacks;
import app.values.ValueSource;

import functions.Function1;
import functions.Function2;

public final class DecoratedTextField implements Function2 {
   public final String text;
   public final Function1 onValueChange;
   public final ValueSource modifier;
   public final boolean singleLine;
   public final TextStyle visualTransformation;
   public final Function2 label;
   public final MixedCallbacks placeholder;
   public final KeyboardOptions keyboardOptions;
   public final KeyboardActions keyboardActions;
   public final int minLines;
   public final int maxLines;
   public final FieldColors colors;
   public final TextFieldShape shape;

   public DecoratedTextField(final String text, final Function1 onValueChange, final ValueSource modifier, final boolean singleLine, final TextStyle visualTransformation, final Function2 label, final MixedCallbacks placeholder, final KeyboardOptions keyboardOptions, final KeyboardActions keyboardActions, final int minLines, final int maxLines, final FieldColors colors, final TextFieldShape shape, final int changed) {
      super();
      this.text = text;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.singleLine = singleLine;
      this.visualTransformation = visualTransformation;
      this.label = label;
      this.placeholder = placeholder;
      this.keyboardOptions = keyboardOptions;
      this.keyboardActions = keyboardActions;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.colors = colors;
      this.shape = shape;
   }

   @Override
   public final Object invoke (final Object composerArg, final Object changedArg) {
      // Both arguments are cast, so the first must be a Composer and the second an Integer, or
      // invoke throws ClassCastException.
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      int flags = ComposerKt.updateChangedFlags(1573297);
      OutlinedTextFieldComposables.outlinedTextField(this.text, this.onValueChange, this.modifier, this.singleLine, this.visualTransformation, this.label, this.placeholder, this.keyboardOptions, this.keyboardActions, this.minLines, this.maxLines, this.colors, this.shape, composer, flags);
      // Unit.INSTANCE is returned because Function2 requires invoke to return an object; the
      // useful work is the call above.
      return Unit.INSTANCE;
   }
}
