/*
 * Animates text by rolling each character through a column of digits before it settles on the real
 * one. startRolling captures the text and per-character widths and starts a 2-second animator.
 * Each animator update adds steps[i] to offsets[i], fades alpha from 0.3 to 1.0 and redraws.
 * onDraw computes the baseline on the first draw, then calls drawScrolling while rolling, or the
 * parent's drawCenteredText otherwise. setSpeeds must run before startRolling, because only
 * setSpeeds allocates steps, offsets and states, and drawScrolling indexes them up to the text
 * length.
 */
package com.xiaomi.children.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 逐位滚动显示数字的文本控件
 */
public class RandomTextView extends NoPaddingTextView {

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL_BOTTOM = 1;
    private static final int VERTICAL_TOP = 2;

    private int baseline;
    private boolean firstDraw = true;
    private boolean animating = true;
    /**
     * Offsets grow by a fixed amount per update rather than per elapsed time, so rolling speed
     * follows the frame rate.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0.3f, 1.0f);
    private ArrayList<Character> chars;
    private float[] textWidths;
    private Paint paint2;
    private int maxLine = 4;
    private int viewHeight;
    private int charCount = 0;
    private int[] steps;
    private int[] offsets;
    private int[] states;// 0：滚动 1：滚动结束 2：已绘制最终字符
    private String text;
    private boolean pointAnimation = false;//是否需要小数点动画

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawScrolling(Canvas canvas) {
        for (int i = 0; i < charCount; i++) {
            for (int j = 1; j < maxLine; j++) {
                if (j == maxLine - 1) {
                    // offsets[i] - j*baseline >= baseline means the real-digit row has reached the
                    // baseline, i.e. offset >= maxLine*baseline (244 for maxLine 4 and baseline
                    // 61); the column then stops moving.
                    if (-(j * baseline - offsets[i]) >= baseline) {
                        steps[i] = 0;
                        states[i] = 1;
                        // A finished column already at state 2 is set back to 1 here and raised to
                        // 2 again below, so it is redrawn at the baseline on every frame.
                        int sums = 0;
                        for (int k = 0; k < charCount; k++) {
                            sums += states[k];
                        }
                        //是不是全部动画状态都满足了要求，都走了一遍慢慢消失的逻辑了，
                        if (sums == (2 * charCount) - 1) {
                            drawChar(canvas, "" + String.valueOf(chars.get(i)), getCharOffset(i), baseline, paint2);
                            setAlpha(1.0f);
                        }
                    }
                }

                if (states[i] == 0) {
                    // rollDigit gives 0..9 only for digit characters, so this branch draws rolled
                    // digits: for '8' rows j = 1, 2, 3 show 0, 9 and 8, each at y = offsets[i] -
                    // j*baseline.
                    if ((rollDigit(chars.get(i), maxLine - j - 1) >= 0 && rollDigit(chars.get(i), maxLine - j - 1) <= 9)) {
                        drawChar(canvas, "" + rollDigit(chars.get(i), maxLine - j - 1), getCharOffset(i), -((baseline * j) - offsets[i]), paint2);
                    } else if (TextUtils.equals(Character.toString(chars.get(i)), ".")) {
                        int pointOffsets = pointAnimation ? offsets[i] : 0;
                        // The decimal point moves downward from j*baseline only when
                        // pointAnimation is set; otherwise it stays at j*baseline. Other non-digit
                        // characters are not drawn while rolling.
                        drawChar(canvas, ".", getCharOffset(i), (baseline * j + pointOffsets), paint2);
                    }
                } else if (states[i] == 1) {
                    states[i] = states[i] + 1;
                    drawChar(canvas, "" + String.valueOf(chars.get(i)), getCharOffset(i), baseline, paint2);
                }
            }
        }
    }

    private void drawChar(Canvas mCanvas, String text, float offsets, float y, Paint paint) {
        int originLeft = bounds.left;
        paint2.setColor(getCurrentTextColor());
        paint2.setAntiAlias(true);
        // Rows with a baseline above -viewHeight or below 2*viewHeight are skipped; x subtracts
        // bounds.left so columns line up with the plain text.
        if (y < -viewHeight || y > 2 * viewHeight) {
            return;
        }
        mCanvas.drawText(text, offsets - originLeft, y, paint);
    }

    private ArrayList<Character> toCharList(String text) {
        ArrayList<Character> characterArrayList = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            characterArrayList.add(text.charAt(i));
        }
        return characterArrayList;
    }

    private void startAnimation() {
        animator.removeAllUpdateListeners();
        // Ending the current run and removing animatorListener before adding it keeps a restart
        // from attaching listeners twice.
        animator.end();
        animator.setDuration(2000);
        animator.addUpdateListener(updateListener);
        animator.removeListener(animatorListener);
        animator.addListener(animatorListener);
        animator.start();
    }


    private void cancelAnimation() {
        // Clearing animating makes onDraw fall back to drawCenteredText on the next frame.
        animating = false;
        animator.removeAllUpdateListeners();
        animator.end();
    }


    /**
     * 停止滚动动画，展示正常文本内容。
     */
    public void stopRolling() {
        cancelAnimation();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stop rolling animation when the view is detached.
        stopRolling();
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (animating) {
                for (int i = 0; i < charCount; i++) {
                    offsets[i] += steps[i];
                }
                invalidate();
                setAlpha((float) animation.getAnimatedValue());
            } else {
                cancelAnimation();
            }
        }
    };

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            setAlpha(1.0f);
            invalidate();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            invalidate();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        if (firstDraw) {
            firstDraw = false;
            if (this.paint2 == null) {
                this.paint2 = getPaint();
            }
            Paint.FontMetricsInt fontMetricsInt = paint2.getFontMetricsInt();
            viewHeight = getMeasuredHeight();
            // Centers the font's top-to-bottom extent: height 100, top -30, bottom 8 give
            // (100-8-30)/2 = 31, plus 30 makes baseline 61.
            baseline = (((viewHeight - fontMetricsInt.bottom) + fontMetricsInt.top) / 2) - fontMetricsInt.top;//消失慢慢变透明的那个baseline
        }
        // charCount stays 0 until startRolling, so the plain text is drawn before then even though
        // animating starts true.
        if (charCount != 0 && animating) {
            drawScrolling(canvas);
        } else {
            drawCenteredText(canvas);
        }
    }

    /**
     * 排除Padding后文本显示的位置
     */
    private int getCharOffset(int index) {
        float offseits = 0;
        // A column's left edge is the sum of the earlier widths, e.g. widths 20, 10, 20 give 30
        // for index 2, truncated to int.
        if (index == 0) return 0;
        for (int i = 0; i < index; i++) {
            offseits += textWidths[i];
        }
        return (int) offseits;
    }

    public void startRolling() {
        text = getText().toString();
        charCount = this.text.length();
        textWidths = new float[charCount];
        this.chars = toCharList(text);
        if (this.paint2 == null) {
            this.paint2 = getPaint();
        }
        paint2.getTextWidths(getText().toString(), textWidths);
        animating = true;
        startAnimation();
    }

    public void setSpeeds(int[] steps) {
        text = getText().toString();
        // Offsets and states start at 0; the array passed in is stored as the steps and must be as
        // long as the text.
        offsets = new int[steps.length];
        states = new int[steps.length];
        this.steps = steps;
    }

    public void setSpeeds(int SPEEDS_TYPE) {
        text = getText().toString();
        offsets = new int[text.length()];
        states = new int[text.length()];
        steps = new int[text.length()];
        // HORIZONTAL gives steps 6, 5, 4... and starts every column two baselines down, which is 0
        // if the first onDraw has not yet set baseline; VERTICAL_BOTTOM gives 7, 8, 9...;
        // VERTICAL_TOP gives 3 for all; any other value leaves every step at 0.
        switch (SPEEDS_TYPE) {
            case HORIZONTAL:
                for (int i = 0; i < text.length(); i++) {
                    steps[i] = 6 - i;
                    offsets[i] = baseline * 2;
                }
                break;
            case VERTICAL_BOTTOM:
                for (int i = 0; i < text.length(); i++) {
                    steps[i] = i + 7;
                }
                break;
            case VERTICAL_TOP:
                for (int i = 0; i < text.length(); i++) {
                    steps[i] = 3;
                }
                break;
        }
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    private int rollDigit(int src, int rollOf) {
        if (src < '0' || src > '9')
            return src;

        int degit = src - '0';
        if (rollOf == 0)
            return degit;
        // Adds rollOf mod 10 and wraps into 0..9: '8' rolled by 2 gives 10, wrapped to 0; rolled
        // by -9 gives -1, wrapped to 9.
        degit += rollOf % 10;

        if (degit < 0)
            degit += 10;
        if (degit > 9)
            degit -= 10;
        return degit;
    }

    public void setPointAnimation(boolean pointAnimation) {
        this.pointAnimation = pointAnimation;
    }
}
