/*
 * Bar chart built on Chart. bindData creates one RectF per y value, drawContent positions and
 * paints those rectangles each frame with heights scaled by showAnimatedFraction, and touch
 * handling maps x positions to bars. The focused bar is painted in focusBarColor, and its RectF is
 * handed to promptBox as the anchor, so the prompt follows the same rectangle that drawContent
 * updates. Touches below yAxis[1]'s y coordinate keep the parent from intercepting the gesture,
 * while touches above it hand the gesture back.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo

class Histogram(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : Chart(context, attrs, defStyleAttr) {
    companion object {
        private val DEFAULT_BAR_COLOR = Color.parseColor("#AAC8FF")
        private val DEFAULT_FOCUS_BAR_COLOR = Color.parseColor("#3482FF")
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var barColor: Int = DEFAULT_BAR_COLOR
    var focusBarColor: Int = DEFAULT_FOCUS_BAR_COLOR
    var barWidth: Float = 24f
    private var barCorner: Float = 8f
    /**
     * One rectangle per y value, recreated by bindData; drawContent indexes it by value position,
     * so its size must match the bound data.
     */
    private val barList: MutableList<RectF> by lazy { mutableListOf() }
    private val viewHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Styled attributes override the defaults, with sizes falling back to dp values; the prompt
     * box color is copied from focusBarColor so the callout matches the focused bar.
     */
    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.Histogram)) {
            barColor = getColor(R.styleable.Histogram_barColor, DEFAULT_BAR_COLOR)
            focusBarColor = getColor(R.styleable.Histogram_focusBarColor, DEFAULT_FOCUS_BAR_COLOR)
            barWidth = getDimension(R.styleable.Histogram_barWidth, TimeFormatUtils.dipToPx(24f))
            barCorner = getDimension(R.styleable.Histogram_barCorner, TimeFormatUtils.dipToPx(8f))
            promptBox.render.boxColor = focusBarColor
            recycle()
        }
    }

    /**
     * A press in the bar area focuses the bar under it and shows or replays the prompt, even when
     * that bar is already focused; a press on an empty or zero-value slot hides the prompt. Every
     * press is consumed so that later moves still arrive.
     */
    private fun handleDown(event: MotionEvent): Boolean {
        viewHandler.removeCallbacksAndMessages(null)
        // Screen y grows downward, so this is the area below yAxis[1]'s coordinate.
        return if (event.y > yAxis[1].coordinate.y) {
            val index = findBarIndex(event.x)
            if (index in 0 until barList.size) {
                // Keeps a scrolling parent from taking over the gesture while a bar is under the
                // finger.
                this.parent.requestDisallowInterceptTouchEvent(true)
                if (index != focusIndex) {
                    focusIndex = index
                    focusListener?.onFocusChanged(focusIndex)
                }
                promptBox.anchor = barList[focusIndex]
                promptBox.promptInfo = chartInfo?.promptInfoList?.get(focusIndex)
                promptBox.show()
            } else if (promptBox.isShowing()) {
                promptBox.hide()
            }
            true
        } else {
            this.parent.requestDisallowInterceptTouchEvent(false)
            true
        }
    }

    /**
     * Sliding updates the prompt only when the bar changes, and moving over an empty slot keeps
     * the previous focus; moving above the line returns false and lets the parent intercept.
     */
    private fun handleMove(event: MotionEvent): Boolean {
        if (event.y < yAxis[1].coordinate.y) {
            this.parent.requestDisallowInterceptTouchEvent(false)
            return false
        }
        val index = findBarIndex(event.x)
        if (index in 0 until barList.size) {
            this.parent.requestDisallowInterceptTouchEvent(true)
            if (index != focusIndex) {
                focusIndex = index
                focusListener?.onFocusChanged(focusIndex)
                promptBox.anchor = barList[focusIndex]
                promptBox.promptInfo = chartInfo?.promptInfoList?.get(focusIndex)
                promptBox.show()
            }
        }
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without bound data, no touch is consumed.
        if (!isDataInjectedState()) {
            return false
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> handleDown(event)
            MotionEvent.ACTION_MOVE -> handleMove(event)
            // Releases the parent at the end of the gesture so later gestures can scroll it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.parent.requestDisallowInterceptTouchEvent(false)
                true
            }
            else -> true
        }
    }

    private fun setupBarPaint(paint: Paint) {
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = barColor
    }

    /**
     * Returns the first bar whose hit range contains x; returns -1 with no data, when the axis and
     * value counts differ, or when x hits nothing. Bars with values of 0 or less are never hit.
     */
    fun findBarIndex(x: Float): Int {
        return chartInfo?.let {
            if (xAxis.size != it.yValues.size) return -1
            run breaking@ {
                xAxis.forEachIndexed { index, scale ->
                    if (it.yValues[index] <= 0) {
                        return@forEachIndexed
                    }
                    // The touch area is the wider of the scale slot and the bar itself
                    val left =
                        minOf(scale.coordinate.x - scale.width / 2, scale.coordinate.x - barWidth / 2)
                    // E.g. a scale at x 100 with width 40 and a bar width of 24: left is min(80,
                    // 88) = 80 and right is max(120, 112) = 120, so any x in [80, 120) selects it.
                    val right = maxOf(
                        scale.coordinate.x + scale.width / 2,
                        scale.coordinate.x + barWidth / 2
                    )
                    // The range is half-open, so a point on a shared border goes to the bar on its
                    // right.
                    if (x >= left && x < right) {
                        return@let index
                    }
                }
            }
            // Reached only when no bar matched, and it returns from findBarIndex itself.
            return -1
        } ?: -1
    }

    /**
     * Relies on bindData having sized barList for the same values; draws nothing when the counts
     * disagree or fewer than two y-axis scales exist.
     */
    override fun drawContent(canvas: Canvas) {
        val data = chartInfo ?: return
        setupBarPaint(mPaint)
        if (data.yValues.size != xAxis.size || yAxis.size < 2) return
        data.yValues.forEachIndexed { index, value ->
            barList[index].let {
                it.left = xAxis[index].coordinate.x - barWidth / 2f
                it.right = xAxis[index].coordinate.x + barWidth / 2f
                it.bottom = contentRect.rightBottom.y
                // The height is value / maxValue of the content height, times the show animation;
                // e.g. value 30, maxValue 60, content height 200 and fraction 0.5 give a bar 50 px
                // tall.
                it.top =
                    it.bottom - value * 1f / data.maxValue * contentRect.getHeight() * showAnimatedFraction
                mPaint.color = if (index == focusIndex) focusBarColor else barColor
                canvas.drawRoundRect(it, barCorner, barCorner, mPaint)
                // Restores the plain color for the next bar.
                mPaint.color = barColor
            }
        }
    }

    /**
     * The y coordinate of the average line, scaled the same way as the bars so it rises with them;
     * 0 without data.
     */
    override fun getAverage(): Float {
        return chartInfo?.let {
            (contentRect.rightBottom.y - it.averageValue * 1f / it.maxValue * contentRect.getHeight() * showAnimatedFraction).toFloat()
        } ?: 0f
    }

    /**
     * Builds a new animator on each call; each frame updates showAnimatedFraction, which
     * drawContent and getAverage read.
     */
    override fun getShowAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                showAnimatedFraction = it.animatedFraction
                invalidate()
            }
        }
    }

    /**
     * Every rectangle starts empty and only drawContent gives it a position, so the prompt
     * anchored here gets real bounds on the next draw.
     */
    override fun bindData(chartInfo: ChartInfo) {
        barList.clear()
        chartInfo.yValues.forEach { barList.add(RectF()) }
        // currentIndex must be below the value count; a negative value means no focus and hides
        // the prompt.
        focusIndex = chartInfo.currentIndex
        if (focusIndex >= 0) {
            promptBox.anchor = barList[focusIndex]
            promptBox.promptInfo = chartInfo.promptInfoList?.get(focusIndex)
            promptBox.show()
        } else if (promptBox.isShowing()) {
            promptBox.hide()
        }
    }
}
