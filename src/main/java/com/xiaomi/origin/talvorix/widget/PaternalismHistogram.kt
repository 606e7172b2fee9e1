/*
 * Draws a bar chart on top of the PaternalismChart base and lets the user pick a bar by touch.
 * onDataInjected builds one RectF for each y value and restores the focused index from the data.
 * drawContent then recomputes each rect from the x-axis coordinates and the content area, scaled
 * by the grow-in animation from getShowAnimator. For touches below the yAxis[1] line, findBarIndex
 * picks a bar; the handlers then update focusIndex, notify focusListener and point the shared
 * prompt box at that bar's RectF. The prompt box keeps that same RectF object, so it follows the
 * bar as drawContent rewrites its bounds.
 */
package com.xiaomi.origin.talvorix.widget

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
import kotlin.math.max
import kotlin.math.min

class PaternalismHistogram @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : PaternalismChart(context, attrs, defStyleAttr) {

    /**
     * 柱子颜色
     */
    var barColor = BAR_COLOR

    /**
     * 柱子宽度
     */
    var barWidth = 24f

    /**
     * 焦点柱子颜色
     */
    var focusBarColor = FOCUS_BAR_COLOR

    /**
     * 柱子圆角大小
     */
    private var barCorner = 8f

    /**
     * Same order and length as chartInfo.yValues once data is injected; the entries are reused
     * from frame to frame.
     */
    private val barList by lazy { mutableListOf<RectF>() } //柱子矩形

    private val viewHandler by lazy { Handler(Looper.getMainLooper()) }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Histogram)
        barColor = typedArray.getColor(R.styleable.Histogram_barColor, barColor)
        focusBarColor = typedArray.getColor(R.styleable.Histogram_focusBarColor, focusBarColor)


        barWidth =
            typedArray.getDimension(R.styleable.Histogram_barWidth, TimeFormatUtils.dipToPx(24f))
        barCorner =
            typedArray.getDimension(R.styleable.Histogram_barCorner, TimeFormatUtils.dipToPx(8f))
        // The prompt box takes the focused bar colour.
        promptBox.render.boxColor = focusBarColor
        // Releases the attribute array after reading, as Android requires.
        typedArray.recycle()
    }

    private fun onTouchDown(event: MotionEvent): Boolean {
        // Drops any pending messages on this view's handler before handling the new gesture.
        viewHandler.removeCallbacksAndMessages(null)
        // Touches at or above the yAxis[1] line are left for the parent to scroll or intercept.
        if (event.y <= yAxis[1].coordinate.y) {
            parent.requestDisallowInterceptTouchEvent(false)
        } else {
            val focusIndex = findBarIndex(event.x)
            // Tapping off every bar, or on a bar whose value is not positive, hides the prompt.
            if (focusIndex < 0 || focusIndex >= barList.size) {
                if (promptBox.isVisible()) {
                    promptBox.hide()
                }
            } else {
                // Claims the gesture so the parent cannot intercept while the finger scrubs across
                // bars.
                parent.requestDisallowInterceptTouchEvent(true)
                if (focusIndex != this.focusIndex) {
                    this.focusIndex = focusIndex
                    focusListener?.onFocusChanged(this.focusIndex)
                }
                promptBox.setFocusBar(barList[this.focusIndex])
                promptBox.setPromptInfo(chartInfo?.promptInfoList?.get(this.focusIndex))
                // Shown again even when the same bar is tapped, which restarts the grow animation.
                promptBox.show()
            }
        }
        return true
    }

    private fun onTouchMove(event: MotionEvent): Boolean {
        if (event.y < yAxis[1].coordinate.y) {
            parent.requestDisallowInterceptTouchEvent(false)
            // Returning false means this move is not consumed.
            return false
        }

        val focusIndex = findBarIndex(event.x)
        // Unlike a tap, moving off the bars keeps the last prompt; the prompt changes only when a
        // different bar is hit.
        if (focusIndex in barList.indices) {
            parent.requestDisallowInterceptTouchEvent(true)
            if (focusIndex != this.focusIndex) {
                this.focusIndex = focusIndex
                focusListener?.onFocusChanged(this.focusIndex)
                promptBox.setFocusBar(barList[this.focusIndex])
                promptBox.setPromptInfo(chartInfo?.promptInfoList?.get(this.focusIndex))
                promptBox.show()
            }
        }
        return true
    }

    private fun setupBarPaint(paint: Paint) {
        paint.reset()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = barColor
    }

    override fun drawContent(canvas: Canvas) {
        val chartInfo = chartInfo ?: return
        setupBarPaint(mPaint)
        // Needs one x-axis entry per value and at least two y-axis entries; barList is indexed by
        // the same positions.
        if (chartInfo.yValues.size != xAxis.size || yAxis.size < 2) {
            return
        }
        chartInfo.yValues.forEachIndexed { index, it ->
            barList[index].apply {
                left = xAxis[index].coordinate.x - barWidth / 2
                right = xAxis[index].coordinate.x + barWidth / 2
                bottom = contentRect.rightBottom.y
                // Height is value/maxValue of the content height times the show fraction; e.g.
                // value 30, max 60, height 200 and fraction 0.5 give a bar 50 px tall.
                top = bottom - it * 1f / chartInfo.maxValue * contentRect.height * showAnimatedFraction
            }

            mPaint.color = if (index == focusIndex) focusBarColor else barColor
            canvas.drawRoundRect(barList[index], barCorner, barCorner, mPaint)
            // Restored so the next bar starts from the normal colour.
            mPaint.color = barColor
        }
    }

    override fun getShowAnimator(): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                // Drives the bar heights in drawContent from 0 up to full.
                showAnimatedFraction = it.animatedFraction
                invalidate()
            }
        }
    }

    override fun onDataInjected(chartInfo: ChartInfo) {
        barList.apply {
            clear()
            chartInfo.yValues.forEach { _ ->
                add(RectF())
            }
        }
        // currentIndex must be within yValues, or the barList lookup below throws.
        focusIndex = chartInfo.currentIndex

        if (focusIndex >= 0) {
            promptBox.setFocusBar(barList[focusIndex])
            promptBox.setPromptInfo(chartInfo.promptInfoList?.get(focusIndex))
            promptBox.show()
        } else {
            if (promptBox.isVisible()) {
                promptBox.hide()
            }
        }
    }

    /**
     * 根据X轴坐标
     */
    fun findBarIndex(touchX: Float): Int {
        // A bar's hit range is the wider of its axis slot width and barWidth, centred on its x;
        // e.g. x 100, width 40 and barWidth 24 give [80, 120). Bars whose value is 0 or less
        // cannot be hit, and -1 means no bar, no data or sizes that do not match.
        return chartInfo?.let { info ->
            if (xAxis.size != info.yValues.size) return -1
            xAxis.forEachIndexed { index, it ->
                if (info.yValues[index] > 0) {
                    val touchLeft = min(it.coordinate.x - it.width / 2, it.coordinate.x - barWidth / 2)
                    val touchRight =
                        max(it.coordinate.x + it.width / 2, it.coordinate.x + barWidth / 2)
                    // The range is half-open, so a touch on a shared edge matches only one bar;
                    // the first match wins.
                    if (touchX >= touchLeft && touchX < touchRight) {
                        return index
                    }
                }
            }
            return -1
        } ?: -1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before data arrives, the view declines the whole gesture.
        return if (!isDataInjected) {
            false
        } else when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                onTouchMove(event)
            }
            MotionEvent.ACTION_UP -> {
                // Gives interception back to the parent when the gesture ends.
                parent.requestDisallowInterceptTouchEvent(false)
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                true
            }
            else -> {
                true
            }
        }
    }

    companion object {
        /**
         * Used when the layout sets no barColor or focusBarColor attribute.
         */
        private val BAR_COLOR = Color.parseColor("#AAC8FF")
        private val FOCUS_BAR_COLOR = Color.parseColor("#3482FF")
    }

}
