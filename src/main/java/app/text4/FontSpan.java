/*
 * A metric-affecting span that applies font feature settings in mode 0 or a Typeface in any other
 * mode. The same change is made for drawing and for measuring, so measured widths match the
 * rendered glyphs.
 */
package app.text4;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {

    public final int mode;

    // Feature settings string in mode 0, otherwise a Typeface
    public final Object value;

    /**
     * value must match mode, a String for mode 0 and a Typeface otherwise; the constructor does
     * not check this.
     */
    public FontSpan(Object value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override // android.text.style.MetricAffectingSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if value is not a String here.
                textPaint.setFontFeatureSettings((String) this.value);
                break;
            default:
                // The cast happens on each paint update, so a mismatched value fails only when the
                // text is measured or drawn.
                textPaint.setTypeface((Typeface) this.value);
                break;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                textPaint.setFontFeatureSettings((String) this.value);
                break;
            default:
                textPaint.setTypeface((Typeface) this.value);
                break;
        }
    }
}
