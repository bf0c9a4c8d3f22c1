/*
 * Draws a square, circular percentage chart: a full track ring, a progress arc and centred text
 * that switches between an unselected and a selected string when the view is clicked. init reads
 * colours and the selectable flag from styled attributes and builds the paints, and onSizeChanged
 * then sizes the arc bounds, fill radius, text size and text position that onDraw reads. update
 * and updateWithDuration store the data, then either animate the sweep or set it at once. Both
 * animators only change fields and call invalidate, so onDraw shows each frame.
 */
package au.com.valrevan.widget.charts.categories;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import biometric.TextFitting;

import res.ChannelServiceErrorHandler;
import res.WealthItemBuilder;

import fonts.TypefaceHelper;

public class CategoryChartView extends View {
    /**
     * Receives getId() of this view after each click, once the selected state has already been
     * toggled.
     */
    public interface OnChartClickedListener {
        void onChartClicked(int id);
    }

    /**
     * Field initialisers run after the View constructor and before init, so the stroke widths are
     * fixed before init builds the paints from them.
     */
    private float progressStrokeWidth = getResources().getDimension(WealthItemBuilder.categoryChartProgressStroke);
    private float trackStrokeWidth = getResources().getDimension(WealthItemBuilder.categoryChartTrackStroke);

    /**
     * Defaults used when the matching styled attribute is absent.
     */
    private int trackColor = Color.YELLOW;
    private int progressColor = Color.WHITE;
    private int unselectedTextColor = Color.BLACK;
    private int selectedTextColor = Color.WHITE;

    /**
     * Expected in 0..100; updateWithDuration skips the sweep for any other value.
     */
    private float percentage;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint selectedFillPaint;
    private Paint selectedTextPaint;
    private Paint unselectedTextPaint;
    private RectF trackBounds;
    private RectF fillBounds;
    private RectF progressBounds;
    private int size;

    /**
     * In canvas angles, measured clockwise from three o'clock, 270 is the top of the circle, so
     * the arc starts at twelve o'clock.
     */
    private float startAngle = 270;
    /**
     * Degrees, derived from percentage times 3.6: 25 gives 90.
     */
    private float sweepAngle = 0;
    /**
     * Radius of the selected fill circle; the selection animation grows it from 0 to baseRadius.
     */
    private float circleRadius;
    private float baseRadius;

    private String selectedText;
    private String unselectedText;

    private int textX;
    private int textY;

    private boolean loadWithAnimation = true;

    /**
     * Replaced on every update call and may be null, which the click handler checks.
     */
    private OnChartClickedListener listener;

    public CategoryChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void applyTypeface(Paint paint) {
        TypefaceHelper.applyTypeface(getContext(), paint, 6);
    }

    private void init(Context context, AttributeSet attrs) {
        //need to enable for canvas
        this.setWillNotDraw(false);

        TypedArray array = context.obtainStyledAttributes(attrs,
                ChannelServiceErrorHandler.categoryChartAttrs);

        trackColor = array.getColor(ChannelServiceErrorHandler.categoryChartTrackColor,
                trackColor);
        progressColor = array.getColor(ChannelServiceErrorHandler.categoryChartProgressColor,
                progressColor);
        unselectedTextColor = array.getColor(ChannelServiceErrorHandler.categoryChartUnselectedTextColor,
                unselectedTextColor);
        selectedTextColor = array.getColor(ChannelServiceErrorHandler.categoryChartSelectedTextColor,
                selectedTextColor);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackBounds = new RectF();

        selectedFillPaint = new Paint();
        selectedFillPaint.setAntiAlias(true);
        selectedFillPaint.setColor(progressColor);
        selectedFillPaint.setStyle(Paint.Style.FILL);
        // Alpha 0 keeps the fill circle invisible until setAnimateSelection raises it.
        selectedFillPaint.setAlpha(0);
        fillBounds = new RectF();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressBounds = new RectF();

        unselectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

        unselectedTextPaint.setColor(unselectedTextColor);
        unselectedTextPaint.setTextAlign(Paint.Align.CENTER);
        applyTypeface(unselectedTextPaint);

        selectedTextPaint.setColor(selectedTextColor);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        applyTypeface(selectedTextPaint);

        // The chart starts unselected, so onDraw shows the unselected text.
        setSelected(false);

        // Selectable unless the attribute says otherwise, which installs the click toggle.
        setSelectable(array.getBoolean(ChannelServiceErrorHandler.categoryChartSelectable, true));

        array.recycle();
    }

    private String getSelectedText() {
        return selectedText;
    }

    private String getUnselectedText() {
        return unselectedText;
    }

    /**
     * Seeks 0 to 1 over 700 ms, slowing towards the end.
     */
    private void startSelectionAnimation() {
        // Each animation frame passes the seek to setAnimateSelection.
        ValueAnimator selectionAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        selectionAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAnimateSelection((Float) animation.getAnimatedValue());
            }
        });
        selectionAnim.setDuration(700);
        selectionAnim.setInterpolator(new DecelerateInterpolator());
        selectionAnim.start();
    }

    private void startSweepAnimation(long duration) {
        // Animates the raw percentage, not degrees; setSweepAngle converts each value, and the
        // sweep starts 100 ms late.
        ValueAnimator sweepAnim = ValueAnimator.ofFloat(0.0f, percentage);
        sweepAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSweepAngle((Float) animation.getAnimatedValue());
            }
        });
        sweepAnim.setDuration(duration);
        sweepAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        sweepAnim.setStartDelay(100);
        sweepAnim.start();
    }

    @SuppressWarnings ("UnusedDeclaration")
    private void setAnimateSelection(float animationSeek) {
        // Seek 0.5 with baseRadius 90 gives radius 45 and alpha (int) 127.5 = 127 for both fill
        // and text.
        circleRadius = baseRadius * animationSeek;
        selectedFillPaint.setAlpha((int) (animationSeek * 255.0f));
        selectedTextPaint.setAlpha((int) (animationSeek * 255.0f));
        invalidate();
    }

    @SuppressWarnings ("UnusedDeclaration")
    private void setSweepAngle(float sweepAngle) {
        // Converts a percentage to degrees: 50 gives 180.
        this.sweepAngle = (sweepAngle * 360.0f / 100);
        invalidate();
    }

    /*
    * Reset the start and sweep angle to their initial values
    */
    public void resetAngles() {
        startAngle = 270;
        sweepAngle = 0;
    }

    /**
     * Updates the chart.
     *
     * @param percentage     : percentage of the load chart
     * @param percentageText : text shown when not selected
     * @param selectedText   : text revealed upon selection
     * @param startAngle     : the starting angle upon each load
     * @param isSelected     : set the selection state
     * @param duration       : duration of the sweep animation
     */
    public void updateWithDuration(float percentage, String percentageText, String selectedText, float startAngle, boolean isSelected, long duration, OnChartClickedListener listener) {
        // Resetting first makes the caller's startAngle an offset from the top, not a running
        // total: an offset of 45 gives 315 on every call.
        resetAngles();
        this.percentage = percentage;
        this.selectedText = selectedText;
        unselectedText = percentageText;
        setSelected(isSelected);
        this.startAngle += startAngle;
        this.listener = listener;
        // Out-of-range or NaN input returns after the texts, selection and listener are stored,
        // leaving sweepAngle at the 0 set by resetAngles.
        if (!(percentage <= 100 && percentage >= 0)) {
            return;
        }

        // The selection animation runs alongside the sweep only when the chart is loaded as
        // selected.
        if (loadWithAnimation) {
            startSweepAnimation(duration);
            if (isSelected()) {
                startSelectionAnimation();
            }
        } else {
            // Without animation the sweep is set directly: 75 gives 270 degrees.
            this.sweepAngle = (percentage * 360.0f / 100);
            invalidate();
        }
    }

    /**
     * Updates the chart.
     *
     * @param percentage     : percentage of the load chart
     * @param percentageText : text shown when not selected
     * @param selectedText   : text revealed upon selection
     * @param startAngle     : the starting angle upon each load
     * @param isSelected     : set the selection state
     */

    public void update(float percentage, String percentageText, String selectedText, float startAngle, boolean isSelected, OnChartClickedListener listener) {
        // Uses the same 700 ms as the selection animation.
        updateWithDuration(percentage, percentageText, selectedText, startAngle, isSelected, 700, listener);
    }

    public int getProgressColor() {
        return progressColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw the outer layer
        canvas.drawArc(trackBounds, 0, 360, false, trackPaint);
        // Drawn after the track, so the arc paints over the ring.
        canvas.drawArc(progressBounds, startAngle, sweepAngle, false, progressPaint);

        if (isSelected()) {
            // Centred at size / 2 using integer division, with the radius animated by
            // setAnimateSelection.
            canvas.drawCircle(size / 2, size / 2, circleRadius, selectedFillPaint);
            String selected = getSelectedText();
            // Null text draws as an empty string.
            canvas.drawText(selected != null ? selected : "", textX, textY, selectedTextPaint);
        } else {
            String text = getUnselectedText();
            canvas.drawText(text != null ? text : "", textX, textY, unselectedTextPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both sides take the smaller size whatever the spec modes, so the view is always square.
        int minSize = Math.min(widthSize, heightSize);
        int desiredAspect = minSize;
        setMeasuredDimension(desiredAspect, desiredAspect);

    }

    @SuppressLint("NewApi")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h);
        // Half the progress stroke width; insetting by it keeps the stroke inside the view: stroke
        // 8 and size 200 give bounds 4 to 196.
        float offset = (progressStrokeWidth / 2.0f);
        trackBounds.set(offset, offset, size - offset, size - offset);
        fillBounds.set(offset, offset, size - offset, size - offset);

        // Leaves room inside the ring for the fill circle: size 200 and offset 4 give (200 - 20) /
        // 2 = 90.
        baseRadius = (Math.min(size - 5 * offset, size - 5 * offset)) / 2;
        // A chart selected without animation shows the full circle; the selection animation then
        // restarts it from 0.
        circleRadius = baseRadius;
        this.size = size;
        progressBounds.set(offset, offset, size - offset, size - offset);
        // The value TextFitting.fitTextSize returns for the sample string, the view width and the
        // maximum-size dimension becomes the text size; each paint gets its own sample string.
        float textWidth = TextFitting.fitTextSize("$999.99", selectedTextPaint, w, getResources().getDimensionPixelSize(WealthItemBuilder.categoryChartMaxTextSize));
        selectedTextPaint.setTextSize(textWidth);

        float unselectedTextWidth = TextFitting.fitTextSize("100%", unselectedTextPaint, w, getResources().getDimensionPixelSize(WealthItemBuilder.categoryChartMaxTextSize));
        unselectedTextPaint.setTextSize(unselectedTextWidth);

        // Ascent is negative and descent positive, so h2 is usually negative: h 200, ascent -30,
        // descent 8 give h2 -22 and a baseline at 111, centring the text vertically. Both texts
        // share the selected paint's metrics.
        int h2 = (int) (selectedTextPaint.descent() + selectedTextPaint.ascent());

        // Both text paints use CENTER alignment, so the half width centres the text horizontally.
        textX = w / 2;
        textY = (h - h2) / 2;
    }

    /**
     * Read only by later update calls.
     */
    public void setLoadWithAnimation(boolean loadWithAnimation) {
        this.loadWithAnimation = loadWithAnimation;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        // Paint.setColor also replaces alpha with the colour's own alpha, so the fill paint's
        // earlier alpha is overwritten.
        progressPaint.setColor(progressColor);
        selectedFillPaint.setColor(progressColor);
    }

    public void setSelectable(boolean selectable) {
        if (selectable) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting animates the fill in, while deselecting just switches state and
                    // the next draw shows the unselected text.
                    if (!v.isSelected()) {
                        setSelected(true);
                        startSelectionAnimation();
                    } else {
                        setSelected(false);
                    }
                    if (listener != null) {
                        listener.onChartClicked(getId());
                    }
                }
            });
        } else {
            // Removes the click handling.
            setOnClickListener(null);
        }
    }
}
