/*
 * Draws an animated callout above a chart anchor rectangle: a rounded box holding a title and a
 * summary line, joined to the anchor by a vertical line. show() and hide() set the target state
 * and restart one shared animator. The animator's fraction grows the box out of the anchor's
 * center and fades its alpha, and each frame invalidates the chart so its draw pass can call
 * draw(). A single Paint is reset and reconfigured for the box, the title and the summary in turn.
 * drawBox must run before drawLabels because drawBox fills boxRect.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.widget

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

class ChartPromptBox(
    private val chart: Chart,
    val render: PromptRender,
    var promptInfo: ChartInfo.PromptInfo? = null,
    var anchor: RectF? = null
) {
    /**
     * Progress from 0 (collapsed, transparent) to 1 (full size, opaque); during a hide it counts
     * down.
     */
    private var animatedFraction: Float = 0f
    /**
     * State asked for by the last show() or hide(); the animator listeners read it, so it must be
     * set before the animator restarts.
     */
    private var targetShown: Boolean = false
    /**
     * Gates draw(); it becomes false only when an animation ends with targetShown false, or when
     * showPrompt is false.
     */
    private var visible: Boolean = false
    private val boxRect = RectF()
    private val paint = Paint()

    /**
     * Created on the first show() or hide() and reused for both directions, because the update
     * listener flips the fraction when targetShown is false.
     */
    private val promptAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                this@ChartPromptBox.animatedFraction = it.animatedFraction
                // While hiding, the fraction runs from 1 back to 0
                this@ChartPromptBox.animatedFraction = if (targetShown) this@ChartPromptBox.animatedFraction else 1f - this@ChartPromptBox.animatedFraction
                chart.invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Set at the start so both directions draw their frames; a false showPrompt
                    // keeps the box hidden throughout.
                    visible = render.showPrompt
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // After a hide the box stops drawing; after a show it stays drawn at fraction
                    // 1.
                    visible = targetShown && render.showPrompt
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * Lays out boxRect with the widest text plus horizontal padding on both sides, centred on the
     * anchor and shifted to fit inside the chart, then draws the box scaled by animatedFraction
     * and the connecting line; with no anchor it draws nothing.
     */
    private fun drawBox(canvas: Canvas, alpha: Int) {
        val anchor = anchor ?: return
        val maxWidth = measureMaxTextWidth()
        val halfWidth = (maxWidth + render.promptPaddingHorizontal * 2) / 2
        val centerX = anchor.right - anchor.width() / 2
        // E.g. text width 100 and padding 12 give halfWidth 62; an anchor centred at x 22 gives
        // left -40 and right 84, so the box moves to 0..124 and keeps its width of 124.
        val left = centerX - halfWidth
        val right = centerX + halfWidth
        // Shift the box so that it stays inside the chart horizontally
        boxRect.left = if (left < 0) {
            0f
        } else if (right > chart.width) {
            left - (right - chart.width)
        } else {
            left
        }
        boxRect.top = 0f
        // When the box is wider than the chart, both edges clamp: left to 0 and right to the chart
        // width.
        boxRect.right = if (right > chart.width) {
            chart.width.toFloat()
        } else if (left < 0) {
            right - left
        } else {
            right
        }
        // The box is pinned to the top of the chart and is promptHeight tall.
        boxRect.bottom = render.promptHeight
        setupBoxPaint(paint)
        // The shadow tint fades in with the fraction, up to alpha 100.
        paint.setShadowLayer(
            10f,
            0f,
            6f,
            Color.argb((100 * animatedFraction).toInt(), 0, 150, 223)
        )
        paint.alpha = alpha
        // Interpolates from a zero-size point at (centerX, bottom) out to boxRect; at fraction 0.5
        // with boxRect.left 0 and centerX 22, boxL is 11 and the top sits halfway down the box.
        val boxL = centerX + (boxRect.left - centerX) * animatedFraction
        val boxT = boxRect.bottom + (boxRect.top - boxRect.bottom) * animatedFraction
        val boxR = centerX + (boxRect.right - centerX) * animatedFraction
        val boxB = boxRect.bottom
        canvas.drawRoundRect(
            boxL, boxT, boxR, boxB,
            render.promptCorner, render.promptCorner, paint
        )
        // The line reuses the box color and alpha without the shadow and runs from the anchor top
        // up to the box bottom.
        paint.clearShadowLayer()
        canvas.drawLine(centerX, anchor.top, centerX, boxRect.bottom, paint)
    }

    /**
     * Uses the full boxRect rather than the animated rectangle, so the text only fades through
     * alpha; if drawBox returned early for a null anchor, boxRect keeps its previous layout.
     */
    private fun drawLabels(canvas: Canvas, alpha: Int) {
        promptInfo?.let {
            setupTitlePaint(paint)
            paint.alpha = alpha
            // fontMetrics.top is negative, so subtracting it places the top of the title glyphs
            // paddingVertical below the box top.
            canvas.drawText(
                it.title, boxRect.left + render.promptPaddingHorizontal,
                boxRect.top + render.promptPaddingVertical - paint.fontMetrics.top, paint
            )
        }
        promptInfo?.let {
            setupSummaryPaint(paint)
            paint.alpha = alpha
            // The summary baseline is lifted by fontMetrics.bottom so its lowest glyphs end
            // paddingVertical above the box bottom.
            canvas.drawText(
                it.summary, boxRect.left + render.promptPaddingHorizontal,
                boxRect.bottom - render.promptPaddingVertical - paint.fontMetrics.bottom, paint
            )
        }
    }

    /**
     * Returns 0 with no promptInfo and leaves the paint set up for the summary, so callers reset
     * it before drawing.
     */
    private fun measureMaxTextWidth(): Float {
        setupTitlePaint(paint)
        val titleWidth = promptInfo?.let { paint.measureText(it.title) } ?: 0f
        setupSummaryPaint(paint)
        val summaryWidth = promptInfo?.let { paint.measureText(it.summary) } ?: 0f
        return max(titleWidth, summaryWidth)
    }

    /**
     * Resets first because one Paint is shared by every drawing step, so shadow, size or typeface
     * from an earlier step must not carry over.
     */
    private fun setupBoxPaint(paint: Paint) {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = render.boxColor
    }

    private fun setupTitlePaint(paint: Paint) {
        paint.reset()
        paint.textAlign = Paint.Align.LEFT
        paint.isAntiAlias = true
        paint.color = render.promptTitleColor
        paint.textSize = render.promptTitleSize
        paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private fun setupSummaryPaint(paint: Paint) {
        paint.reset()
        paint.textAlign = Paint.Align.LEFT
        paint.isAntiAlias = true
        paint.color = render.promptSummaryColor
        paint.textSize = render.promptSummarySize
        paint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    /**
     * Cancelling first ends any animation running in the old direction, so the new one starts from
     * fraction 0 and runs its full 500 ms; a repeated show() therefore replays the grow.
     */
    private fun restartAnimator(animator: ValueAnimator) {
        animator.cancel()
        animator.start()
    }

    fun show() {
        targetShown = true
        restartAnimator(promptAnimator)
    }

    fun hide() {
        targetShown = false
        restartAnimator(promptAnimator)
    }

    /**
     * Reports the requested state, so it is already false while a hide animation is still drawing.
     */
    fun isShowing(): Boolean {
        return targetShown
    }

    fun draw(canvas: Canvas) {
        if (visible) {
            // E.g. fraction 0.5 gives alpha 127 for the box, the line and the labels.
            val alpha = (animatedFraction * 255).toInt()
            drawBox(canvas, alpha)
            drawLabels(canvas, alpha)
        }
    }

    /**
     * Sizes, paddings and colors for the prompt; a false showPrompt keeps it from ever drawing.
     */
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
         * Declared in the body, so it is not a constructor parameter and is left out of the
         * generated equals, hashCode, toString and copy; the host sets it after construction.
         */
        var boxColor = 0
    }
}
