/*
 * Draws a data series as a smooth Bézier line with a draggable focus dot that snaps to x-axis
 * items. bindData clears the path and allocates 1000 sample points. On each draw, updateCurvePath
 * builds the path once, when the axes match the data, and fills those samples from it. drawCurve
 * then strokes a prefix whose length follows the show animator's fraction. Touch handlers move
 * currentPos along the samples, update focusIndex and notify focusListener. On release,
 * slideAnimator glides the dot to the sample nearest the focused item, and the dot is drawn only
 * after the show animation has ended.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class BezierCurve @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : Chart(context, attrs, defStyleAttr) {

    companion object {
        private val DEFAULT_CURVE_COLOR = Color.parseColor("#3482FF")

        private val DEFAULT_POINT_BORDER_COLOR = Color.parseColor("#3366CDFF")

        private val DEFAULT_POINT_SHADER_COLOR = Color.parseColor("#2E0096DF")
    }

    /**
     * One curve segment. Both control points sit at the horizontal midpoint and keep the y of
     * their own endpoint, so the tangent is flat at each data point. For start (0,100) and end
     * (40,20), the control points are (20,100) and (20,20).
     */
    data class BezierPoint(
        val startPoint: PointF = PointF(),
        val endPoint: PointF = PointF()
    ) {

        fun firstControlPoint() = PointF().apply {
            x = (startPoint.x + endPoint.x) / 2
            y = startPoint.y
        }

        fun secondControlPoint() = PointF().apply {
            x = (startPoint.x + endPoint.x) / 2
            y = endPoint.y
        }
    }

    /**
     * Index into slidePointList where the dot rests. slideAnimator interpolates from this index.
     */
    private var slideIndex: Int = 0
    private var dragging = false
    /**
     * Set when a down event selected a different item, so the following up event starts the slide
     * animation.
     */
    private var tapped = false
    /**
     * Stays false until the show animation ends, so the dot is hidden while the line grows.
     */
    private var pointsVisible = false

    private var lastTouchX = 0F
    /**
     * X delta of the last accepted move event. Its sign gives the drag direction at release, and
     * it is 0 when no move was accepted.
     */
    private var dragOffsetX = 0F

    private var curveColor = DEFAULT_CURVE_COLOR
    private var pointColor = Color.WHITE
    private var pointRadius = 12F
    private var curveWidth = 4.4F
    private var pointBorderColor = DEFAULT_POINT_BORDER_COLOR
    private var pointBorderWidth = 0.5F
    private var pointShaderColor = DEFAULT_POINT_SHADER_COLOR
    private var pointShaderOffset = 1F

    private val curvePath = Path()
    private val segmentPath = Path()
    private val pathMeasure = PathMeasure()
    /**
     * Reused for every segment, and its points are overwritten each time.
     */
    private val controlPoints = BezierPoint()
    /**
     * The dot position. It also serves as the output buffer for getPosTan while sampling, so after
     * sampling it holds the last sample.
     */
    private val currentPos = floatArrayOf(0F, 0F)

    // Positions sampled along the curve, used to move the focus point.
    private val slidePointList: MutableList<PointF> by lazy { ArrayList() }

    /**
     * Each frame recomputes the target sample from the current focusIndex and steps linearly from
     * slideIndex. For example, slideIndex 200, target 600 and fraction 0.5 give 200 + 200 = 400.
     * No duration is set, so ValueAnimator's default applies.
     */
    private val slideAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0F, 1F).apply {
            addUpdateListener {
                val index = findNearestSlideIndex(xAxis[focusIndex].coordinate.x)
                val value = slideIndex + ((index - slideIndex) * animatedFraction).toInt()
                currentPos[0] = slidePointList[value].x
                currentPos[1] = slidePointList[value].y
                // The start index is committed only on the final frame, so every intermediate
                // frame interpolates from the same base.
                if (animatedFraction == 1F) {
                    slideIndex = index
                }
                invalidate()
            }
        }
    }

    init {
        // Reads the styled attributes, falling back to the defaults. The TypedArray is recycled
        // afterwards.
        context.obtainStyledAttributes(attrs, R.styleable.BezierCurve).apply {
            curveColor = getColor(R.styleable.BezierCurve_curveColor, DEFAULT_CURVE_COLOR)
            pointColor = getColor(R.styleable.BezierCurve_pointColor, Color.WHITE)
            pointRadius = getDimension(R.styleable.BezierCurve_pointRadius, TimeFormatUtils.dipToPx(12F))
            curveWidth = getDimension(R.styleable.BezierCurve_curveWidth, TimeFormatUtils.dipToPx(4.4F))
            pointBorderColor =
                getColor(R.styleable.BezierCurve_pointBorderColor, DEFAULT_POINT_BORDER_COLOR)
            pointBorderWidth =
                getDimension(R.styleable.BezierCurve_pointBorderWidth, TimeFormatUtils.dipToPx(0.5F))
            pointShaderColor =
                getColor(R.styleable.BezierCurve_pointShaderColor, DEFAULT_POINT_SHADER_COLOR)
            // Read as a plain float, not as a dimension.
            pointShaderOffset = getFloat(R.styleable.BezierCurve_pointShaderOffset, 1F)

        }.recycle()
    }

    /**
     * Binary search over samples ordered by x. It returns an exact match, otherwise the closer of
     * the two neighbours where the search stopped. For xs 10, 20, 30 and x 24, the loop ends with
     * end=1 and start=2, and |4| < |6| gives 1.
     */
    private fun findNearestSlideIndex(x: Float): Int {
        var start = 0
        var end = slidePointList.size - 1
        while (start <= end) {
            val mid = start + (end - start) / 2
            if (slidePointList[mid].x == x) {
                return mid
            } else if (slidePointList[mid].x < x) {
                start = mid + 1
            } else {
                end = mid - 1
            }
        }
        // x lies left of every sample, or the list is empty.
        if (end < 0) return 0
        if (start >= slidePointList.size) return slidePointList.size - 1
        return if (abs(x - slidePointList[end].x) < abs(x - slidePointList[start].x)) {
            end
        } else {
            start
        }
    }

    /**
     * Comparing squared distances avoids a square root. With pointRadius 12, a touch within 22 px
     * of the dot starts a drag.
     */
    private fun onTouchDown(event: MotionEvent) {
        dragOffsetX = 0F
        if ((event.x - currentPos[0]).pow(2) + (event.y - currentPos[1]).pow(2)
            < (pointRadius + 10).pow(2)) {
            dragging = true
            lastTouchX = event.x
            // Keeps the parent from taking over the gesture while the dot is dragged.
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            // A touch away from the dot selects the item under it. The dot then animates there on
            // release.
            val newFocusIndex = indexOfXAxisItem(event.x)
            if (newFocusIndex >= 0 && newFocusIndex < xAxis.size && newFocusIndex != focusIndex) {
                focusIndex = newFocusIndex
                focusListener?.onFocusChanged(focusIndex)
                tapped = true
                lastTouchX = event.x
            }
        }
    }

    private fun onTouchMove(event: MotionEvent) {
        // Moves outside 0 to the content's right edge are ignored, so the dot keeps its last
        // position.
        if (dragging && event.x in 0F..contentRect.rightBottom.x) {
            dragOffsetX = event.x - lastTouchX
            lastTouchX = event.x
            slideIndex = findNearestSlideIndex(event.x)
            currentPos[0] = slidePointList[slideIndex].x
            currentPos[1] = slidePointList[slideIndex].y

            val newFocusIndex = indexOfXAxisItem(event.x)
            if (newFocusIndex >= 0 && newFocusIndex < xAxis.size && newFocusIndex != focusIndex) {
                focusIndex = newFocusIndex
                focusListener?.onFocusChanged(focusIndex)
            }
            invalidate()
        }
    }

    /**
     * Decides whether the drag moved focus one item further. With pointRadius 12, releasing more
     * than 22 px left of the focused item after a leftward move selects focusIndex - 1, clamped to
     * 0.
     */
    private fun onTouchUp(event: MotionEvent) {
        if (dragging) {
            dragging = false
            if (focusIndex in 0 until xAxis.size) {
                val offsetX = event.x - xAxis[focusIndex].coordinate.x
                var newIndex = focusIndex

                if (offsetX < -(pointRadius + 10) && dragOffsetX < 0F) {
                    newIndex = max(0, focusIndex - 1)
                }

                if (offsetX > pointRadius + 10 && dragOffsetX > 0F) {
                    newIndex = min(xAxis.size - 1, focusIndex + 1)
                }

                // No accepted move: the release offset alone decides the direction.
                if (dragOffsetX == 0F) {
                    if (offsetX < -(pointRadius + 10)) {
                        newIndex = max(0, focusIndex - 1)
                    } else if (offsetX > pointRadius + 10) {
                        newIndex = min(xAxis.size - 1, focusIndex + 1)
                    }
                }

                if (focusIndex != newIndex) {
                    focusIndex = newIndex
                    focusListener?.onFocusChanged(focusIndex)
                }
            }

            // Animates the dot to the sample nearest the focused item.
            slideAnimator.start()
        }
        // A tap that changed focus also animates the dot to the new item.
        if (tapped) {
            tapped = false
            slideAnimator.start()
        }
    }

    /**
     * Round caps give the growing segment rounded ends.
     */
    private fun initCurvePaint(paint: Paint) {
        paint.reset()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.isDither = true
        paint.strokeWidth = curveWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = curveColor
    }

    private fun initPointBorderPaint(paint: Paint) {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = pointBorderColor
        paint.strokeWidth = pointBorderWidth
        paint.style = Paint.Style.STROKE
    }

    private fun initPointPaint(paint: Paint) {
        paint.reset()
        paint.isAntiAlias = true
        paint.color = pointColor
        paint.style = Paint.Style.FILL
        // A zero-offset shadow whose radius covers the dot, its border and the offset gives a
        // centred halo.
        paint.setShadowLayer(
            pointRadius + pointBorderWidth + pointShaderOffset,
            0F,
            0F,
            pointShaderColor
        )
    }

    /**
     * Runs only while the path is empty, and bindData empties it, so the path is built once per
     * binding and later frames reuse it. Values map as bottom - value / maxValue * height. For
     * example, bottom 300, height 200, value 50 and max 100 give y 200.
     */
    private fun updateCurvePath(chartInfo: ChartInfo) {
        if (xAxis.size == chartInfo.yValues.size && yAxis.size >= 2 && curvePath.isEmpty) {
            val length = chartInfo.yValues.size - 1
            (0 until length).forEach { index ->
                controlPoints.apply {
                    // The first x is clamped to at least pointRadius + 10, and the last to at most
                    // the right edge minus that margin, so the whole dot stays inside the view.
                    startPoint.x = max(xAxis[index].coordinate.x, pointRadius + 10)
                    startPoint.y =
                        contentRect.rightBottom.y - chartInfo.yValues[index] * 1F / chartInfo.maxValue * contentRect.getHeight()
                    endPoint.x = min(
                        xAxis[index + 1].coordinate.x,
                        contentRect.rightBottom.x - pointRadius - 10
                    )
                    endPoint.y =
                        contentRect.rightBottom.y - chartInfo.yValues[index + 1] * 1F / chartInfo.maxValue * contentRect.getHeight()

                    // moveTo happens once, and each later cubicTo continues from the previous
                    // endpoint.
                    if (index == 0) {
                        curvePath.moveTo(startPoint.x, startPoint.y)
                    }

                    curvePath.cubicTo(
                        firstControlPoint().x,
                        firstControlPoint().y,
                        secondControlPoint().x,
                        secondControlPoint().y,
                        endPoint.x,
                        endPoint.y
                    )
                }
            }
            pathMeasure.setPath(curvePath, false)

            for (i in 0 until slidePointList.size) {
                // Sample i lies at i/1000 of the length, so the last sample is at 999/1000. For a
                // length of 2000, sample 500 lies at 1000.
                val pos = pathMeasure.length * i * 1F / 1000F
                pathMeasure.getPosTan(pos, currentPos, null)
                slidePointList[i].x = currentPos[0]
                slidePointList[i].y = currentPos[1]
            }

            // The dot starts at the right end of the curve.
            slideIndex = slidePointList.size - 1
        }
    }

    /**
     * getSegment copies only the first showAnimatedFraction of the measured path, so the line
     * appears to grow as the show animator runs.
     */
    private fun drawCurve(canvas: Canvas, chartInfo: ChartInfo) {
        initCurvePaint(mPaint)
        updateCurvePath(chartInfo)
        segmentPath.reset()
        pathMeasure.getSegment(
            0F,
            pathMeasure.length * showAnimatedFraction,
            segmentPath,
            true
        )
        canvas.drawPath(segmentPath, mPaint)
    }

    /**
     * The filled disc with its shadow is drawn first, then the border stroke at the same radius
     * over it.
     */
    private fun drawPoint(canvas: Canvas) {
        if (pointsVisible) {
            initPointPaint(mPaint)
            canvas.drawCircle(
                currentPos[0],
                currentPos[1],
                pointRadius,
                mPaint
            )
            initPointBorderPaint(mPaint)
            canvas.drawCircle(
                currentPos[0],
                currentPos[1],
                pointRadius,
                mPaint
            )
        }
    }

    /**
     * Each item's hit span is its width widened by pointRadius + 10 on both sides and clamped to 0
     * and the right edge. When spans overlap, the first item wins. Returns -1 when there is no
     * data, the sizes differ or nothing is hit.
     */
    fun indexOfXAxisItem(touchPointX: Float): Int {
        chartInfo?.apply {
            if (xAxis.size != yValues.size) return -1
            xAxis.forEachIndexed { index, item ->
                if (touchPointX >= max(
                        item.coordinate.x - (item.width / 2F) - pointRadius - 10,
                        0F
                    )
                    && touchPointX < min(
                        item.coordinate.x + (item.width / 2) + pointRadius + 10,
                        contentRect.rightBottom.x
                    )
                ) {
                    return index
                }
            }
        }

        return -1
    }

    override fun drawContent(canvas: Canvas) {
        chartInfo?.also { info ->
            drawCurve(canvas, info)
            drawPoint(canvas)
        }
    }

    /**
     * Maps averageValue with the same formula as the curve, giving the y of the average line, or 0
     * without data.
     */
    override fun getAverage(): Float {
        return chartInfo?.let {
            (contentRect.rightBottom.y - it.averageValue * 1F / it.maxValue * contentRect.getHeight()).toFloat()
        } ?: 0F
    }

    /**
     * Each call builds a new one-second animator that feeds showAnimatedFraction to drawCurve.
     * Only a finished run reveals the dot.
     */
    override fun getShowAnimator(): ValueAnimator {
        val showAnimator = ValueAnimator.ofFloat(
            0F,
            1F
        )
        showAnimator.duration = 1000L
        showAnimator.addUpdateListener {
            showAnimatedFraction = showAnimator.animatedFraction
            invalidate()
        }
        showAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                pointsVisible = true
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        return showAnimator
    }

    /**
     * Resets the path so the next draw rebuilds it, and allocates 1000 fresh samples for
     * updateCurvePath to fill.
     */
    override fun bindData(chartInfo: ChartInfo) {
        curvePath.reset()
        slidePointList.clear()
        (0 until 1000).forEach {
            slidePointList.add(PointF())
        }
        focusIndex = chartInfo.currentIndex
    }

    /**
     * Every event is consumed, even before data is injected. Only plain down, move and up actions
     * are handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDataInjectedState()) {
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> onTouchMove(event)
            MotionEvent.ACTION_UP -> onTouchUp(event)
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
        }
        return true
    }
}
