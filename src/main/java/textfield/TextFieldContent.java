/*
 * Replays a dropdownMenu call. invoke passes the stored fields to
 * TextFieldComposables.dropdownMenu in constructor order, so enabled becomes expanded, content
 * becomes the dismiss callback, color the packed offset, border the scroll position, layoutParams
 * the popup settings and paddingValues the menu content.
 */
package textfield;

import app.box.PopupSettings;
import app.coroutines2.ScrollPosition;
import app.lambda2.ComposableLambda;
import app.lazy.Unit;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.values.ValueSource;

import functions.Function0;
import functions.Function2;

public final class TextFieldContent implements Function2 {
   public final boolean enabled;
   public final Function0 content;
   public final ValueSource modifier;
   public final long color;
   public final ScrollPosition border;
   public final PopupSettings layoutParams;
   public final ComposableLambda paddingValues;

   public TextFieldContent(final boolean enabled, final Function0 content, final ValueSource modifier, final long color, final ScrollPosition border, final PopupSettings layoutParams, final ComposableLambda paddingValues, final int changed) {
      super();
      this.enabled = enabled;
      this.content = content;
      this.modifier = modifier;
      this.color = color;
      this.border = border;
      this.layoutParams = layoutParams;
      this.paddingValues = paddingValues;
   }

   @Override
   public final Object invoke (final Object composerArg, final Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The change flags come from ComposerKt.updateChangedFlags applied to a fixed constant, not
      // from changedArg.
      int flags = ComposerKt.updateChangedFlags(1572913);
      TextFieldComposables.dropdownMenu(this.enabled, this.content, this.modifier, this.color, this.border, this.layoutParams, this.paddingValues, composer, flags);
      return Unit.INSTANCE;
   }
}
