/*
 * A LineHeightSpan that forces the lines of a text span to a target height by rewriting the ascent
 * and descent that Android passes to chooseHeight. The first call that gets past the early returns
 * computes and caches an adjusted ascent and descent, plus a separate first-line ascent and
 * last-line descent. Every later call reuses those cached values. The first line is recognised by
 * start 0 and the last by end equal to endIndex. Mode and the two trim flags decide whether extra
 * space is kept above the first line or below the last.
 */
package app.text4;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import textlayout.LayoutErrors;

public final class CustomLineHeightSpan implements LineHeightSpan {

    public final float lineHeight;

    public final int endIndex;

    public final boolean trimFirstLineTop;

    public final boolean trimLastLineBottom;

    public final float topRatio;

    public final int mode;

    /**
     * In firstAscent, Integer.MIN_VALUE marks the cached metrics as not yet computed.
     */
    public int firstAscent;

    public int ascent;

    public int descent;

    public int lastDescent;

    /**
     * Distance from the original ascent to the first-line ascent, and from the original descent to
     * the last-line descent.
     */
    public int firstAscentDiff;

    public int lastDescentDiff;

    public CustomLineHeightSpan(float lineHeight, int endIndex, boolean trimFirstLineTop, boolean trimLastLineBottom, float topRatio, int mode) {
        this.lineHeight = lineHeight;
        this.endIndex = endIndex;
        this.trimFirstLineTop = trimFirstLineTop;
        this.trimLastLineBottom = trimLastLineBottom;
        this.topRatio = topRatio;
        this.mode = mode;
        this.firstAscent = Integer.MIN_VALUE;
        this.ascent = Integer.MIN_VALUE;
        this.descent = Integer.MIN_VALUE;
        this.lastDescent = Integer.MIN_VALUE;
        // Accepts a ratio in [0, 1] or exactly -1; -1 means the extra space follows the font's own
        // share of ascent. Any other value raises.
        if (0.0f <= topRatio && topRatio <= 1.0f || topRatio == -1.0f) {
            return;
        }
        LayoutErrors.raise("topRatio should be in [0..1] range or -1");
    }

    @Override // android.text.style.LineHeightSpan
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int currentLineHeight, Paint.FontMetricsInt fontMetricsInt) {
        int originalDescent = fontMetricsInt.descent;
        int originalAscent = fontMetricsInt.ascent;
        // A zero or negative font height leaves the metrics untouched, which also keeps the ratio
        // below from dividing by zero.
        if (originalDescent - originalAscent <= 0) {
            return;
        }
        boolean isFirstLine = start == 0;
        boolean isLastLine = end == this.endIndex;
        int mode = this.mode;
        boolean trimLastLineBottom = this.trimLastLineBottom;
        boolean trimFirstLineTop = this.trimFirstLineTop;
        // A single-line span trimmed at both ends keeps its font metrics unchanged, except in mode
        // 2.
        if (isFirstLine && isLastLine && trimFirstLineTop && trimLastLineBottom && mode != 2) {
            return;
        }
        // Metrics are computed once and reused for every line of the span
        if (this.firstAscent == Integer.MIN_VALUE) {
            float lineHeight = this.lineHeight;
            // Example: lineHeight 20.3 rounds up to 21. With ascent -16 and descent 4 the font
            // height is 20, so diff is 1.
            int targetHeight = (int) ((float) Math.ceil(lineHeight));
            int diff = targetHeight - (fontMetricsInt.descent - fontMetricsInt.ascent);
            // In mode 1, a font already at least as tall as the target keeps its own metrics and
            // is never shrunk.
            if (mode == 1 && diff <= 0) {
                this.ascent = fontMetricsInt.ascent;
                this.descent = fontMetricsInt.descent;
                this.firstAscent = this.ascent;
                this.lastDescent = this.descent;
                this.firstAscentDiff = 0;
                this.lastDescentDiff = 0;
            } else {
                float topRatio = this.topRatio;
                // With ratio -1 the ratio is |ascent| divided by height, e.g. 16/20 = 0.8.
                float ratio = topRatio == -1.0f ? Math.abs((float) fontMetricsInt.ascent) / (fontMetricsInt.descent - fontMetricsInt.ascent) : topRatio;
                // Continuing the example, diff 1 and ratio 0.8 give ceil(0.2) = 1, so descent
                // becomes 5. For a negative diff the offset is ceil(diff*ratio), e.g. diff -4 and
                // ratio 0.8 give -3.
                int descentOffset = (int) ((float) (diff <= 0 ? Math.ceil(diff * ratio) : Math.ceil((1.0f - ratio) * diff)));
                this.descent = fontMetricsInt.descent + descentOffset;
                // Ascent is derived from descent so that each line spans exactly targetHeight; in
                // the example it is 5 - 21 = -16.
                this.ascent = this.descent - targetHeight;
                // When the line grows, or in any case in mode 0, a trimmed edge falls back to the
                // font's own metric. Example: with trimFirstLineTop the first line keeps ascent
                // -16.
                if (mode == 0 || diff >= 0) {
                    this.firstAscent = trimFirstLineTop ? originalAscent : this.ascent;
                    int newLastDescent = trimLastLineBottom ? fontMetricsInt.descent : this.descent;
                    this.lastDescent = newLastDescent;
                    this.firstAscentDiff = fontMetricsInt.ascent - this.firstAscent;
                    this.lastDescentDiff = newLastDescent - fontMetricsInt.descent;
                } else if (mode == 2) {
                    this.firstAscent = trimFirstLineTop ? Math.max(fontMetricsInt.ascent, this.ascent) : Math.min(fontMetricsInt.ascent, this.ascent);
                    this.lastDescent = trimLastLineBottom ? Math.min(fontMetricsInt.descent, this.descent) : Math.max(fontMetricsInt.descent, this.descent);
                    this.firstAscentDiff = 0;
                    this.lastDescentDiff = 0;
                }
            }
        }
        // This runs on every call, including the one that computes the cache. A line that is both
        // first and last gets firstAscent and lastDescent.
        fontMetricsInt.ascent = isFirstLine ? this.firstAscent : this.ascent;
        fontMetricsInt.descent = isLastLine ? this.lastDescent : this.descent;
    }
}
