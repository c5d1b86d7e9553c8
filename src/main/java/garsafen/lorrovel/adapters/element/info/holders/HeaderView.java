/*
 * Draws a fixed-height header band: a filled strip between two thin divider lines, with an icon at
 * the start edge and a title beside it, mirrored when the layout is right-to-left. The constructor
 * works out every offset once, from dp paddings and the icon's size, so onDraw and onMeasure only
 * read these fields. One shared paint is recoloured before each piece is drawn. setTitleAndIcon
 * swaps the content and asks for a redraw; the height never changes.
 */
package garsafen.lorrovel.adapters.element.info.holders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import utils.IconDrawable;

import app.ThemeFonts;

import java.util.LinkedHashMap;
import java.util.Map;

import graphics.TextStyle;

import theme.AppColors;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeaderView extends View {
    
    private final float sidePadding;
    private final float innerPadding;
    private final float dividerHeight;
    private final float dividerBottom;
    private final float titleStartX;
    private final float titleBaseline;
    private final float iconBaseline;
    /**
     * Read once at construction; layout direction 1 is right-to-left, and the API 17 check guards
     * getLayoutDirection, which older platforms lack.
     */
    private final boolean isRtl;
    private final IconDrawable iconBlock;
    private String title;
    private final TextStyle textPaint;
    private final float measuredHeight;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public HeaderView(Context context, AttributeSet attrs) {
        // Mask 4 makes the masked constructor pass defStyleAttr 0 while keeping attrs, because bit
        // 2 is not set.
        this(context, attrs, 0, 4, null);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int i = Build.VERSION.SDK_INT;
        boolean z = false;
        if (i >= 17 && getResources().getConfiguration().getLayoutDirection() == 1) {
            z = true;
        }
        this.isRtl = z;
        this.iconBlock = new IconDrawable("", 24.0f, 24.0f);
        this.title = "";
        TextStyle baseStyle = new TextStyle().withTextSize(ThemeFonts.get().getTextSize()).withFontFamily("sans-serif-medium");
        this.textPaint = TextStyle.withRtl(baseStyle, z, null, 2, null);
        // Unit 1 is dp, converted with the system display metrics; at density 2.0 the 16dp side
        // padding becomes 32px.
        this.sidePadding = TypedValue.applyDimension(1, 16.0f, Resources.getSystem().getDisplayMetrics());
        this.innerPadding = TypedValue.applyDimension(1, 8.0f, Resources.getSystem().getDisplayMetrics());
        this.dividerHeight = TypedValue.applyDimension(1, 1.0f, Resources.getSystem().getDisplayMetrics());
        float f = 2;
        // Top of the lower divider: upper padding, upper divider, then icon height plus side
        // padding above and below it. At density 1 with a 24px icon this is 8 + 1 + 32 + 24 = 65.
        this.dividerBottom = ((this.innerPadding + this.dividerHeight) + (this.sidePadding * f)) + this.iconBlock.getIconHeight();
        float iconWidth = this.iconBlock.getIconWidth();
        float padding = this.innerPadding;
        // Icon starts innerPadding from the edge, and the title follows after another innerPadding
        // gap.
        this.titleStartX = (iconWidth + padding) + padding;
        // Simplifies to the band's vertical centre plus half the text height, so the text sits
        // centred between the dividers. With the numbers above the centre is (8 + 1 + 65) / 2 =
        // 37.
        this.titleBaseline = this.dividerHeight + ((((padding + this.dividerBottom) - this.dividerHeight) + this.textPaint.getTextHeight()) / 2.0f);
        // Simplifies to the band centre minus half the icon height, giving the icon's top; 37 - 12
        // = 25 in the example.
        this.iconBaseline = this.dividerHeight + ((((this.dividerBottom + padding) - this.dividerHeight) - this.iconBlock.getIconHeight()) / 2.0f);
        // Equals dividerBottom plus the lower divider and one more innerPadding below it: 65 + 1 +
        // 8 = 74 in the example.
        this.measuredHeight = (this.dividerHeight * f) + (this.sidePadding * f) + this.iconBlock.getIconHeight() + (this.innerPadding * f);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }


    private final void drawDivider(Canvas canvas, float top) {
        // Uses the paint's current colour, so callers set the divider colour first.
        canvas.drawRect(0.0f, top, (float) getMeasuredWidth(), this.dividerHeight + top, this.textPaint);
    }

    public final void setTitleAndIcon(String newTitle, String newIconPath) {
        this.title = newTitle;
        // invalidate alone is enough, because the measured height does not depend on the title or
        // icon.
        this.iconBlock.setIcon(newIconPath, 24.0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextStyle textStyle = this.textPaint;
        AppColors.ColorScheme colors = AppColors.SCHEME;
        // The single paint is recoloured before each step: band, dividers, text, icon.
        textStyle.setColor(colors.current().getHeaderColor());
        // Fills from the bottom of the upper divider to the top of the lower one.
        canvas.drawRect(0.0f, this.dividerHeight + this.innerPadding, (float) getMeasuredWidth(), this.dividerBottom, this.textPaint);
        this.textPaint.setColor(colors.current().getDividerColor());
        drawDivider(canvas, this.innerPadding);
        drawDivider(canvas, this.dividerBottom);
        this.textPaint.setColor(colors.current().getTextColor());
        // In right-to-left layout the start offset is measured back from the right edge.
        canvas.drawText(this.title, this.isRtl ? ((float) getMeasuredWidth()) - this.titleStartX : this.titleStartX, this.titleBaseline, this.textPaint);
        IconDrawable iconDrawable = this.iconBlock;
        // The icon's left is innerPadding from the start edge; in right-to-left layout that is
        // width minus innerPadding minus the icon width.
        float measuredWidth = this.isRtl ? (((float) getMeasuredWidth()) - this.innerPadding) - this.iconBlock.getIconWidth() : this.innerPadding;
        float f = this.iconBaseline;
        TextStyle textStyle2 = this.textPaint;
        iconDrawable.draw(canvas, measuredWidth, f, textStyle2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a desired width of 0, resolveSize gives the full width only under an exact spec and
        // 0 otherwise. The height ignores its spec and uses the precomputed value, truncated.
        setMeasuredDimension(View.resolveSize(0, widthMeasureSpec), (int) this.measuredHeight);
    }
}
