/*
 * Draws the text twice. First the layout is drawn with the shared TextPaint switched to a thick
 * stroke in STROKE_COLOR. Then the normal TextView drawing goes on top, so the outline shows only
 * around the glyph edges.
 */
package cn.rallenex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a dark outline under its text, so it stays readable over a picture.
 */
public class StrokeTextView extends TextView {
    private static final int STROKE_COLOR = Color.parseColor("#80000000");

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // The layout is null before the first measure; in that case only the normal text is drawn.
        if (layout != null) {
            TextPaint paint = getPaint();
            // The TextView's own drawing shares this paint, so its color and style are put back
            // before super.onDraw.
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            // Stroke width scales with text size, e.g. 32 px text gives a 4 px stroke.
            paint.setStrokeWidth(getTextSize() / 8);
            paint.setColor(STROKE_COLOR);
            canvas.save();
            // Translating by the paddings TextView itself uses keeps the outline lined up with the
            // filled text.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
