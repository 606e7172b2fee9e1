/*
 * Draws an animated tooltip above the focused bar of a PaternalismChart: a rounded box with a
 * title and a summary from a ChartInfo.PromptInfo, plus a vertical line down to the bar. show()
 * and hide() set the target visibility and restart one shared ValueAnimator. Its update listener
 * turns the animator's progress into animatedFraction, rising for show and falling for hide, and
 * invalidates the chart. The chart calls draw() from its own drawing pass. draw() paints only
 * while drawEnabled is set; the animator listeners turn it on at start and leave it on after the
 * end only when the box is visible and render.showPrompt is true. One Paint is reset and set up
 * again before each use, so measuring and drawing share it in turn.
 */
package com.xiaomi.origin.talvorix.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.animation.DecelerateInterpolator
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import kotlin.math.max

class PaternalismChartPromptBox(
    private val chart: PaternalismChart,
    val render: PromptRender,
    private var promptInfo: ChartInfo.PromptInfo? = null,
    private var focusBar: RectF? = null
) {
    /**
     * Progress from 0 to 1 that scales the box size, the shadow alpha and the paint alpha; 1 means
     * fully shown.
     */
    private var animatedFraction = 0f
    /**
     * Target state set by show() and hide(), not whether anything is painted at the moment.
     */
    private var visible = false
    private var drawEnabled = false
    /**
     * Final on-screen bounds of the box; drawBox computes them and drawTexts reads them to place
     * the text, so drawBox must run first.
     */
    private val promptRect = RectF()
    private val paint = Paint()
    private val promptAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()

            addUpdateListener {
                // Hide runs the same 0 to 1 animator and inverts it here, so during a hide the
                // fraction falls from 1 to 0.
                this@PaternalismChartPromptBox.animatedFraction = if (visible) {
                    it.animatedFraction
                } else {
                    1f - it.animatedFraction
                }
                chart.invalidate()
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Drawing is enabled for both directions so a hide can still be seen fading
                    // out.
                    drawEnabled = render.showPrompt
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android's cancel() also reports an end, so the cancel in show() and hide()
                    // updates this flag before the restart.
                    drawEnabled = visible && render.showPrompt
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    private fun drawBox(canvas: Canvas, alpha: Int) {
        val focusBarRect = focusBar ?: return
        val maxTxtWidth = measureMaxTextWidth()
        // Box width is the wider of the two text lines plus the horizontal padding on both sides,
        // centred on the middle of the bar.
        val boxHalfWidth = (maxTxtWidth + render.promptPaddingHorizontal * 2) / 2
        val boxCenterX = focusBarRect.right - focusBarRect.width() / 2
        val boxLeft = boxCenterX - boxHalfWidth
        val boxRight = boxCenterX + boxHalfWidth
        val msgBoxTop = 0f
        val msgBoxBottom = render.promptHeight

        // shift the box horizontally so it stays inside the chart
        promptRect.left = if (boxLeft < 0f) {
            0f
        } else if (boxRight > chart.width) {
            // Equals chart.width minus the box width, so the right edge lands on the chart edge;
            // e.g. width 300 and box 120 give left 180.
            boxRight - (boxRight - chart.width) - (boxRight - boxLeft)
        } else {
            boxLeft
        }
        promptRect.top = msgBoxTop
        promptRect.right = if (boxRight > chart.width) {
            chart.width.toFloat()
        } else if (boxLeft < 0f) {
            // With the left edge pinned to 0, the right edge is the box width.
            boxRight - boxLeft
        } else {
            boxRight
        }
        promptRect.bottom = msgBoxBottom

        setupBoxPaint(paint)
        paint.setShadowLayer(
            10f, 0f, 6f, Color.argb(
                (100 * animatedFraction).toInt(),
                0,
                150,
                223
            )
        )
        paint.alpha = alpha
        // Each edge moves from the point (boxCenterX, promptHeight) toward promptRect, so the box
        // grows up and out from its bottom centre; e.g. centre 100, final left 60 and fraction 0.5
        // give left 80.
        canvas.drawRoundRect(
            boxCenterX + (promptRect.left - boxCenterX) * animatedFraction,
            msgBoxBottom + (promptRect.top - msgBoxBottom) * animatedFraction,
            boxCenterX + (promptRect.right - boxCenterX) * animatedFraction,
            msgBoxBottom,
            render.promptCorner,
            render.promptCorner,
            paint
        )
        // Cleared so the connector line below is drawn without a shadow.
        paint.clearShadowLayer()
        // Connector from the top of the bar up to the bottom of the box, drawn in the box colour.
        canvas.drawLine(boxCenterX, focusBarRect.top, boxCenterX, promptRect.bottom, paint)
    }

    private fun drawTexts(canvas: Canvas, alpha: Int) {
        promptInfo?.apply {
            setupTitlePaint(paint)
            paint.alpha = alpha
            // fontMetrics.top is negative, so subtracting it moves the baseline down far enough
            // for the tallest glyphs to start just below the top padding.
            canvas.drawText(
                title,
                promptRect.left + render.promptPaddingHorizontal,
                promptRect.top + render.promptPaddingVertical - paint.fontMetrics.top,
                paint
            )
        }
        promptInfo?.apply {
            setupSummaryPaint(paint)
            paint.alpha = alpha
            // Subtracting fontMetrics.bottom keeps descenders inside the bottom padding.
            canvas.drawText(
                summary,
                promptRect.left + render.promptPaddingHorizontal,
                promptRect.bottom - render.promptPaddingVertical - paint.fontMetrics.bottom,
                paint
            )
        }
    }

    /**
     * Resets the shared paint twice; with no prompt info both widths are 0, so the box is only as
     * wide as its padding.
     */
    private fun measureMaxTextWidth(): Float {
        setupTitlePaint(paint)
        val titleWidth = promptInfo?.title?.let(paint::measureText) ?: 0f
        setupSummaryPaint(paint)
        val summaryWidth = promptInfo?.summary?.let(paint::measureText) ?: 0f
        return max(titleWidth, summaryWidth)
    }

    private fun setupBoxPaint(paint: Paint) {
        // Reset first because the same Paint still carries settings from the last text or box
        // pass.
        paint.reset()
        paint.isAntiAlias = true
        paint.color = render.boxColor
    }

    private fun setupSummaryPaint(paint: Paint) {
        paint.reset()
        paint.textAlign = Paint.Align.LEFT
        paint.isAntiAlias = true
        paint.color = render.promptSummaryColor
        paint.textSize = render.promptSummarySize
        paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private fun setupTitlePaint(paint: Paint) {
        paint.reset()
        paint.textAlign = Paint.Align.LEFT
        paint.isAntiAlias = true
        paint.color = render.promptTitleColor
        paint.textSize = render.promptTitleSize
        paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    fun hide() {
        visible = false
        // Cancelling before start restarts the animator from 0, even in the middle of a run.
        promptAnimator.cancel()
        promptAnimator.start()
    }

    fun draw(canvas: Canvas) {
        if (drawEnabled) {
            // e.g. fraction 0.5 gives alpha 127.
            val alpha = (255 * animatedFraction).toInt()
            drawBox(canvas, alpha)
            drawTexts(canvas, alpha)
        }
    }

    fun show() {
        this.visible = true
        promptAnimator.cancel()
        promptAnimator.start()
    }

    fun isVisible() = visible

    fun setFocusBar(focusRect: RectF?) {
        // Stores the reference, so later changes to that RectF move the box on the next draw.
        focusBar = focusRect
    }

    fun setPromptInfo(promptInfo: ChartInfo.PromptInfo?) {
        this.promptInfo = promptInfo
    }

    data class PromptRender(
        val promptHeight: Float,
        val promptPaddingHorizontal: Float,
        val promptPaddingVertical: Float,
        val promptTitleColor: Int,
        val promptSummaryColor: Int,
        val promptTitleSize: Float,
        val promptSummarySize: Float,
        val promptCorner: Float,
        val showPrompt: Boolean
    ) {
        /**
         * Declared in the body, so it is not part of the data class's equals, hashCode or copy;
         * PaternalismHistogram sets it after construction.
         */
        var boxColor: Int = 0
    }

}
