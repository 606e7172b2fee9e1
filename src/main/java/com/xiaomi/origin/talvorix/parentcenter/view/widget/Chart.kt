/*
 * Abstract custom View that draws the shared frame of a chart: right-aligned y-axis labels,
 * centred x-axis labels along the bottom, dashed horizontal guide lines, then the subclass's own
 * content and a prompt box on top. setData stores the ChartInfo and measures every label into the
 * xAxis and yAxis Point lists. It then hands the data to the subclass through bindData and
 * restarts the subclass-supplied show animator. onDraw paints nothing until data has been
 * injected. Within a frame, the axis passes run first so that contentRect and each label's
 * coordinates are set before the dashed lines and drawContent run. A single mPaint is shared by
 * every pass, and each pass sets up the fields it needs.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.widget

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

abstract class Chart : View {

    protected val contentRect = ContentRect()
    var xAxisOffset = 0f
    /**
     * Only every n-th x label is drawn, plus the last one; with 7 labels and a value of 3, indices
     * 0, 3 and 6 are drawn.
     */
    var xAxisDivide = 1
    /**
     * At -1 no index matches, so every x label uses xAxisTextColor.
     */
    protected var focusIndex = -1

    protected var showAnimatedFraction = 0F

    /**
     * One Point per label, rebuilt by measureLabels; the coordinates are only filled in during
     * drawing.
     */
    protected val xAxis = mutableListOf<Point>()
    protected val yAxis = mutableListOf<Point>()

    protected val mPaint by lazy { Paint() }

    protected var chartInfo: ChartInfo? = null

    /**
     * Lazy, so the abstract getShowAnimator is first called from setData rather than from this
     * constructor, which runs before subclass fields are initialised.
     */
    private val chartShowAnimator by lazy { getShowAnimator() }

    private var xAxisTextSize = 11F
    private var yAxisTextSize = 11F
    /**
     * Full line heights (font metrics bottom minus top), computed once in the constructor from the
     * configured text sizes.
     */
    private var xAxisTextHeight = 0F
    private var yAxisTextHeight = 0F

    /**
     * Sum of all x label widths, subtracted from the free width when the spacing between labels is
     * computed.
     */
    private var xAxisLabelsWidth = 0F
    private var yAxisMaxWidth = 0F

    protected var focusListener: FocusListener? = null

    private var dataInjected = false

    protected lateinit var promptBox: ChartPromptBox

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // loadAttributes must run first: it sets the text sizes that measureTextHeights reads, and
        // it initialises the lateinit promptBox.
        loadAttributes(context, attrs)
        measureTextHeights()
    }

    fun setData(chartInfo: ChartInfo) {
        this.chartInfo = chartInfo
        // Labels are measured before bindData, so the subclass already sees filled xAxis and yAxis
        // lists with their widths.
        measureLabels()
        bindData(chartInfo)
        dataInjected = true
        // Cancel then start, so a new data set always animates from the beginning, even
        // mid-animation.
        restartShowAnimation()
    }

    private fun restartShowAnimation() {
        chartShowAnimator.cancel()
        chartShowAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataInjected) {
            // The y pass comes first because it writes contentRect and the label y coordinates
            // that drawDashLines and drawContent read.
            drawYAxis(canvas)
            drawXAxis(canvas)
            drawDashLines(canvas)
            drawContent(canvas)
            promptBox.draw(canvas)
        }
    }

    abstract fun drawContent(canvas: Canvas)

    private val dashPathEffect = DashPathEffect(floatArrayOf(6F, 4F), 0F)

    /**
     * Draws one dashed line per y label at the label's vertical centre, from the left edge to the
     * widest label's left side minus the gap, which is the same x as contentRect's right edge.
     */
    private fun drawDashLines(canvas: Canvas) {
        canvas.save()
        mPaint.color = dashLineColor
        mPaint.strokeWidth = 1f
        mPaint.pathEffect = dashPathEffect
        for (p in yAxis) {
            val y = p.coordinate.y + p.height / 2
            val toX = p.coordinate.x - yAxisMaxWidth - axisLabelGap
            canvas.drawLine(0F, y, toX, y, mPaint)
        }
        canvas.restore()
    }

    /**
     * Lays the x labels out left to right from xAxisOffset with equal gaps. Example: width 400,
     * labels totalling 100, offset 0, widest y label 30, gap 10 and no padding give an inner width
     * of 260, so 5 labels are spaced 260 / 4 = 65 apart.
     */
    private fun drawXAxis(canvas: Canvas) {
        canvas.save()
        setupXAxisPaint(mPaint)
        var startX = xAxisOffset
        val startY = height.minus(paddingBottom).minus(xAxisTextHeight)
        // fontMetrics.top is negative, so this baseline puts the top of the text at startY.
        val baseLine = startY - mPaint.fontMetrics.top
        val innerWidth =
            width - xAxisLabelsWidth - xAxisOffset * 2 - yAxisMaxWidth - axisLabelGap - paddingStart - paddingEnd
        xAxisSpacing = innerWidth / (xAxis.size - 1)
        xAxis.forEachIndexed { index, p ->
            p.coordinate.x = startX + p.width / 2
            p.coordinate.y = startY
            // The focus colour is chosen even for labels that xAxisDivide hides.
            mPaint.color = if (index == focusIndex) focusTextColor else xAxisTextColor
            if (index % xAxisDivide == 0 || index == xAxis.size - 1) {
                canvas.drawText(p.label, p.coordinate.x, baseLine, mPaint)
            }
            // Advances past this label's own width plus the shared spacing.
            startX += p.width + xAxisSpacing
        }
        canvas.restore()
    }

    private fun measureLabels() {
        // Cleared first so that repeated setData calls do not accumulate labels.
        xAxis.clear()
        yAxis.clear()
        xAxisLabelsWidth = 0F
        yAxisMaxWidth = 0F
        chartInfo?.run {
            mPaint.textSize = xAxisTextSize
            xLabels.forEach { s ->
                val p = Point(s)
                p.width = mPaint.measureText(s)
                p.height = xAxisTextHeight
                xAxisLabelsWidth += p.width
                xAxis.add(p)
            }
            // With fewer than two y labels, a fixed pair is used, because drawYAxis needs indices
            // 0 and 1 to set both corners of contentRect.
            val yLabels = if (yLabels.size < 2) {
                listOf("0", resources.getString(R.string.un_use))
            } else {
                yLabels
            }
            mPaint.textSize = yAxisTextSize
            yLabels.forEach { s ->
                val p = Point(s)
                p.width = mPaint.measureText(s)
                p.height = yAxisTextHeight
                if (p.width > yAxisMaxWidth) {
                    yAxisMaxWidth = p.width
                }
                yAxis.add(p)
            }
        }
    }

    private var xAxisSpacing = 0F

    private fun measureTextHeights() {
        mPaint.textSize = xAxisTextSize
        xAxisTextHeight = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
        mPaint.textSize = yAxisTextSize
        yAxisTextHeight = mPaint.fontMetrics.bottom - mPaint.fontMetrics.top
    }

    private var dashLineColor = DEFAULT_DASH_LINE_COLOR
    var focusTextColor = DEFAULT_FOCUS_TEXT_COLOR

    private var xAxisTextColor = DEFAULT_X_AXIS_TEXT_COLOR
    private var yAxisTextColor = DEFAULT_Y_AXIS_TEXT_COLOR

    /**
     * Gap between the x labels and the content bottom; loadAttributes reads it from
     * Chart_axisTopGap.
     */
    private var axisBottomGap = 10F
    private var axisLabelGap = 8F

    /**
     * Every value falls back to a default when the attribute is absent; dimension defaults are
     * given in dp and converted to pixels. The prompt box is built here too and stays hidden
     * unless showPrompt is set.
     */
    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Chart)
        dashLineColor = ta.getColor(R.styleable.Chart_dashLineColor, DEFAULT_DASH_LINE_COLOR)
        focusTextColor = ta.getColor(R.styleable.Chart_focusTextColor, DEFAULT_FOCUS_TEXT_COLOR)
        xAxisTextColor = ta.getColor(R.styleable.Chart_xAxisTextColor, DEFAULT_X_AXIS_TEXT_COLOR)
        yAxisTextColor = ta.getColor(R.styleable.Chart_yAxisTextColor, DEFAULT_Y_AXIS_TEXT_COLOR)
        xAxisTextSize = ta.getDimension(R.styleable.Chart_xAxisTextSize, TimeFormatUtils.dipToPx(11F))
        yAxisTextSize = ta.getDimension(R.styleable.Chart_yAxisTextSize, TimeFormatUtils.dipToPx(11F))
        xAxisOffset = ta.getDimension(R.styleable.Chart_xAxisOffset, TimeFormatUtils.dipToPx(0F))
        axisBottomGap = ta.getDimension(R.styleable.Chart_axisTopGap, TimeFormatUtils.dipToPx(10F))
        axisLabelGap = ta.getDimension(R.styleable.Chart_axisLabelGap, TimeFormatUtils.dipToPx(10F))

        xAxisDivide = ta.getInteger(R.styleable.Chart_xAxisDivide, 1)
        promptBox = ChartPromptBox(
            this, ChartPromptBox.PromptRender(
                ta.getDimension(R.styleable.Chart_promptHeight, TimeFormatUtils.dipToPx(48F)),
                ta.getDimension(R.styleable.Chart_promptPaddingHorizontal, TimeFormatUtils.dipToPx(10F)),
                ta.getDimension(R.styleable.Chart_promptPaddingVertical, TimeFormatUtils.dipToPx(8F)),
                ta.getColor(R.styleable.Chart_promptTitleColor, DEFAULT_PROMPT_TITLE_COLOR),
                ta.getColor(R.styleable.Chart_promptSummaryColor, Color.WHITE),
                ta.getDimension(R.styleable.Chart_promptTitleSize, TimeFormatUtils.dipToPx(9F)),
                ta.getDimension(R.styleable.Chart_promptSummarySize, TimeFormatUtils.dipToPx(15F)),
                ta.getDimension(R.styleable.Chart_promptCorner, TimeFormatUtils.dipToPx(8F)),
                ta.getBoolean(R.styleable.Chart_showPrompt, false)
            )
        )
        // Recycled only after every read, including the prompt box arguments.
        ta.recycle()
    }

    abstract fun bindData(chartInfo: ChartInfo)

    private fun setupXAxisPaint(mPaint: Paint) {
        // reset clears any dash effect or stroke width left on the shared paint by earlier passes
        // before text is drawn.
        mPaint.reset()
        mPaint.color = xAxisTextColor
        mPaint.textSize = xAxisTextSize
        mPaint.textAlign = Paint.Align.CENTER
    }

    private fun setupYAxisPaint(mPaint: Paint) {
        mPaint.reset()
        mPaint.color = yAxisTextColor
        mPaint.textSize = yAxisTextSize
        mPaint.textAlign = Paint.Align.RIGHT
    }

    /**
     * Labels are right-aligned at the view's right edge. Only indices 0 to 2 get their own y
     * position; any later label keeps the last startY.
     */
    private fun drawYAxis(canvas: Canvas) {
        canvas.save()
        setupYAxisPaint(mPaint)
        val startX = width.toFloat()
        var startY = 0F
        yAxis.forEachIndexed { index, p ->
            // label 0 sits at the content bottom, label 1 at the top, label 2 on the average line
            when (index) {
                0 -> {
                    // Example: height 200, no bottom padding, x text 15, gap 10 and y text 15 give
                    // startY 160, and the content bottom is then 167.5.
                    startY =
                        height.minus(paddingBottom)//bottom
                            .minus(xAxisTextHeight)//xAxis text height
                            .minus(axisBottomGap)//xAxis text to content gap
                            .minus(yAxisTextHeight)//yAxis text height
                    // The content area's bottom is the vertical middle of label 0, matching where
                    // its dashed line is drawn.
                    contentRect.rightBottom.y = startY + yAxisTextHeight / 2
                    contentRect.rightBottom.x = width - yAxisMaxWidth - axisLabelGap
                }
                1 -> {
                    startY = paddingTop.toFloat()
                    contentRect.leftTop.y = startY + yAxisTextHeight / 2
                    contentRect.leftTop.x = 0f
                }
                // getAverage returns a y pixel position, and the label is centred on it.
                2 -> startY = getAverage() - yAxisTextHeight / 2
            }
            val baseLine = startY - mPaint.fontMetrics.top
            p.coordinate.x = startX
            p.coordinate.y = startY
            canvas.drawText(
                p.label, startX, baseLine,
                mPaint
            )
        }
        canvas.restore()
    }

    abstract fun getShowAnimator(): ValueAnimator

    abstract fun getAverage(): Float

    /**
     * EXACTLY and AT_MOST widths use the given size; UNSPECIFIED uses it when positive, otherwise
     * the screen width. Any non-exact height becomes 185 dp, even when AT_MOST allows less.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val width: Int
        val height: Int

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        } else if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            width = if (widthMode == MeasureSpec.AT_MOST || widthSize > 0) widthSize else resources.displayMetrics.widthPixels
        } else {
            width = 0
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize
        } else if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = DisplayUtils.dpToPx(resources, 185F)
        } else {
            height = 0
        }
        setMeasuredDimension(width, height);
    }

    fun setOnFocusListener(listener: FocusListener) {
        focusListener = listener
    }

    fun clearFocusListener() {
        focusListener = null
    }

    /**
     * Lets subclasses read or toggle the flag that gates all drawing in onDraw.
     */
    protected fun isDataInjectedState() = dataInjected

    protected fun setDataInjected(dataInjected: Boolean) {
        this.dataInjected = dataInjected
    }

    /**
     * coordinate.y is the top of the label text; coordinate.x is the centre for x labels and the
     * right edge for y labels.
     */
    data class Point constructor(
        val label: String = "",
        var width: Float = 0F,
        var height: Float = 0f,
        val coordinate: PointF = PointF()
    )

    /**
     * Plot area between the top y label's middle and the bottom y label's middle; width and height
     * are derived from its two corners.
     */
    data class ContentRect constructor(
        val leftTop: PointF = PointF(0F, 0F),
        val rightBottom: PointF = PointF(0F, 0F)
    ) {

        fun getWidth(): Float {
            return rightBottom.x - leftTop.x
        }

        fun getHeight(): Float {
            return rightBottom.y - leftTop.y
        }
    }

    /**
     * Stored through setOnFocusListener in a protected field for subclasses to call.
     */
    interface FocusListener {
        fun onFocusChanged(index: Int)
    }

    companion object {

        private val DEFAULT_DASH_LINE_COLOR = Color.parseColor("#33000000")
        private val DEFAULT_FOCUS_TEXT_COLOR = Color.parseColor("#3482FF")
        val DEFAULT_X_AXIS_TEXT_COLOR = Color.parseColor("#4D000000")
        private val DEFAULT_Y_AXIS_TEXT_COLOR = Color.parseColor("#4D000000")
        private val DEFAULT_PROMPT_TITLE_COLOR = Color.parseColor("#CCFFFFFF")
    }
}
