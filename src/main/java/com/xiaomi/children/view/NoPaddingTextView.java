/*
 * Sizes and draws a text view to the tight glyph bounds of its text, leaving out the font's extra
 * space above and below. onMeasure lets the base class measure, then replaces the size with the
 * width and height of the bounds. onDraw skips the base drawing and calls drawCenteredText. Both
 * refill the shared bounds rect through measureTextBounds before reading it.
 */
package com.xiaomi.children.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {
    protected Rect bounds = new Rect();
    private Paint paint = getPaint();

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor adds vertical centering and drops font padding; the three-argument
        // constructor leaves both as the attributes set them.
        this.setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        this.setIncludeFontPadding(false);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 测量文字边界（去除顶底Padding）
    private String measureTextBounds() {
        String text = getText().toString();
        int len = text.length();
        paint.getTextBounds(text, 0, len, bounds);
        // Empty text gets a zero width, so onMeasure reports a width of 0.
        if (len == 0) {
            bounds.right = bounds.left;
        }
        return text;
    }

    // 画文字（去除顶底Padding）
    protected void drawCenteredText(Canvas canvas) {
        String text = measureTextBounds();
        int originLeft = bounds.left;
        int originBottom = bounds.bottom;
        // Moves bounds so its top-left is at the origin; drawing at x = -originLeft and y = height
        // - originBottom then puts the glyphs flush at the top-left, e.g. top -30 and bottom 8
        // give height 38 and baseline y 30.
        bounds.offset(-bounds.left, -bounds.top);
        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());
        canvas.drawText(text, -originLeft, bounds.bottom - originBottom, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureTextBounds();
        setMeasuredDimension(bounds.right - bounds.left,
                bounds.bottom - bounds.top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCenteredText(canvas);
    }
}
