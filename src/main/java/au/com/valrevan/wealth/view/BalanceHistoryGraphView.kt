/*
 * Draws a balance-over-time line chart with divider lines, axis labels and one animated dot per
 * point, and reports taps on the nearest point. setContent or setContentWithAnimation store the
 * graph, then applyBalanceHistory builds the X and Y label maps, drops cached dots whose ids are
 * gone and requests a redraw. onDraw lays out the insets and calls the draw helpers, and
 * drawPoints rebuilds pointsByXPos. onSingleTapUp searches pointsByXPos, so taps only resolve
 * against points from the most recent draw. Point positions arrive in graph units (widthGraph by
 * heightGraph) and each helper scales them to its own pixel rectangle.
 */
package au.com.valrevan.wealth.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout

import androidx.core.view.GestureDetectorCompat

import au.com.afg.R
import au.com.valrevan.lottie.model.LottieHelper

import app.accounts.splitAmount
import app.balance.graph.BalanceHistoryGraph
import app.balance.graph.maxValue
import app.balance.graph.minValue
import app.balance.graph.niceTicks
import app.balance.graph.GraphPoint
import fonts.TypefaceHelper
import app.util.FormatUtils.formatCalendar
import app.util.getAppComponent
import app.util.getYearSpan
import app.wealth.history.DotAnimationCache
import app.wiring.BalanceHistoryGraphComponent

import com.airbnb.lottie.LottieAnimationView

import java.util.Calendar
import java.util.Comparator
import java.util.Date

import javax.inject.Inject
import java.util.Locale

class BalanceHistoryGraphView : RelativeLayout, GestureDetector.OnGestureListener {

    private lateinit var paintLine: Paint
    private lateinit var paintLineProgress: Paint
    private lateinit var paintDividerLine: Paint//paint for divider

    private lateinit var mTextScaleXPaint : Paint // xAxisScale
    private lateinit var mTextScaleYPaint : Paint // yAxisScale

    private val linePath: Path
    private val dividerStroke: Float
    //vertical space required to display Yaxis value
    private val scaleYWidth : Float
    //horizontal space required to display Xaxis value
    private val scaleXHeight : Float
    private val chartBaseStroke: Float

    private var dotRadius = 0
    private var graphXmargin = 0

    private var balanceHistory: BalanceHistoryGraph? = null
    private var yLabelPositions: Map<String, Float>? = null
    private var xLabelPositions: Map<String, Float>? = null

    /**
     * Keyed by each point's on-screen x from the last draw; points sharing an x collapse to the
     * last one drawn.
     */
    private var pointsByXPos: Map<Float, GraphPoint> = emptyMap()
    private var onItemClicked : ((GraphPoint) -> Any)? = null

    private lateinit var gestureDetector: GestureDetectorCompat

    private lateinit var dotProvider: DotAnimationCache

    private var mDebugColor = Color.RED
    private lateinit var debugPaintYscale: Paint
    private lateinit var debugPaintXscale: Paint

    @Inject
    lateinit var lottieHelper: LottieHelper

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        linePath = Path()
        dividerStroke = resources.getDimension(R.dimen.divider_stroke)

        scaleYWidth = resources.getDimension(R.dimen.balance_history_scale_y_width)
        scaleXHeight = resources.getDimension(R.dimen.balance_history_scale_x_height)

        chartBaseStroke = resources.getDimension(R.dimen.chart_base_stroke)

        init(context)
    }

    @Suppress("DEPRECATION")
    private fun Paint.applyFont() {
        TypefaceHelper.applyTypeface(context, this, 6)
    }

    /**
     * startLeft/startTop and width/height are the left, top, right and bottom edges of the
     * plotting area. The pixel size is right minus left, not the width of the view.
     */
    private fun drawPoints(canvas: Canvas, startLeft: Int, startTop: Int, width: Int, height: Int) {

        val graphWidth = width - startLeft
        val graphHeight = height - startTop

        balanceHistory?.let { graph ->
            val mutablePointsByXPos = HashMap<Float, GraphPoint>()
            var lastX: Float? = null
            var lastY: Float? = null
            // The lambda's parameters are named in reverse but compare first against second, so
            // points are walked in ascending date order and each segment joins consecutive dates.
            for (point in graph.pointList.sortedWith( Comparator<GraphPoint>
                     { graph2, graph1 ->  graph2.date.compareTo(graph1.date)} )) {

                // Example: startLeft 80, graphWidth 400, widthGraph 1000, xPositionInGraph 250
                // gives x = 80 + 0.25 * 400 = 180.
                val x: Float = startLeft + (point.xPositionInGraph.toDouble() / graph.widthGraph * graphWidth).toFloat()
                // Graph y grows upward while screen y grows downward. A point at 0 sits on the
                // bottom edge, and one at heightGraph sits at startTop.
                val y: Float = height - (point.yPositionInGraph.toDouble() / graph.heightGraph * graphHeight).toFloat()

                //a line is drawn only once there is a previous point to start from
                if (lastX!=null && lastY != null) {
                    // The segment that ends at the "now" point is drawn through the shared path
                    // with the dashed progress paint. The path is reset first so earlier segments
                    // are not redrawn with it.
                    if (point.isNow) {
                        linePath.reset()
                        linePath.moveTo(lastX, lastY)
                        linePath.lineTo(x, y)
                        canvas.drawPath(linePath, paintLineProgress)

                    } else {
                        canvas.drawLine(lastX, lastY, x, y, paintLine)
                    }
                }
                lastX = x
                lastY = y

                val dot = dotProvider.getOrCreateView(point.id, this)
                // Translation centres the cached dot view on the computed point.
                dot.translationX = x - dot.width / 2
                dot.translationY = y - dot.height / 2

                mutablePointsByXPos[x] = point
                // Only a selected dot loops its animation; every other dot is rewound to its first
                // frame and stopped on each draw.
                if (point.isSelected) {
                    if (!dot.isAnimating()) {
                        dot.loop(true)
                        dot.playAnimation()
                    }
                } else {
                    dot.progress = 0f
                    dot.cancelAnimation()
                }

            }
            // Replaced whole after the loop, so taps never see a half-built map.
            pointsByXPos = mutablePointsByXPos
        }
    }

    private fun drawDividerLines(canvas: Canvas, startLeft: Int, startTop: Int, width: Int, height: Int) {

        balanceHistory?.let { graph ->
            val graphHeight = height - startTop

            // Label positions are in graph units measured down from the top (see buildYLabels), so
            // they are added to startTop rather than subtracted from the bottom.
            yLabelPositions?.entries?.forEach { (_, yPosInGraph) ->
                var y: Float = startTop + (yPosInGraph.toDouble() / graph.heightGraph * graphHeight).toFloat()
                canvas.drawLine(startLeft.toFloat(),y,width.toFloat(),y,paintDividerLine)
            }
        }
    }

    private fun drawXLabels(canvas: Canvas, startLeft: Int, startTop: Int, width: Int, height: Int) {

        val graphWidth = width - startLeft

        xLabelPositions?.entries?.forEach { (xValue,xPosInGraph) ->
            var x: Float = startLeft + (xPosInGraph.toDouble() / balanceHistory!!.widthGraph * graphWidth).toFloat()
            //we draw at below baseLine on screen as scaleText, not inside graphView
            val y=(height -(height - startTop)/2).toFloat()
            canvas.drawText(xValue, x, y, mTextScaleXPaint)
        }
    }

    private fun drawYLabels(canvas: Canvas, startLeft: Int, startTop: Int, width: Int, height: Int) {
        val graphHeight = height - startTop
        //distance from text baseLine to "lil half" bottom, used to set text vertical position
        val textHalfDistance = mTextScaleYPaint.textSize / 3

        yLabelPositions?.entries?.forEach { (yValue, yPosInGraph) ->

            var y: Float = startTop + (yPosInGraph.toDouble() / balanceHistory!!.heightGraph * graphHeight).toFloat()
            // Called with left 0 and right scaleYWidth, so x is the centre of the left label
            // strip, matching the CENTER text alignment.
            var x: Float =((width - startLeft) / 2 + startLeft).toFloat()
            // Shifting the baseline down by a third of the text size centres the digits roughly on
            // their divider line: a 30px text size moves it 10px.
            y += textHalfDistance
            //draw at "nodes"
            canvas.drawText(yValue, x, y, mTextScaleYPaint)
        }
    }

    private fun removeStaleDots(graph: BalanceHistoryGraph) {
        //remove cached lottieView that is 1 not view,2 not in ids of graph
        //ConcurrentModificationException , save ids in list for removing after iterate
        val toRemove = ArrayList<Long>()
        for (id in dotProvider.getViewCache().keys) {
            val potentialView = dotProvider.getViewCache()[id]
            // An entry is kept only if its reference still holds a LottieAnimationView and its id
            // appears in the new point list.
            val shouldKeep = potentialView != null && potentialView.get() is LottieAnimationView && graph.pointList.any { it.id == id } //all dots without any LottieAnimation removed
            if (!shouldKeep) {
                toRemove.add(id)
            }
        }
        for (id in toRemove){
            dotProvider.hideView(id)
        }
    }

    private fun init(context: Context) {
        // Must run before the DotAnimationCache is created below, because that constructor
        // receives lottieHelper.
        injectDependencies()
        // A ViewGroup skips onDraw by default; without this the chart would never be painted.
        setWillNotDraw(false)

        val textColor = context.resources.getColor(au.com.afg.wealth.R.color.balance_history_chart_text)
        val graphColor = context.resources.getColor(au.com.afg.wealth.R.color.balance_history_chart_line)
        val graphProgressColor = context.resources.getColor(au.com.afg.wealth.R.color.balance_history_chart_line_progress)
        val dividerColor = context.resources.getColor(au.com.afg.wealth.R.color.balance_history_chart_divider_line)

        val paintStyle= Paint.Style.STROKE

        paintLine = Paint().apply {
            isAntiAlias = true
            strokeWidth = chartBaseStroke
            color = graphColor
            style = paintStyle
        }

        paintLineProgress = Paint().apply {
            isAntiAlias = true
            strokeWidth = chartBaseStroke
            color = graphProgressColor
            style = paintStyle
            // Dashes 15px on and 8px off, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(15f, 8f, 15f, 8f), 0.0f)
        }

        paintDividerLine = Paint().apply {
            isAntiAlias = true
            strokeWidth = dividerStroke
            color = dividerColor
            style = paintStyle
        }
        //debug paint
        debugPaintXscale = Paint().apply {
            isAntiAlias = true
            strokeWidth = chartBaseStroke
            color = mDebugColor
            style = paintStyle
        }
        debugPaintYscale = Paint().apply {
            isAntiAlias = true
            strokeWidth = chartBaseStroke
            color = mDebugColor
            style = paintStyle
        }

        // Half the dot size is used as the top inset in onDraw, so a dot at the maximum value is
        // not clipped.
        dotRadius = context.resources.getDimensionPixelSize(R.dimen.dot_size) / 2
        graphXmargin =context.resources.getDimensionPixelSize(R.dimen.graph_x_margin)

        dotProvider = DotAnimationCache(context, R.dimen.dot_size,lottieHelper = lottieHelper)

        mTextScaleXPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
        mTextScaleXPaint.apply {
            color = textColor
            textAlign = Paint.Align.CENTER
            applyFont()
            textSize = resources.getDimensionPixelOffset(R.dimen.text_size_xsmall).toFloat()
        }
        mTextScaleYPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
        mTextScaleYPaint.apply {
            color = textColor
            textAlign = Paint.Align.CENTER
            applyFont()
            textSize = resources.getDimensionPixelOffset(R.dimen.text_size_xxsmall).toFloat()
        }

        gestureDetector = GestureDetectorCompat(context, this)
    }

    private fun injectDependencies() {
        // Outside the layout editor the host context must be an Activity, since it is cast to
        // reach the app component. In the editor a no-op helper stands in.
        if (!isInEditMode) {
            BalanceHistoryGraphComponent.builder()
                    .appComponent((context as Activity).getAppComponent()).build()
                    .inject(this)
        } else {
            lottieHelper = EditorLottieHelper()
        }
    }

    /**
     * Labels and the dot cache are rebuilt before invalidate, so the next onDraw sees state that
     * matches the new graph. Each animation frame passes through here too.
     */
    private fun applyBalanceHistory(balanceHistory: BalanceHistoryGraph) {
        this.balanceHistory = balanceHistory
        buildXLabels(balanceHistory)
        buildYLabels(balanceHistory)
        removeStaleDots(balanceHistory)
        invalidate()
    }

    private fun buildXLabels(balanceHistory: BalanceHistoryGraph) {
        val xLabelPositions = HashMap<String, Float>()

        // The year span of all point dates picks the label format for every point.
        val yearSpan = balanceHistory.pointList.map { it.date }.getYearSpan()
        val formatter= DateLabelFormatter(yearSpan)
        balanceHistory.pointList.forEach { point ->
            val date = point.date
            //make "NOW" to empty string, avoid duplicity
            xLabelPositions[if(point.isNow) "" else formatter (date)] = point.xPositionInGraph.toFloat()
        }
        this.xLabelPositions = xLabelPositions
    }

    private fun buildYLabels(balanceHistory: BalanceHistoryGraph) {
        val yLabelPositions = HashMap<String, Float>()
        val heightGraph = balanceHistory.heightGraph

        // The tick values, not the raw balances, define the axis range, so the axis extends to the
        // rounded tick bounds.
        var  staticTickRound=niceTicks(balanceHistory.pointList.map { graphPoint -> graphPoint.balance}).toList()

        // Throws if the tick helpers return null, for example when there is nothing to derive a
        // range from.
        val yMax=maxValue(staticTickRound)!!
        val yMin=minValue(staticTickRound)!!

        for (staticTick in staticTickRound) {
            // The first item of the pair is used as the label text and the second as the numeric
            // tick value.
            val amounts=splitAmount(staticTick, showDecimals = false, showSymbol = false, showSuffix = false)
            var desiredTick=amounts.second

            if (desiredTick.compareTo(yMax)>0 && desiredTick.compareTo(yMin)<0)
                continue//skip excess value

            // Measured down from the top: with yMax 1000, yMin 0, tick 250 and heightGraph 200, y
            // = 750 / 1000 * 200 = 150.
            val y = ((yMax.subtract(desiredTick)).toDouble()) /
                    (yMax.subtract(yMin)).toDouble() * heightGraph

            yLabelPositions[amounts.first] = y.toFloat()
        }
        this.yLabelPositions = yLabelPositions
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true claims the gesture from its first event.
        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Only the horizontal distance is considered, so a tap anywhere in a point's column
        // selects it. No points means no callback.
        val clickedPoint = findNearestPoint(e.x, pointsByXPos)
        if (onItemClicked != null && clickedPoint!= null) onItemClicked?.invoke(clickedPoint)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Always consumed so the view keeps receiving the rest of each gesture after the down
        // event.
        return true
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        var startLeft = 0
        var startTop = dotRadius

        // Example: scaleYWidth 60 and graphXmargin 20 give a 80px inset on each side of the plot,
        // since drawPoints also ends indentRight before the right edge.
        val indentRight= (scaleYWidth + graphXmargin).toInt() // free space for Y scale text
        // The bottom strip holds the X labels plus half the dot radius, so low dots do not overlap
        // the labels.
        val indentBottom=  (scaleXHeight+startTop * 0.5f).toInt() // free space for X scale text

        val width = this.width
        val height = this.height - indentBottom// free space for Xscale text

        //divider line from/to= 75% of indentRight
        val dividerOffset=indentRight*0.75f
        // With indentRight 80 the dividers start 60px from the left and stop 60px from the right,
        // reaching slightly past the plot area.
        drawDividerLines(canvas, (startLeft + dividerOffset).toInt(), startTop, (width - dividerOffset).toInt(), height)

        drawPoints(canvas,startLeft + indentRight, startTop, width - indentRight, height)

        // Y labels are centred in the left strip of width scaleYWidth, sharing the plot's top and
        // bottom edges so they line up with the dividers.
        drawYLabels(canvas,0, startTop, scaleYWidth.toInt(), height)
        // X labels use the same horizontal edges as drawPoints so each label centres under its
        // point.
        drawXLabels(canvas,startLeft + indentRight, this.height - scaleXHeight.toInt(), width - indentRight, this.height)
    }

    fun setContent(balanceHistory: BalanceHistoryGraph) {
        applyBalanceHistory(balanceHistory)
    }

    fun setContentWithAnimation(newBalanceHistory: BalanceHistoryGraph) {
        val oldPoints = ArrayList<GraphPoint>()
        val newPoints = ArrayList<GraphPoint>()

        // Points present in both graphs are paired by id and animate from their old height; points
        // that disappear are dropped at once.
        balanceHistory?.pointList?.forEach { graphPoint ->
            newBalanceHistory.pointList.find { it.id == graphPoint.id }?.let { newGraphPoint ->
                oldPoints.add(graphPoint.copy())
                newPoints.add(newGraphPoint)
            }
        }
        // Points new to the graph start at height 0 and rise to their target.
        newBalanceHistory.pointList.forEach { graphPoint ->
            if (balanceHistory?.pointList?.find { it.id == graphPoint.id } == null) {
                oldPoints.add(graphPoint.copy(yPositionInGraph = 0))
                newPoints.add(graphPoint)
            }
        }

        val animator = ValueAnimator.ofFloat(0f, 100f)
        animator.duration = 800L
        animator.addUpdateListener { animation ->
            val fraction: Float = animation.animatedFraction
            // oldPoints and newPoints were filled in step, so equal indices hold the same id.
            // Example: old y 40, new y 100, fraction 0.25 gives 40 * 0.75 + 100 * 0.25 = 55.
            val currentBlendPoints = oldPoints.mapIndexed { index, oldPoint ->
                val newPoint = newPoints[index]
                val position = (oldPoint.yPositionInGraph * (1f-fraction) + newPoint.yPositionInGraph * fraction).toInt()
                // Only the height is blended; balance, date and x come from the new point, so
                // labels are already final.
                newPoint.copy(yPositionInGraph = position)
            }
            applyBalanceHistory(newBalanceHistory.copy(pointList = currentBlendPoints))
        }
        animator.start()
    }

    fun setOnItemClicked(listener: (GraphPoint) -> Any) {
        this.onItemClicked = listener
    }

    private class DateLabelFormatter(private val yearSpan: Int) : (Date) -> String {
        override fun invoke(date: Date): String {
            val calendar = Calendar.getInstance()
            calendar.time = date
            // A span of one year or less shows upper-cased month abbreviations; longer spans show
            // month and two-digit year.
            if (yearSpan <= 1) {
                return formatCalendar(calendar, "MMM").uppercase(Locale.getDefault())
            }
            return formatCalendar(calendar, "MM/yy")
        }
    }

    /**
     * No-op helper used only in the layout editor, where no app component is available.
     */
    private class EditorLottieHelper : LottieHelper {

        override fun updateGradients(
            animationView: LottieAnimationView,
            color: Int,
            useGradient: Boolean
        ) {
        }

        override fun updateColors(animationView: LottieAnimationView, color: Int, isSelected: Boolean) {
        }

        override fun updateColors(animationView: LottieAnimationView, lottieFilePath: String ) {
        }
    }

    /**
     * Finds the GraphPoint whose x position is nearest to the given one
     */
    companion object {

        /**
         * Negative when point1 is closer to current than point2, so sorting with it puts the
         * nearest key first.
         */
        private fun compareDistance(current: Float, point1 : Float, point2: Float): Int
        {
            return (Math.abs(point1 - current)).compareTo(Math.abs(point2 - current))
        }

        fun findNearestPoint(xPosition: Float, mapXPositionToPoint: Map<Float, GraphPoint>): GraphPoint? {
            // Sorts every key by distance to the tap and takes the first; an empty map returns
            // null.
            val keys: List<Float> =  mapXPositionToPoint.keys.sortedWith { f1, f2 -> compareDistance(xPosition,f1,f2) }
            val nearestKey = keys.firstOrNull() ?: return null
            return mapXPositionToPoint.get(nearestKey)
        }
    }

}
