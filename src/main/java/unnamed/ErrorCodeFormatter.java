/*
 * Collects unrelated static helpers: integer sums that add a size function's result to extra
 * terms, mapping between a state number and Android view visibility, StringBuilder concatenation,
 * list hash combining, view inflation, small option builders and a Ktor request builder. The
 * methods share no state, and each works only on its arguments.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.l_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

import app.sizing.SizeClassifier;

import com.google.android.gms.internal.mlkit_code_scanner.zzad;
import com.google.android.gms.internal.mlkit_code_scanner.zzah;
import com.google.android.gms.internal.mlkit_common.zzbk;
import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.gms.internal.play_billing.zzfx;
import com.google.android.recaptcha.internal.zzjg;
import com.google.crypto.tink.shaded.protobuf.m_2;

import functions.Function1;

import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.http.URLUtilsKt;
import io.ktor.http.Url;

import java.util.List;
import java.util.Objects;

public abstract class ErrorCodeFormatter {
   /**
    * Adds m_2.Y(value) to first and second; like the other sum helpers, the int addition wraps on
    * overflow.
    */
   public static int sumIntSizes (final int value, final int first, final int second) {
      return m_2.Y(value) + first + second;
   }

   public static int sumEnumSizes (final int value, final int first, final int second, final int third) {
      return zzfx.zzy(value) + first + second + third;
   }

   public static int sumSint32Sizes (final int value, final int first, final int second, final int third) {
      return m_2.Z(value) + first + second + third;
   }

   public static final void applyVisibility (final View view, final int state) {
      // The classified state picks the action. 0 removes the view from its parent, 1 sets VISIBLE,
      // 2 sets GONE and 3 sets INVISIBLE, and any other result leaves the view as it is.
      int ordinal = SizeClassifier.classify(state);
      if (ordinal != 0) {
         if (ordinal == 1) {
            if (FragmentManager.isLoggingEnabled(2)) {
               Objects.toString(view);
            }

            view.setVisibility(0);
         } else if (ordinal == 2) {
            if (FragmentManager.isLoggingEnabled(2)) {
               Objects.toString(view);
            }

            view.setVisibility(8);
         } else if (ordinal == 3) {
            if (FragmentManager.isLoggingEnabled(2)) {
               Objects.toString(view);
            }

            view.setVisibility(4);
         }
      } else {
         ViewGroup parent = (ViewGroup)view.getParent();
         // A view without a parent has nothing to be removed from, so case 0 then does nothing.
         if (parent != null) {
            if (FragmentManager.isLoggingEnabled(2)) {
               view.toString();
               parent.toString();
            }

            parent.removeView(view);
            return;
         }
      }

   }

   public static int visibilityToState (final int visibility) {
      // Maps View.VISIBLE (0) to 2, INVISIBLE (4) to 4 and GONE (8) to 3. Any other value throws
      // IllegalArgumentException with a message such as Unknown visibility 5.
      if (visibility != 0) {
         if (visibility != 4) {
            if (visibility == 8) {
               return 3;
            } else {
               throw new IllegalArgumentException(concatWithInt(visibility, "Unknown visibility "));
            }
         } else {
            return 4;
         }
      } else {
         return 2;
      }
   }

   public static int getVisibilityState (final View view) {
      // A view that is VISIBLE but has alpha 0 is reported as 4, the same state as INVISIBLE; any
      // other view is mapped by visibilityToState.
      return view.getAlpha() == 0.0F && view.getVisibility() == 0 ? 4 : visibilityToState(view.getVisibility());
   }

   public static String getPickerKey (final int key) {
      // Keys 1 to 6 each map to one fixed name; any other key reaches throw null, which throws
      // NullPointerException.
      switch (key) {
         case 1:
            return "account_selection_token";
         case 2:
            return "account_selection_state";
         case 3:
            return "allow_multiple";
         case 4:
            return "mimetypes";
         case 5:
            return "file_ids";
         case 6:
            return "trigger_onepick";
         default:
            throw null;
      }
   }

   public static int sumInt64Sizes (final int value, final int first, final int second) {
      return l_2.s(value) + first + second;
   }

   public static int sumLongSizes (final int value, final int first, final int second, final int third) {
      return l_2.t(value) + first + second + third;
   }

   public static int combineHash (final int seed, final int multiplier, final List list) {
      // The list's hash is added to seed before multiplying, and the result wraps on overflow. For
      // example, seed 0, an empty list (hash 1) and multiplier 31 give 31.
      return (seed + list.hashCode()) * multiplier;
   }

   public static View inflateView (final ViewGroup group, final int layoutId, final ViewGroup root, final boolean attachToRoot) {
      // The inflater is taken from group's context, but the view is inflated against root and
      // attached to it only when attachToRoot is true.
      return LayoutInflater.from(group.getContext()).inflate(layoutId, root, attachToRoot);
   }

   public static zzah buildScannerOptions (final int value) {
      zzad builder = new zzad();
      // Each option helper sets value on a fresh builder and returns its built result, so no
      // builder is shared between calls.
      builder.zza(value);
      return builder.zzb();
   }

   public static zzbo buildBarcodeOptions (final int value) {
      zzbk builder = new zzbk();
      builder.zza(value);
      return builder.zzb();
   }

   public static com.google.android.gms.internal.mlkit_vision_common.zzah buildVisionOptions (final int value) {
      com.google.android.gms.internal.mlkit_vision_common.zzad builder = new com.google.android.gms.internal.mlkit_vision_common.zzad();
      builder.zza(value);
      return builder.zzb();
   }

   public static HttpRequestBuilder buildHttpRequest (final String url, final Function1 block) {
      HttpRequestBuilder builder = new HttpRequestBuilder();
      // The URL is set before block runs, so block can read or replace it.
      HttpRequestKt.url(builder, url);
      block.invoke(builder);
      return builder;
   }

   public static String concatWithInt (final int number, final String prefix) {
      // The number goes after the prefix, so concatWithInt(5, "Unknown visibility ") gives
      // "Unknown visibility 5".
      return new StringBuilder(prefix).append(number).toString();
   }

   public static String concatThree (final String prefix, final u_2 value, final String suffix) {
      return new StringBuilder(prefix).append(value).append(suffix).toString();
   }

   public static String concatStrings (final String first, final String second) {
      return new StringBuilder(first).append(second).toString();
   }

   public static String appendIntAndChar (final StringBuilder builder, final int number, final char character) {
      builder.append(number);
      builder.append(character);
      return builder.toString();
   }

   public static String appendIntAndString (final StringBuilder builder, final int number, final String text) {
      builder.append(number);
      builder.append(text);
      return builder.toString();
   }

   public static String appendStrings (final StringBuilder builder, final String first, final String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * The int is appended after the third string and before the fourth, and the builder is returned
    * rather than a String so callers can keep appending.
    */
   public static StringBuilder buildStringWithInt (final int number, final String first, final String second, final String third, final String fourth) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      builder.append(number);
      builder.append(fourth);
      return builder;
   }

   public static StringBuilder buildString3 (final String first, final String second, final String third) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      builder.append(third);
      return builder;
   }

   public static void takeUrlFrom (final HttpRequestBuilder source, final Url url, final Function1 block, final HttpRequestBuilder target) {
      // The URL is copied into source's URL builder, while block runs on target, which may be a
      // different builder.
      URLUtilsKt.takeFrom(source.getUrl(), url);
      block.invoke(target);
   }

   /**
    * Appends in argument order and returns nothing; the result lives in the caller's builder.
    */
   public static void appendMixed (final StringBuilder builder, final int first, final String second, final int third, final String fourth) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      builder.append(fourth);
   }

   public static int sumTagSizes (final int value, final int first, final int second) {
      return zzfx.zzy(value) + first + second;
   }

   public static int divideMultiplyAdd (final int dividend, final int divisor, final int factor, final int addend) {
      // Integer division truncates before the multiply: 7 / 2 * 3 + 1 gives 10, and a zero divisor
      // throws ArithmeticException.
      return dividend / divisor * factor + addend;
   }

   public static int sumZigzagSizes (final int value, final int first, final int second) {
      return zzjg.zzx(value) + first + second;
   }

   public static int multiplyDivideAdd (final int value, final int factor, final int divisor, final int addend) {
      // Multiplying first keeps the remainder: 7 * 3 / 2 + 1 gives 11, but the product wraps on
      // overflow before the division.
      return value * factor / divisor + addend;
   }
}
