/*
 * An abstract Android view that lays out and paints a chart's axes, dashed grid lines and prompt
 * box, leaving the data content and its entrance animation to subclasses. Styling comes from XML
 * attributes read once in init, which also builds the prompt box and measures the text line
 * heights. setData then builds and measures the axis labels, lets the subclass compute its
 * geometry and restarts the show animation. Every draw pass places the Y labels first, which also
 * fills contentRect, then the X labels, then the dashed lines that reuse the Y label positions,
 * then the subclass content and the prompt box.
 */
package com.xiaomi.origin.talvorix.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import app.common.DisplayUtils
import com.miui.talvorix.R
import com.miui.lib_common.TimeFormatUtils
import com.xiaomi.origin.talvorix.parentcenter.model.ChartInfo
import com.xiaomi.origin.talvorix.utils.UsageStatsUtils

/**
 * 绘制顺序：y轴 -> x轴 -> 虚线 -> 内容 -> 提示框
 */
abstract class PaternalismChart @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    /**
     * Plot area in canvas coordinates, rewritten on every draw by drawYAxis; subclasses read it in
     * drawContent.
     */
    class ContentRect(
        val leftTop: PointF = PointF(0f, 0f),
        val rightBottom: PointF = PointF(0f, 0f)
    ) {
        /**
         * Vertical extent of the plot area, from the middle of the top Y label to the middle of
         * the bottom one.
         */
        val height: Float get() = rightBottom.y - leftTop.y

        /**
         * Equality compares both corner points by value, so two rectangles with the same corners
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentRect) return false

            if (leftTop != other.leftTop) return false
            if (rightBottom != other.rightBottom) return false

            return true
        }

        override fun hashCode(): Int {
            var result = leftTop.hashCode()
            result = 31 * result + rightBottom.hashCode()
            return result
        }

        override fun toString(): String {
            return "ContentRect(leftTop=$leftTop, rightBottom=$rightBottom)"
        }

    }

    companion object {
        private val DEFAULT_DASH_LINE_COLOR = Color.parseColor("#33000000")
        private val DEFAULT_FOCUS_TEXT_COLOR = Color.parseColor("#3482FF")
        private val DEFAULT_X_AXIS_TEXT_COLOR = Color.parseColor("#4D000000")
        private val DEFAULT_Y_AXIS_TEXT_COLOR = Color.parseColor("#4D000000")
        private val DEFAULT_PROMPT_TITLE_COLOR = Color.parseColor("#CCFFFFFF")
    }

    /**
     * Last data passed to setData; the middle Y label is derived from its maxValue at draw time.
     */
    protected var chartInfo: ChartInfo? = null

    /**
     * onDraw draws nothing until this is true, so a chart without data stays blank.
     */
    protected var isDataInjected = false

    /**
     * 存放位置以0点0点开始，与画布相同
     */
    protected val contentRect = ContentRect()

    /**
     * X轴间距离
     */
    private var xAxisSpacing = 0f

    /**
     * 图标根据选择到的值，返回对应的下标。未选择返回-1
     */
    var focusListener: OnFocusListener? = null

    /**
     * 虚线颜色
     */
    private var dashLineColor = DEFAULT_DASH_LINE_COLOR

    /**
     * 选择的X轴的时刻时颜色
     */
    var focusTextColor = DEFAULT_FOCUS_TEXT_COLOR

    /**
     * X轴数值颜色
     */
    private var xAxisTextColor = DEFAULT_X_AXIS_TEXT_COLOR

    /**
     * Y轴数值颜色
     */
    private var yAxisTextColor = DEFAULT_Y_AXIS_TEXT_COLOR

    /**
     * X轴文字大小
     */
    private var xAxisTextSize = 11f

    /**
     * Y轴文字大小
     */
    private var yAxisTextSize = 11f

    /**
     * X轴相对与正常位置的偏移量
     */
    var xAxisOffset = 0f

    /**
     * x轴距离y轴距离
     */
    private var axisTopGap = 10f

    /**
     * x轴距离y轴距离
     */
    private var axisEndGap = 8f

    /**
     * X轴间隔倍率，默认为1
     */
    var xAxisDivide = 1

    /**
     * Filled by prepareLabels with measured widths; coordinate.x and coordinate.y are assigned on
     * each drawXAxis pass.
     */
    protected val xAxis = mutableListOf<AxisLabel>()

    /**
     * The first entry is drawn at the bottom, the second at the top and the third in the middle;
     * coordinates are refreshed on each drawYAxis pass.
     */
    protected val yAxis = mutableListOf<AxisLabel>()

    /**
     * Shared by the axis, dash-line and subclass drawing, so each user sets the properties it
     * needs before drawing.
     */
    protected val mPaint by lazy { Paint() }

    /**
     * Created on first use in setData rather than in the constructor, so the subclass's
     * getShowAnimator runs after construction has finished.
     */
    private val chartShowAnimator by lazy { getShowAnimator() }

    /**
     * 图表显示动画进度
     */
    protected var showAnimatedFraction = 0f

    /**
     * Assigned in initAttributes during init, so it is set before any draw.
     */
    protected lateinit var promptBox: PaternalismChartPromptBox

    private val dashPathEffect = DashPathEffect(floatArrayOf(6f, 4f), 0f)

    /**
     * Sum of all X label widths; drawXAxis subtracts it from the free width to find the spacing.
     */
    private var xLabelsTotalWidth = 0F

    /**
     * Widest Y label, which reserves the right-hand column between the plot area and the labels.
     */
    private var yLabelsMaxWidth = 0F

    /**
     * Line heights at the configured text sizes, measured once in init from the font metrics.
     */
    private var xTextHeight = 0F

    private var yTextHeight = 0F

    /**
     * 选中的点
     */
    protected var focusIndex = -1

    init {
        // Attributes must be read first: measureTextWidth uses the text sizes they set.
        initAttributes(context, attributeSet)
        measureTextWidth()
    }

    /**
     * Labels are measured before onDataInjected, so the subclass already sees the filled xAxis and
     * yAxis lists; the flag is set afterwards, then the animation restarts from its beginning.
     */
    fun setData(chartInfo: ChartInfo) {
        this.chartInfo = chartInfo
        prepareLabels()
        onDataInjected(chartInfo)
        isDataInjected = true
        startShowAnimation()
    }

    /**
     * 数据注入，用于UI绘制相关计算
     */
    abstract fun onDataInjected(chartInfo: ChartInfo)

    abstract fun getShowAnimator(): ValueAnimator

    private fun startShowAnimation() {
        // Cancelling first stops a run that is still in progress, so new data always animates from
        // the start.
        chartShowAnimator.cancel()
        chartShowAnimator.start()
    }

    /**
     * Y runs before X and the dash lines because it writes contentRect and the Y label coordinates
     * those steps read.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isDataInjected) {
            drawYAxis(canvas)
            drawXAxis(canvas)
            drawDashLines(canvas)
            drawContent(canvas)
            promptBox.draw(canvas)
        }
    }

    abstract fun drawContent(canvas: Canvas)

    /**
     * Draws one dashed line per Y label through the label's vertical middle, from x 0 to the left
     * edge of the label column.
     */
    private fun drawDashLines(canvas: Canvas) {
        canvas.save()
        mPaint.color = dashLineColor
        mPaint.strokeWidth = 1f
        // The dash effect stays on mPaint after this method, so drawContent receives a paint that
        // still has it.
        mPaint.pathEffect = dashPathEffect
        yAxis.forEach { point ->
            canvas.drawLine(
                0f,
                point.coordinate.y + point.height / 2,
                point.coordinate.x - yLabelsMaxWidth - axisEndGap,
                point.coordinate.y + point.height / 2,
                mPaint
            )
        }
        canvas.restore()
    }

    private fun drawXAxis(canvas: Canvas) {
        canvas.save()
        setupXAxisPaint(mPaint)
        var width = xAxisOffset
        val y = height - paddingBottom - xTextHeight
        val coordinateY = y - mPaint.fontMetrics.top
        // Width left after the labels, twice the offset, the Y label column and the paddings,
        // spread over the gaps between labels. Example: width 1000, labels totalling 400, offset
        // 0, Y column 60, end gap 10 and no padding give 530, and six labels give 530 / 5 = 106.
        xAxisSpacing = (this.width - xLabelsTotalWidth - xAxisOffset * 2 - yLabelsMaxWidth - axisEndGap - paddingStart - paddingEnd) / (xAxis.size - 1)
        xAxis.forEachIndexed { index, point ->
            point.coordinate.x = width + point.width / 2
            point.coordinate.y = y
            mPaint.color = if (index == focusIndex) focusTextColor else xAxisTextColor
            // xAxisDivide must not be 0, since an Int remainder by zero throws. With 13 labels and
            // a divide of 4, indices 0, 4, 8 and 12 qualify, and labels 0, 3, 7 and 12 are drawn.
            if (index % xAxisDivide == 0 || index == xAxis.size - 1) {
                if (index > 0) {
                    // 除首尾外，绘制的是前一个标签
                    if (index != xAxis.size - 1) {
                        canvas.drawText(xAxis[index - 1].label, xAxis[index - 1].coordinate.x, coordinateY, mPaint)
                    } else {
                        canvas.drawText(point.label, point.coordinate.x, coordinateY, mPaint)
                    }
                } else {
                    canvas.drawText(point.label, point.coordinate.x, coordinateY, mPaint)
                }
            }
            // The next label starts after this label's full width and one spacing; the text is
            // centred on coordinate.x because of Paint.Align.CENTER.
            width += point.width + xAxisSpacing
        }
        canvas.restore()
    }

    /**
     * Y text is right-aligned at the view's right edge, so labels extend to the left of x.
     */
    private fun drawYAxis(canvas: Canvas) {
        canvas.save()
        setupYAxisPaint(mPaint)
        var y = 0f
        val x = width.toFloat()
        yAxis.forEachIndexed { index, axisLabel ->
            when (index) {
                0 -> {
                    // The bottom label sits above the X label row and axisTopGap; its middle
                    // becomes the plot bottom.
                    y = height - paddingBottom - xTextHeight - axisTopGap - yTextHeight
                    contentRect.rightBottom.apply {
                        this.y = y + yTextHeight / 2
                        this.x = width.toFloat() - yLabelsMaxWidth - axisEndGap
                    }
                }
                1 -> {
                    // The top label starts at the top padding, and its middle becomes the plot
                    // top.
                    y = paddingTop.toFloat()
                    contentRect.leftTop.let {
                        it.y = y + yTextHeight / 2
                        it.x = 0f
                    }
                }
                2 -> {
                    val partHeight = height - paddingBottom - xTextHeight - axisTopGap - yTextHeight - paddingTop
                    y = paddingTop + partHeight / 2
                    // The middle label's text is replaced on every draw with half of maxValue,
                    // formatted as a usage duration, or with a duration of 0 when there is no
                    // data.
                    axisLabel.label = UsageStatsUtils.formatUsageDuration(context, chartInfo?.let { it.maxValue / 2 } ?: 0L)
                }
            }
            // fontMetrics.top is negative, so subtracting it turns the label's top into its text
            // baseline.
            val coordinateY = y - mPaint.fontMetrics.top
            axisLabel.coordinate.x = x
            axisLabel.coordinate.y = y
            canvas.drawText(axisLabel.label, x, coordinateY, mPaint)
        }
        canvas.restore()
    }

    private fun prepareLabels() {
        // Clearing first means that calling setData again replaces the labels instead of adding to
        // them.
        xAxis.clear()
        yAxis.clear()
        xLabelsTotalWidth = 0f
        yLabelsMaxWidth = 0f
        chartInfo?.let { info ->
            mPaint.textSize = xAxisTextSize
            info.xLabels.forEach {
                xAxis.add(AxisLabel(it).apply {
                    width = mPaint.measureText(it)
                    height = xTextHeight
                    xLabelsTotalWidth += width
                })
            }
            // With fewer than two Y labels, a fixed pair is used instead, so the bottom and top
            // positions always get a label.
            val yLabels = if (info.yLabels.size < 2) {
                listOf("0", resources.getString(R.string.un_use))
            } else {
                info.yLabels
            }
            mPaint.textSize = yAxisTextSize
            yLabels.forEach {
                yAxis.add(AxisLabel(it).apply {
                    width = mPaint.measureText(it)
                    height = yTextHeight
                    if (width > yLabelsMaxWidth) {
                        yLabelsMaxWidth = width
                    }
                })
            }
        }
    }

    /**
     * Each height is bottom minus top of the font metrics at the given text size.
     */
    private fun measureTextWidth() {
        mPaint.textSize = xAxisTextSize
        xTextHeight = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        mPaint.textSize = yAxisTextSize
        yTextHeight = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
    }

    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        // Each attribute falls back to its dp default; the typed array is recycled after all
        // values are read.
        context.obtainStyledAttributes(attributeSet, R.styleable.PaternalismChart).apply {
            dashLineColor = getColor(R.styleable.PaternalismChart_dashLineColorP, DEFAULT_DASH_LINE_COLOR)
            focusTextColor = getColor(R.styleable.PaternalismChart_focusTextColorP, DEFAULT_FOCUS_TEXT_COLOR)
            xAxisTextColor = getColor(R.styleable.PaternalismChart_xAxisTextColorP, DEFAULT_X_AXIS_TEXT_COLOR)
            yAxisTextColor = getColor(R.styleable.PaternalismChart_yAxisTextColorP, DEFAULT_Y_AXIS_TEXT_COLOR)
            xAxisTextSize = getDimension(R.styleable.PaternalismChart_xAxisTextSizeP, TimeFormatUtils.dipToPx(11f))
            yAxisTextSize = getDimension(R.styleable.PaternalismChart_yAxisTextSizeP, TimeFormatUtils.dipToPx(11f))
            xAxisOffset = getDimension(R.styleable.PaternalismChart_xAxisOffsetP, TimeFormatUtils.dipToPx(0f))
            axisTopGap = getDimension(R.styleable.PaternalismChart_axisTopGapP, TimeFormatUtils.dipToPx(10f))
            axisEndGap = getDimension(R.styleable.PaternalismChart_axisEndGapP, TimeFormatUtils.dipToPx(10f))
            xAxisDivide = getInteger(R.styleable.PaternalismChart_xAxisDivideP, 1)
            promptBox = PaternalismChartPromptBox(
                this@PaternalismChart,
                PaternalismChartPromptBox.PromptRender(
                    (getDimension(R.styleable.PaternalismChart_promptHeightP, TimeFormatUtils.dipToPx(48f))),
                    getDimension(R.styleable.PaternalismChart_promptPaddingHorizontalP, TimeFormatUtils.dipToPx(10f)),
                    getDimension(R.styleable.PaternalismChart_promptPaddingVerticalP, TimeFormatUtils.dipToPx(8f)),
                    getColor(R.styleable.PaternalismChart_promptTitleColorP, DEFAULT_PROMPT_TITLE_COLOR),
                    getColor(R.styleable.PaternalismChart_promptSummaryColorP, Color.WHITE),
                    getDimension(R.styleable.PaternalismChart_promptTitleSizeP, TimeFormatUtils.dipToPx(9f)),
                    getDimension(R.styleable.PaternalismChart_promptSummarySizeP, TimeFormatUtils.dipToPx(15f)),
                    getDimension(R.styleable.PaternalismChart_promptCornerP, TimeFormatUtils.dipToPx(8f)),
                    getBoolean(R.styleable.PaternalismChart_showPromptP, false)
                )
            )
            recycle()
        }
    }

    private fun setupXAxisPaint(paint: Paint) {
        // reset clears any path effect or alignment left on the shared paint by earlier drawing
        // before the X text is set up.
        paint.reset()
        paint.color = xAxisTextColor
        paint.textSize = xAxisTextSize
        paint.textAlign = Paint.Align.CENTER
    }

    private fun setupYAxisPaint(paint: Paint) {
        paint.reset()
        paint.color = yAxisTextColor
        paint.textSize = yAxisTextSize
        paint.textAlign = Paint.Align.RIGHT
    }

    /**
     * A height that is not exact always becomes 185dp, so the chart has a usable size inside
     * wrap_content or scrolling parents.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var customWidth = 0
        var customHeight = 0
        when (widthMode) {
            // Width falls back to the offered width, or to the screen's when none is offered.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> customWidth = if (widthMode == MeasureSpec.AT_MOST || widthSize > 0) widthSize else resources.displayMetrics.widthPixels
            MeasureSpec.EXACTLY -> customWidth = widthSize
        }
        when (heightMode) {
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> customHeight = DisplayUtils.dpToPx(resources, 185f)
            MeasureSpec.EXACTLY -> customHeight = heightSize
        }
        setMeasuredDimension(customWidth, customHeight)
    }

    /**
     * Mutable label record: text, measured size and the top-left drawing position that the draw
     * passes fill in.
     */
    class AxisLabel(var label: String = "", var width: Float = 0f, var height: Float = 0f, val coordinate: PointF = PointF()) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AxisLabel) return false

            if (label != other.label) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (coordinate != other.coordinate) return false

            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + width.hashCode()
            result = 31 * result + height.hashCode()
            result = 31 * result + coordinate.hashCode()
            return result
        }

        override fun toString(): String {
            return "Point(label=$label, width=$width, height=$height, coordinate=$coordinate)"
        }
    }

    /**
     * Receives the index of the selected point.
     */
    interface OnFocusListener {
        fun onFocusChanged(index: Int)
    }

}
