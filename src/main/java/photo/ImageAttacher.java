/*
 * Keeps two matrices. baseMatrix fits the drawable into the padded view, zoomMatrix holds the
 * user's pinch and pan, and apply hands their product to the ImageView. Every touch goes to the
 * scale detector first, and a single-finger move then pans only while the picture is zoomed in. A
 * size change seen on layout refits the picture and resets the zoom.
 */
package photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Lets the user pinch to zoom and drag an ImageView's picture. The picture starts fitted and
 * centred in the view; update refits it after the drawable changes, cleanup detaches from the view.
 */
public class ImageAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Upper bound on the zoom matrix's scale. The lower bound is 1, the fitted size, so the user
     * cannot zoom out below the fit.
     */
    private static final float MAX_SCALE = 3f;

    private ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        // setImageMatrix is honoured only with the MATRIX scale type. Any other type makes the
        // view compute its own matrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale to 1..MAX_SCALE and then rescales the factor so
                // current times factor lands exactly on the target. For example, at 2.5 a pinch of
                // 1.5 would give 3.75, so the target is 3 and the factor becomes 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        // In the constructor the view may not be laid out yet, with a width of 0. Only the zoom
        // resets then, and onLayoutChange refits once a size arrives.
        update();
    }

    /**
     * Fits the current drawable into the view again and drops any zoom.
     */
    public void update() {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // Space available to the picture, not counting padding. Zero or less skips fitting and
        // leaves baseMatrix as the identity.
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        // Dropping the zoom here keeps the scale clamp valid, because the fitted picture
        // corresponds to scale 1.
        zoomMatrix.reset();
        apply();
    }

    /**
     * Detaches from the view; the attacher does nothing afterwards.
     */
    public void cleanup() {
        if (imageView == null) {
            return;
        }
        // After imageView is set to null, update and apply return early, so later calls do
        // nothing.
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(this);
        imageView = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees each event first, so isInProgress is current when the move case checks
        // it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the down position makes the first move's delta start from where the
                // finger landed.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs one pointer, no pinch in progress and a scale above 1. The last
                // position is updated either way, so a move after a pinch does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && currentScale() > 1f) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    apply();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // The listener consumes every event, so the view's own touch handling never receives them.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a width or height change refits. A layout that just moves the view keeps the
        // current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    /**
     * Reading the x scale alone is enough, because every postScale uses equal x and y factors and
     * translations leave scale unchanged.
     */
    private float currentScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        if (imageView == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        // The base goes first and the zoom is post-concatenated, so pinch focus points and pan
        // deltas act in view coordinates on the already fitted picture.
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
