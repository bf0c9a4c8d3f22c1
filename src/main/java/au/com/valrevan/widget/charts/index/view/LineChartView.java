/*
 * Every setter stores its value and invalidates, and onDraw rebuilds the picture from the current
 * state: the value range over all sets, the band left between the reserved label heights, and each
 * entry's x from xOf. All sets share one horizontal scale of evenly spaced slots counted by
 * entryCount, and the touch handler finds entries with the same xOf. The first set alone supplies
 * the bottom labels and the value reported on a tap.
 */
package au.com.valrevan.widget.charts.index.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import au.com.valrevan.widget.charts.index.model.LineSet;
import chartclick.EntryClickListener;

/**
 * Line chart: each set is drawn as a line over its labels, filled below with its gradient, and a
 * tap reports the nearest entry to the click listener. The selected entry gets a marker.
 */
public class LineChartView extends View {

    private final List<LineSet> lineSets = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();

    /**
     * Axis floor in FULL mode; in both modes the maximum starts here, so the axis top is never
     * below it.
     */
    private float minimumValue;
    private int leftOffset;
    private ChartLabels.Position topLabelPosition = ChartLabels.Position.NONE;
    private ChartLabels.Position bottomLabelPosition = ChartLabels.Position.OUTSIDE;
    private boolean showGrid = true;
    private AxisMode.Range axisRange = AxisMode.Range.FULL;
    private int gridRows = 4;
    /**
     * When 0 or more, fixes the slot count at lastIndex + 1 whatever the sets hold; -1 uses the
     * longest set.
     */
    private int lastIndex = -1;
    private float startOffset;
    private float endOffset;
    private int selectedIndex = -1;
    private View tooltipView;
    private EntryClickListener entryClickListener;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.DKGRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        gridPaint.setColor(Color.LTGRAY);
    }

    public void addLineSet(LineSet lineSet) {
        lineSets.add(lineSet);
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    public LineChartView setMinimumValue(float minimumValue) {
        this.minimumValue = minimumValue;
        invalidate();
        return this;
    }

    public LineChartView setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
        invalidate();
        return this;
    }

    public LineChartView setTopLabelPosition(ChartLabels.Position position) {
        this.topLabelPosition = position;
        invalidate();
        return this;
    }

    public LineChartView setBottomLabelPosition(ChartLabels.Position position) {
        this.bottomLabelPosition = position;
        invalidate();
        return this;
    }

    public LineChartView setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
        invalidate();
        return this;
    }

    /**
     * The range mode bounds the values; rows is the number of grid rows and lastIndex the index of
     * the last entry on the horizontal axis.
     */
    public LineChartView setAxisRange(AxisMode.Range range, int rows, int lastIndex) {
        this.axisRange = range;
        this.gridRows = rows;
        this.lastIndex = lastIndex;
        invalidate();
        return this;
    }

    /**
     * Space kept before the first and after the last entry.
     */
    public LineChartView setOffset(float startOffset, float endOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        invalidate();
        return this;
    }

    public void setTooltipView(View tooltipView) {
        this.tooltipView = tooltipView;
    }

    public void setOnEntryClickListener(EntryClickListener listener) {
        this.entryClickListener = listener;
    }

    private int entryCount() {
        // Example: lastIndex 11 gives 12 slots even if a set holds 5 values, which then cover only
        // the left part of the width.
        if (lastIndex >= 0) {
            return lastIndex + 1;
        }
        int count = 0;
        for (LineSet set : lineSets) {
            count = Math.max(count, set.size());
        }
        return count;
    }

    /**
     * Spreads slots evenly between the left edge (padding, left offset, start offset) and the
     * right edge (padding, end offset). Example: left 10, right 310 and 4 slots give 10, 110, 210,
     * 310; one slot or none sits at the left edge.
     */
    private float xOf(int position) {
        float left = getPaddingLeft() + leftOffset + startOffset;
        float right = getWidth() - getPaddingRight() - endOffset;
        int count = entryCount();
        return count <= 1 ? left : left + (right - left) * position / (count - 1);
    }

    private float labelHeight(ChartLabels.Position position) {
        // Only OUTSIDE labels reserve space, one and a half text heights; INSIDE and NONE draw
        // within the chart band.
        return position == ChartLabels.Position.OUTSIDE ? labelPaint.getTextSize() * 1.5f : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop() + labelHeight(topLabelPosition);
        float bottom = getHeight() - getPaddingBottom() - labelHeight(bottomLabelPosition);
        // In FIT the minimum starts at MAX_VALUE so the smallest value wins; in FULL it starts at
        // minimumValue, though lower values still pull it down.
        float min = axisRange == AxisMode.Range.FULL ? minimumValue : Float.MAX_VALUE;
        float max = minimumValue;
        for (LineSet set : lineSets) {
            for (float value : set.getValues()) {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
        }
        // Falls back to 1 when all values are equal or there are none, so the division below never
        // divides by zero. Example: FULL with minimum 0 and values 2 to 10 gives span 10, and a
        // value of 5 sits halfway up.
        float span = max > min ? max - min : 1f;

        if (showGrid) {
            for (int row = 0; row <= gridRows; row++) {
                // Draws gridRows + 1 lines from top to bottom; the max guards gridRows 0, which
                // draws one line at the top.
                float y = top + (bottom - top) * row / Math.max(gridRows, 1);
                // The grid spans from the left offset to the right padding and ignores the start
                // and end offsets.
                canvas.drawLine(getPaddingLeft() + leftOffset, y, getWidth() - getPaddingRight(), y, gridPaint);
            }
        }

        for (LineSet set : lineSets) {
            float[] values = set.getValues();
            if (values.length == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < values.length; i++) {
                float x = xOf(i);
                // Maps min to the band's bottom and max to its top.
                float y = bottom - (bottom - top) * (values[i] - min) / span;
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (set.isSmooth()) {
                    float previousX = xOf(i - 1);
                    float previousY = bottom - (bottom - top) * (values[i - 1] - min) / span;
                    // Both control points sit at the middle x, at the old and new heights, so the
                    // curve leaves and reaches each point level.
                    float middleX = (previousX + x) / 2;
                    line.cubicTo(middleX, previousY, middleX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            int[] colors = set.getGradientColors();
            // LinearGradient needs at least two colours. Without them the set gets no fill and
            // keeps the line paint's current colour.
            if (colors != null && colors.length > 1) {
                Path fill = new Path(line);
                fill.lineTo(xOf(values.length - 1), bottom);
                fill.lineTo(xOf(0), bottom);
                fill.close();
                // A vertical gradient over the whole band, first colour at the top; null positions
                // spread the colours evenly.
                fillPaint.setShader(new LinearGradient(0, top, 0, bottom, colors, set.getGradientPositions(), Shader.TileMode.CLAMP));
                canvas.drawPath(fill, fillPaint);
                linePaint.setColor(colors[0]);
            }
            linePaint.setStrokeWidth(set.getThickness() * getResources().getDisplayMetrics().density);
            canvas.drawPath(line, linePaint);

            if (selectedIndex >= 0 && selectedIndex < values.length) {
                float x = xOf(selectedIndex);
                float y = bottom - (bottom - top) * (values[selectedIndex] - min) / span;
                // Drawn with the stroke paint, so the marker is a ring in the line's colour and
                // width.
                canvas.drawCircle(x, y, 4 * getResources().getDisplayMetrics().density, linePaint);
                String[] valueLabels = set.getValueLabels();
                if (topLabelPosition != ChartLabels.Position.NONE && valueLabels != null && valueLabels[selectedIndex] != null) {
                    // Puts the baseline one text height above the point, but no higher than one
                    // text height below the view's top.
                    canvas.drawText(valueLabels[selectedIndex], x, Math.max(y - labelPaint.getTextSize(), labelPaint.getTextSize()), labelPaint);
                }
            }
        }

        // Labels come from the first set only and sit on the bottom padding line. Each starts at
        // its entry's x because the paint keeps left alignment.
        if (bottomLabelPosition != ChartLabels.Position.NONE && !lineSets.isEmpty()) {
            String[] labels = lineSets.get(0).getLabels();
            for (int i = 0; labels != null && i < labels.length; i++) {
                if (labels[i] != null) {
                    canvas.drawText(labels[i], xOf(i), getHeight() - getPaddingBottom(), labelPaint);
                }
            }
        }
    }

    /**
     * A tap reports the entry nearest to it horizontally, with the value of the first set.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = entryCount();
        // Without a listener or entries, events get the default handling.
        if (entryClickListener == null || lineSets.isEmpty() || count == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < count; i++) {
                // The strict comparison keeps the lower index on a tie. Example: slots at 10, 110,
                // 210, 310 and a tap at 170 give distances 160, 60, 40, so index 2 is chosen.
                if (Math.abs(xOf(i) - event.getX()) < Math.abs(xOf(nearest) - event.getX())) {
                    nearest = i;
                }
            }
            float[] values = lineSets.get(0).getValues();
            // With lastIndex set, a slot can lie past the first set's values, and 0 is then
            // reported; the set index is always 0.
            float value = nearest < values.length ? values[nearest] : 0f;
            entryClickListener.onEntryClick(0, nearest, value);
        }
        // Consumes every event, including the down, so the up that follows reaches this view.
        return true;
    }
}
