/*
 * Parses an SVG path string and fits it into a square whose side is `Dimensions.toPixels(1, 20F)`.
 * The path is scaled about the 24×24 source canvas's centre (12, 12), then shifted so that centre
 * lands on the square's centre.
 */
package app.data;

import android.graphics.Matrix;
import android.graphics.Path;

import app.util.AppUtils;

import units.Dimensions;

public final class GlyphPath {
    public final Path glyph;
    public final float width = Dimensions.toPixels(1, 20F);
    public final float height=Dimensions.toPixels(1, 20F);
    public GlyphPath(String path) {
        glyph = AppUtils.parseSvgPath(path);
        // the source path is drawn on a 24x24 canvas
        final float scaleValueByY=height/24F;
        final float scaleValueByX=(width/24F);
        final float scale= Math.min(scaleValueByY,scaleValueByX);
        final Matrix matrix = new Matrix();
        final float paddedXTranslation=(width/2)-12;
        final float paddedYTranslation=(height/2)-12;
        // For example, with a 60 px square the scale is 2.5, the centre stays at 12, and the
        // translation of 18 moves it to 30.
        matrix.postScale(scale, scale, 12, 12);
        matrix.postTranslate(paddedXTranslation, paddedYTranslation);
        glyph.transform(matrix);
    }
}
