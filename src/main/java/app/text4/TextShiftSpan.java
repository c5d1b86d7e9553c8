/*
 * A metric-affecting span that, depending on mode, either shifts the baseline by a fraction of the
 * ascent or adds skew. The effect is applied the same way when measuring and when drawing.
 */
package app.text4;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextShiftSpan extends MetricAffectingSpan {

    public final int mode;

    public final float amount;

    public TextShiftSpan(int mode, float amount) {
        this.mode = mode;
        this.amount = amount;
    }

    @Override // android.text.style.MetricAffectingSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                // ascent() is negative, so a positive amount moves text up. Example: ascent -20
                // and amount 0.5 add ceil(-10) = -10. The shift adds to any baseline shift already
                // on the paint.
                textPaint.baselineShift += (int) ((float) Math.ceil(textPaint.ascent() * this.amount));
                break;
            default:
                // Skew is added rather than set, so it combines with any skew already on the
                // paint, such as italic.
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.amount);
                break;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                textPaint.baselineShift += (int) ((float) Math.ceil(textPaint.ascent() * this.amount));
                break;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.amount);
                break;
        }
    }
}
