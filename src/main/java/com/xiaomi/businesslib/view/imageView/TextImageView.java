/*
 * Draws an optional text strip and two corner labels over the image its parent class shows. The
 * constructor reads pixel sizes and drawables from XML attributes, while the fluent setters take
 * resource ids and resolve them. onDraw fills each bounds rect only while it is null, so any
 * change that should move a piece has to null its rect first, as setMask does. onMeasure can
 * replace both dimensions with ones derived from a width-to-height ratio.
 */
package com.xiaomi.businesslib.view.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.xiaomi.businesslib.R;

/**
 * Image view that can overlay a bottom mask with one line of text and two optional corner labels.
 * Mask and label bounds and the rounded label2 bitmap are computed on first draw and cached until
 * setText clears them; a size change also clears the bounds.
 */
public class TextImageView extends NetRoundImageView {
    /**
     * Single line shown in the mask strip; null or empty skips both the mask and the text.
     */
    private String text;
    private int textSize;
    private int maskHeight;
    private int textMarginLeft;
    private int textMarginRight;
    private Drawable maskBackground;
    private Drawable label;
    private Drawable label2;
    private int labelHeight;
    private int labelWidth;
    private int labelMarginTop;
    private int labelMarginRight;
    private int label2Height;
    private int label2Width;
    private int label2MarginTop;
    private int label2MarginLeft;
    private Paint textPaint;
    private int textColor;
    private Rect maskBounds;
    private Rect labelBounds;
    private Rect label2Bounds;
    /**
     * Rounded copy of label2's bitmap, or the drawable's own bitmap when rounding failed; built on
     * first draw.
     */
    private Bitmap label2Bitmap;
    /**
     * Width divided by height; 0 or less leaves measuring to the parent class.
     */
    private float whRatio;
    /**
     * Both label flags start false, so neither label appears until its setter turns it on.
     */
    private boolean labelShow;
    private boolean label2Show;
    /**
     * Fixed height for ratio sizing, set by setAspectRatio; 0 means the height comes from the
     * measure spec.
     */
    private int aspectHeight;
    /**
     * Corner radii for label2 in pixels; if all four are 0 label2 is drawn as is, otherwise
     * through a rounded bitmap.
     */
    private int label2LtRadius;
    private int label2TrRadius;
    private int label2RbRadius;
    private int label2BlRadius;

    public TextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextImageView);
        // Default values given to getDimensionPixelOffset are raw pixels, not dp, so the default
        // text size is 20 px on any screen.
        textSize = ta.getDimensionPixelOffset(R.styleable.TextImageView_textSize, 20);
        maskHeight = ta.getDimensionPixelOffset(R.styleable.TextImageView_maskHeight, 30);
        textMarginLeft = ta.getDimensionPixelOffset(R.styleable.TextImageView_textMarginLeft, 30);
        textMarginRight = ta.getDimensionPixelOffset(R.styleable.TextImageView_textMarginRight, 30);
        maskBackground = ta.getDrawable(R.styleable.TextImageView_maskBackgroundReference);
        label = ta.getDrawable(R.styleable.TextImageView_label);
        labelHeight = ta.getDimensionPixelOffset(R.styleable.TextImageView_labelHeight, 0);
        labelWidth = ta.getDimensionPixelOffset(R.styleable.TextImageView_labelWidth, 0);
        labelMarginTop = ta.getDimensionPixelOffset(R.styleable.TextImageView_labelMarginTop, 0);
        labelMarginRight = ta.getDimensionPixelOffset(R.styleable.TextImageView_labelMarginRight, 0);
        whRatio = ta.getFloat(R.styleable.TextImageView_whRatio, 0.0f);

        // Mask always ends up with a drawable, so onDraw uses it with no null check.
        if (maskBackground == null) {
            maskBackground = getResources().getDrawable(R.drawable.bg_text_image);
        }

        textColor = ta.getColor(R.styleable.TextImageView_textColor, Color.BLACK);

        label2 = ta.getDrawable(R.styleable.TextImageView_label2);
        label2Height = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2Height, 0);
        label2Width = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2Width, 0);
        label2MarginTop = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2MarginTop, 0);
        label2MarginLeft = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2MarginLeft, 0);
        label2LtRadius = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2ltRadius, 0);
        label2TrRadius = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2trRadius, 0);
        label2RbRadius = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2rbRadius, 0);
        label2BlRadius = ta.getDimensionPixelOffset(R.styleable.TextImageView_label2blRadius, 0);

        ta.recycle();

        // Same paint draws the text and the rounded label2 bitmap.
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT);
    }


    /**
     * Takes resource ids, not pixels, and resolves each dimension here. The new drawable gets its
     * bounds only while labelBounds is null, which is before the first draw, after setText or
     * after a size change.
     */
    public TextImageView setLabel(@DrawableRes int labelId, @DimenRes int labelWidth, @DimenRes int labelHeight, @DimenRes int labelMarginTop, @DimenRes int labelMarginRight) {
        this.label = getResources().getDrawable(labelId);
        this.labelHeight = getResources().getDimensionPixelOffset(labelHeight);
        this.labelWidth = getResources().getDimensionPixelOffset(labelWidth);
        this.labelMarginTop = getResources().getDimensionPixelOffset(labelMarginTop);
        this.labelMarginRight = getResources().getDimensionPixelOffset(labelMarginRight);
        return this;
    }

    /**
     * Top-left counterpart of setLabel: ids are resolved here, and the new drawable only gets
     * bounds once label2Bounds is null again.
     */
    public TextImageView setLabel2(@DrawableRes int labelId, @DimenRes int labelWidth, @DimenRes int labelHeight, @DimenRes int labelMarginTop, @DimenRes int labelMarginLeft) {
        this.label2 = getResources().getDrawable(labelId);
        this.label2Height = getResources().getDimensionPixelOffset(labelHeight);
        this.label2Width = getResources().getDimensionPixelOffset(labelWidth);
        this.label2MarginTop = getResources().getDimensionPixelOffset(labelMarginTop);
        this.label2MarginLeft = getResources().getDimensionPixelOffset(labelMarginLeft);
        return this;
    }

    /**
     * Radii are read on the next bitmap build; a label2Bitmap already cached keeps its old corners
     * until setText drops it.
     */
    public TextImageView setRoundRadius(@DimenRes int ltRadius, @DimenRes int trRadius, @DimenRes int rbRadius, @DimenRes int blRadius) {
        label2LtRadius = getResources().getDimensionPixelOffset(ltRadius);
        label2TrRadius = getResources().getDimensionPixelOffset(trRadius);
        label2RbRadius = getResources().getDimensionPixelOffset(rbRadius);
        label2BlRadius = getResources().getDimensionPixelOffset(blRadius);
        return this;
    }

    /**
     * Clearing maskBounds makes the next draw fit the new drawable to the bottom strip.
     */
    public TextImageView setMask(@DrawableRes int maskBackground, @DimenRes int maskHeight) {
        this.maskBackground = getResources().getDrawable(maskBackground);
        this.maskHeight = getResources().getDimensionPixelOffset(maskHeight);
        maskBounds = null;
        return this;
    }

    /**
     * A positive height here overrides the spec height in onMeasure, e.g. whRatio 1.5 with height
     * 200 measures 300 by 200.
     */
    public void setAspectRatio(float whRatio, int height) {
        this.whRatio = whRatio;
        this.aspectHeight = height;
        requestLayout();
    }

    /**
     * Resolves a color resource and updates the paint; no bounds need resetting, so the next draw
     * picks it up.
     */
    public TextImageView setTextColor(@ColorRes int color) {
        this.textColor = getResources().getColor(color);
        textPaint.setColor(this.textColor);
        return this;
    }

    /**
     * getDimensionPixelSize rounds the resource value, while the constructor reads sizes with the
     * truncating offset variant.
     */
    public TextImageView setTextSize(@DimenRes int textSize) {
        this.textSize = getResources().getDimensionPixelSize(textSize);
        textPaint.setTextSize(this.textSize);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn over the image until a measure pass has given the view a height.
        if (getMeasuredHeight() > 0) {
            if (!TextUtils.isEmpty(text)) {
                if (maskBounds == null) {
                    // Mask spans the full width inside padding and sits on the bottom padding
                    // edge, maskHeight tall.
                    maskBounds = new Rect();
                    maskBounds.left = getPaddingLeft();
                    maskBounds.bottom = getMeasuredHeight() - getPaddingBottom();
                    maskBounds.top = maskBounds.bottom - maskHeight;
                    maskBounds.right = getMeasuredWidth() - getPaddingRight();
                    maskBackground.setBounds(maskBounds);
                }
                maskBackground.draw(canvas);
                // x counts from the view's left edge, not from maskBounds.left, so left padding is
                // not added to textMarginLeft.
                int x = textMarginLeft;
                // Baseline that centers the glyph box on the mask: ascent is negative, so with
                // ascent -16 and descent 4 the baseline is centerY + 6.
                int y = (int) (maskBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2);
                float textWidth = textPaint.measureText(text);
                // Average glyph width, used to estimate how many characters fit.
                float charInterval = textWidth / text.length();
                String desc = text;
                // Example: mask right 300 with margins 30 leaves 240 px; a 20-char text 400 px
                // wide gives interval 20 and end 12, then 11, so 11 characters plus "..." are
                // drawn. Because the text is wider than the room, end stays below the length and
                // substring stays in range.
                if (textWidth > maskBounds.right - x - textMarginRight) {
                    int end = (int) ((maskBounds.right - x - textMarginRight) / charInterval);
                    // One character fewer leaves room for the ellipsis.
                    end -= 1;
                    if (end < 0) {
                        end = 0;
                    }
                    desc = desc.substring(0, end) + "...";
                }
                canvas.drawText(desc, x, y, textPaint);
            }
            // Label must be switched on, present and of positive size; it is pinned to the
            // top-right corner inside padding and its margins.
            if (labelShow && label != null && labelWidth > 0 && labelHeight > 0) {
                if (labelBounds == null) {
                    labelBounds = new Rect();
                    labelBounds.right = getMeasuredWidth() - getPaddingRight() - labelMarginRight;
                    labelBounds.top = getPaddingTop() + labelMarginTop;
                    labelBounds.bottom = labelBounds.top + labelHeight;
                    labelBounds.left = labelBounds.right - labelWidth;
                    label.setBounds(labelBounds);
                }
                label.draw(canvas);
            }

            // label2 is drawn last, above the mask, text and first label.
            drawLabel2(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maskBounds = null;
        labelBounds = null;
        label2Bounds = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec modes are ignored here; only the sizes are read.
        if (whRatio > 0f) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (aspectHeight > 0) {
                height = aspectHeight;
            }
            // Height wins when known, giving width = whRatio * height; otherwise height = width /
            // whRatio, e.g. width 300 with ratio 1.5 gives 200.
            if (height > 0) {
                setMeasuredDimension((int) (whRatio * height), height);
            } else {
                setMeasuredDimension(width, (int) (width / whRatio));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setLabel2Show(boolean labelShow) {
        this.label2Show = labelShow;
        invalidate();
    }

    public void setLabelShow(boolean labelShow) {
        this.labelShow = labelShow;
        invalidate();
    }

    /**
     * Changes only the ratio; a height set by setAspectRatio stays in force.
     */
    public void setSize(float whRatio) {
        this.whRatio = whRatio;
        requestLayout();
    }

    /**
     * Dropping all cached bounds and the rounded bitmap also lets earlier label, label2 and radius
     * changes show on the next draw.
     */
    public void setText(String text) {
        this.text = text;
        maskBounds = null;
        labelBounds = null;
        label2Bounds = null;
        if (label2Bitmap != null) {
            // label2Bitmap can be the drawable's own bitmap when rounding fell back, and recycling
            // that would break label2, so only a separate copy is recycled.
            if (!(label2 instanceof BitmapDrawable) || ((BitmapDrawable) label2).getBitmap() != label2Bitmap) {
                label2Bitmap.recycle();
            }
            label2Bitmap = null;
        }
        invalidate();
    }

    private void drawLabel2(Canvas canvas) {
        if (!label2Show) {
            return;
        }

        if (label2 == null || label2Width <= 0 || label2Height <= 0) {
            return;
        }

        // label2 sits at the top-left corner inside padding, offset by its margins.
        if (label2Bounds == null) {
            label2Bounds = new Rect();
            label2Bounds.top = getPaddingTop() + label2MarginTop;
            label2Bounds.bottom = label2Bounds.top + label2Height;
            label2Bounds.left = getPaddingLeft() + label2MarginLeft;
            label2Bounds.right = label2Bounds.left + label2Width;
            label2.setBounds(label2Bounds);
        }

        // With no radius set the drawable draws itself into its bounds, whatever its type.
        if (label2BlRadius == 0
                && label2RbRadius == 0
                && label2TrRadius == 0
                && label2LtRadius == 0) {
            label2.draw(canvas);
        } else {
            if (label2Bitmap == null) {
                // Only a BitmapDrawable can be rounded; for other drawable types nothing is drawn
                // while any radius is nonzero.
                if(label2 instanceof BitmapDrawable) {
                    label2Bitmap = createRoundBitmap(((BitmapDrawable)label2).getBitmap());
                }
            }
            if (label2Bitmap != null) {
                // A null source rect scales the whole bitmap into label2Bounds.
                canvas.drawBitmap(label2Bitmap, null, label2Bounds, textPaint); //(图片，原长方形位置，画图区域，画笔)
            }
        }
    }

    /**
     * Draws an opaque black rounded shape, then SRC_IN keeps bm's pixels only inside it. Radii
     * apply in bm's own pixels before scaling, so a 10 px radius on a 200 px wide bitmap shown 100
     * px wide looks like 5 px.
     */
    private Bitmap createRoundBitmap(Bitmap bm) {
        try {
            Bitmap output = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, bm.getWidth(), bm.getHeight()));

            //去锯齿
            paint.setAntiAlias(true);
            // Starts fully transparent so everything outside the rounded shape stays transparent.
            canvas.drawARGB(0, 0, 0, 0);
            //设置矩形的颜色为不透明的黑色
            paint.setColor(Color.BLACK);

            Path topPath = new Path();
            // Radius pairs (x, y) run top-left, top-right, bottom-right, bottom-left.
            float[] topRectArray = new float[]{label2LtRadius, label2LtRadius, label2TrRadius, label2TrRadius, label2RbRadius, label2RbRadius, label2BlRadius, label2BlRadius};// 两个一组，对应四个角
            topPath.addRoundRect(rectF, topRectArray, Path.Direction.CW);// 按照指定path和半径，画出四个圆角

            canvas.drawPath(topPath, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bm, new Rect(0, 0, bm.getWidth(), bm.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            // fall back to the unrounded bitmap
        }
        // On any exception the caller gets bm itself, the bitmap that setText then avoids
        // recycling.
        return bm;
    }

}
