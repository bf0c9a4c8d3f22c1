/*
 * Draws a horizontal bar on its own canvas: a background fill, a progress fill proportional to a
 * 0..1 fraction, and an optional marker at the progress edge, all clipped to a rounded rectangle.
 * The attribute constructor reads the colours and sizes first, then init() fills in missing
 * colours and sets up the paints. onLayout builds the clip path that drawBar needs, so drawing
 * relies on a layout pass having happened. The measured height is always forced to
 * progressBarHeight.
 */
package au.com.valrevan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.resources.AttrIdSets;
import app.util.ViewUtils;
import app.view.outline.RoundRectOutlineProvider;

import au.com.afg.R;

public class ValrevanSeekBar extends RelativeLayout{

	/**
	 * Set in onLayout to the view width by progressBarHeight; drawing is clipped to it.
	 */
	private final RectF bounds = new RectF();
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float progressBarHeight;

	private float radius;

	/**
	 * A rounded-rectangle path rebuilt on every layout; it is null before the first onLayout.
	 */
	private Path clipPath;

	/**
	 * A value of 0 counts as unset, and init replaces it with the default resource colour.
	 */
	private int colorBackground = 0, colorProgress = 0;

	private boolean hasMarker;

	private float progress;

	/**
	 * The marker's width in pixels, centred on the progress edge.
	 */
	private int markerRadius;

    public ValrevanSeekBar(Context context) {
        super(context);
        init();
    }

    public ValrevanSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    void configurePaint(int backgroundOrProgressColour, Paint paint) {
        paint.setColor(backgroundOrProgressColour);
        // The stroke width uses the current radius, so radius must be read before the paints are
        // configured.
        paint.setStrokeWidth(radius);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Styleable indices 0 to 4 are read by position: background colour, progress colour, marker
     * flag, bar height and corner radius, each with a resource default.
     */
    protected void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.ValrevanSeekBar);

        float defaultHeight = getResources().getDimension(R.dimen.seek_bar_height_default);
        float defaultRadius = getResources().getDimension(R.dimen.seek_bar_radius_default);

        if (a != null) {
        	colorBackground = a.getColor(0, ContextCompat.getColor(getContext(), R.color.seek_bar_background_default));
            colorProgress = a.getColor(1, ContextCompat.getColor(getContext(), R.color.seek_bar_background_asset));
            hasMarker = a.getBoolean(2, false);
            progressBarHeight = a.getDimension(3, defaultHeight);
            radius = a.getDimension(4, defaultRadius);
            a.recycle();

        } else {
            // Without a TypedArray the colours stay 0 for init to fill in, so only the sizes need
            // defaults here.
            progressBarHeight = defaultHeight;
            radius = defaultRadius;
        }
    }

    void drawBar(Canvas c) {
		c.save();

		Path outputPathWithRectangularCorners = new Path();
		outputPathWithRectangularCorners.addRect(bounds, Path.Direction.CW);
		c.clipPath(outputPathWithRectangularCorners);

		// Intersecting the plain rectangle with the rounded path trims the corners of every later
		// fill.
		c.clipPath(clipPath, Region.Op.INTERSECT);

		c.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

		// For a width of 300 and progress 0.4, the progress fill covers 120 px.
		float progressWidth = getWidth() * progress;
		c.drawRect(0, 0, progressWidth, getHeight(), progressPaint);

		if (hasMarker) {
			// This uses integer division: a markerRadius of 5 gives 2, so the marker is 4 px wide.
			final float halfWidth = markerRadius / 2;
			c.drawRect(progressWidth - halfWidth,  0, progressWidth + halfWidth, getHeight(), markerPaint);
		}

		c.restore();
	}
    
	protected void init() {
		// A layout group skips onDraw unless this flag is cleared.
		setWillNotDraw(false);
		
		if (colorProgress == 0) {
			colorProgress = ContextCompat.getColor(getContext(), R.color.seek_bar_background_asset);
		}
		
		setColorProgress(colorProgress);
		
		if (colorBackground == 0) {
			colorBackground = ContextCompat.getColor(getContext(), R.color.seek_bar_background_default);
		}
		setColorBackground(colorBackground);
		
		markerPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		markerPaint.setStyle(Paint.Style.FILL);

		markerRadius = getResources().getDimensionPixelOffset(R.dimen.seek_bar_radius_marker_default);
	}

	public boolean setProgress(float progress) {
		// Values outside 0..1 are ignored and the previous progress is kept; true is returned
		// either way.
		if (progress < 0 || progress > 1) {
			return true;
		}
		
		this.progress = progress;
		// postInvalidate lets this be called from a thread other than the UI thread.
		postInvalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBar(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The height comes from progressBarHeight, not from the laid-out height.
		bounds.set(0, 0, r - l, progressBarHeight);
		clipPath = ViewUtils.Companion.createRoundedRectPathFromRect(bounds, radius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) progressBarHeight);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setOutlineProvider(new RoundRectOutlineProvider(w, h));
	}
	
    public void setColorBackground(int colour) {
		colorBackground = colour;
		configurePaint( colour, backgroundPaint );
		invalidate();
	}
	
	public void setColorProgress( int colour ) {
		colorProgress = colour;
		configurePaint( colour, progressPaint );
		invalidate();
	}
	
	/**
	 * This only invalidates, so the bounds and the measured height change only at the next layout
	 * pass.
	 */
	public void setProgressBarHeight( int progressBarHeight ) {
		this.progressBarHeight = progressBarHeight;
		invalidate();
	}

	public void setRadius( int radius ) {
		// clipPath picks up the new radius only at the next onLayout, and the paints' stroke
		// widths change only when a colour setter runs again.
		this.radius = radius;
		invalidate();
	}

	public void setSecondaryProgressColor(int colorAccent) {
		// Takes a colour resource id and changes only the paint, so colorProgress keeps its old
		// value.
		progressPaint.setColor(ContextCompat.getColor(getContext(), colorAccent));
		postInvalidate();
	}
}
