/*
 * Lightweight single-line text view that draws a string directly with a TextPaint instead of
 * laying it out. At construction, style attributes set the paint's size, typeface and color state
 * list. setText measures the text bounds, keeps the baseline offset and desired height derived
 * from them, and requests layout. onMeasure uses that height unless the parent fixes it, and
 * onDraw clips to the view and draws the string at the start padding and baseline. The color
 * follows the drawable state through drawableStateChanged.
 */
package com.fenrerex.tvhome.mitvui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.core.os.TraceCompat;

import com.fenrerex.tvhome.mitvui.R;

import java.util.Objects;

public class TextViewQuick extends View {

    protected TextPaint paint = null;
    protected String text;
    protected int gravity = Gravity.CENTER;
    protected boolean enabledFlag = false;
    /**
     * Height of the text bounds plus vertical padding, computed in setText; onMeasure uses it
     * unless the parent gives an exact height.
     */
    protected int desiredTextHeight = 0;
    /**
     * Offset from the top of the text bounds down to the baseline, equal to -textBounds.top; for
     * example, a bounds top of -22 gives 22.
     */
    protected int baseline = 0;
    protected Rect textBounds = new Rect();
    protected Rect clipRect = new Rect();
    private ColorStateList textColorStateList;
    private int currentTextColor;

    public TextViewQuick(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewQuick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.density = getResources().getDisplayMetrics().density;

        // Get style attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewQuick, defStyleAttr, 0);
        // The default 30 is in pixels, since getDimensionPixelSize returns pixels.
        float textSize = a.getDimensionPixelSize(R.styleable.TextViewQuick_android_textSize, 30);
        paint.setTextSize(textSize);

        int textStyle = a.getInt(R.styleable.TextViewQuick_android_textStyle, Typeface.NORMAL);
        applyTypeface(a.getString(R.styleable.TextViewQuick_android_fontFamily),
                a.getInt(R.styleable.TextViewQuick_android_typeface, Typeface.NORMAL),
                textStyle);

        ColorStateList textColor = a.getColorStateList(R.styleable.TextViewQuick_android_textColor);
        // Without a textColor attribute the text is black; setTextColor rejects null, so this
        // fallback has to come first.
        if (textColor == null) {
            textColor = ColorStateList.valueOf(Color.BLACK);
        }
        setTextColor(textColor);

        // Runs last, after size and typeface are on the paint, so the measured bounds reflect
        // them.
        setText(a.getString(R.styleable.TextViewQuick_android_text));
        a.recycle();
    }

    private void applyTextSize(int unit, float size) {
        Context context = getContext();
        // Falls back to system resources when there is no context, so the unit conversion still
        // has display metrics.
        Resources r = context == null ? Resources.getSystem() : context.getResources();
        paint.setTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    }

    private void applyTypeface(String familyName, int typefaceIndex, int textStyle) {
        Typeface typeface = null;
        // A named family that resolves wins outright and returns before applyStyle. In that case
        // the typeface index is ignored and no fake bold or skew settings change.
        if (familyName != null) {
            typeface = Typeface.create(familyName, textStyle);
            if (typeface != null) {
                setTypeface(typeface);
                return;
            }
        }
        // android:typeface values: 1 sans, 2 serif, 3 monospace
        switch (typefaceIndex) {
            case 1:
                typeface = Typeface.SANS_SERIF;
                break;
            case 2:
                typeface = Typeface.SERIF;
                break;
            case 3:
                typeface = Typeface.MONOSPACE;
                break;
        }
        // Any other index, including 0, leaves typeface null, and applyStyle then picks a default
        // from the style.
        applyStyle(typeface, textStyle);
    }

    private void applyTextColor() {
        // Update the current text color
        final ColorStateList textColor = textColorStateList;
        final int[] drawableState = getDrawableState();
        // 0 is used only when the list has no color matching the current state.
        final int newColor = textColor.getColorForState(drawableState, 0/* Don't Care*/);

        boolean changed = false;
        // Invalidates only when the resolved color differs from the cached or painted color.
        if (newColor != currentTextColor || newColor != paint.getColor()) {
            currentTextColor = newColor;
            paint.setColor(currentTextColor);
            changed = true;
        }

        if (changed) {
            invalidate();
        }
    }

    private int getDesiredHeight() {
        // Never smaller than the suggested minimum height; for example, a text height of 28 with a
        // minimum of 40 gives 40.
        return Math.max(desiredTextHeight, getSuggestedMinimumHeight());
    }

    public void applyStyle(Typeface typeface, int textStyle) {
        if (textStyle > 0) {
            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(textStyle);
            } else {
                typeface = Typeface.create(typeface, textStyle);
            }

            setTypeface(typeface);
            // now compute what (if any) algorithmic styling is needed
            int typefaceStyle = typeface != null ? typeface.getStyle() : 0;
            // need holds the style bits the typeface cannot provide itself. For example, a request
            // for BOLD|ITALIC (3) on a typeface that is only BOLD (1) gives 2, so only italic is
            // imitated, by skewing the glyphs.
            int need = textStyle & ~typefaceStyle;
            paint.setFakeBoldText((need & Typeface.BOLD) != 0);
            paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);
        } else {
            // A normal style clears any fake bold or skew left over from an earlier styled call.
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0);
            setTypeface(typeface);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list can change color with the view's state, so other lists skip the
        // lookup.
        if (textColorStateList != null && textColorStateList.isStateful()) {
            applyTextColor();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TraceCompat.beginSection("TextViewQuick");
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            canvas.save();
            // The clip keeps long text from drawing past the view's edges, and save/restore
            // removes the clip afterwards.
            clipRect.set(0, 0, getWidth(), getHeight());
            canvas.clipRect(clipRect);
            // Because the baseline equals -textBounds.top, adding the top padding puts the top of
            // the text bounds exactly at the padding edge.
            canvas.drawText(text, getPaddingStart(), baseline + getPaddingTop(), paint);
            canvas.restore();
        }
        TraceCompat.endSection();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY keeps the parent's size. AT_MOST caps the desired height, so a desired 28 under
        // AT_MOST 20 gives 20. UNSPECIFIED uses the desired height as it is.
        if (heightMode != MeasureSpec.EXACTLY) {
            int desiredHeight = getDesiredHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(desiredHeight, heightSize);
            } else {
                heightSize = desiredHeight;
            }
        }

        // Width does not depend on the text: getDefaultSize returns the spec size under AT_MOST or
        // EXACTLY, and the suggested minimum width when unspecified.
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                heightSize);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        invalidate();
    }

    public void setText(CharSequence text) {
        // A null text clears the field and requests layout and redraw like an empty string.
        if (text != null) {
            setText(text.toString());
        } else {
            setText((String) null);
        }
    }

    public void setText(String text) {
        this.text = text;
        // Bounds and baseline are remeasured only for non-empty text; for null or empty text the
        // previous textBounds still feed desiredTextHeight.
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(this.text, 0, this.text.length(), textBounds);
            baseline = -textBounds.top;
        }
        desiredTextHeight = textBounds.height() + getPaddingTop() + getPaddingBottom();
        requestLayout();
        invalidate();
    }

    public void setTextSizeUnit(int unit, float size) {
        // textBounds and baseline are recomputed through setText after the size changes.
        applyTextSize(unit, size);
        setText(text);
    }

    public void setTextColor(ColorStateList colorList) {
        // Throws NullPointerException for null; the new list is resolved at once against the
        // current drawable state.
        textColorStateList = Objects.requireNonNull(colorList);
        applyTextColor();
    }

    public String getText() {
        return text;
    }

    public ColorStateList getTextColors() {
        return textColorStateList;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTypeface(Typeface typeface) {
        // The identity check skips resetting the paint when the same typeface is passed again.
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
        }
    }

    public void setTextSize(float textSize) {
        // The size is taken as scaled pixels, and the text is then remeasured through
        // setTextSizeUnit.
        setTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

}
