package au.com.valrevan.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture, scaled to cover the view, moves slower than the view as it scrolls
 * through the window: at the top of the window the picture shows its top, at the bottom its
 * bottom.
 */
public class ParallaxImageView extends AppCompatImageView {
    private final int[] location = new int[2];
    private final Matrix parallaxMatrix = new Matrix();
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::refreshParallax;

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /**
     * Scales the picture to cover the view and shifts it by where the view stands in the window.
     */
    public void refreshParallax() {
        Drawable drawable = getDrawable();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (drawable == null || width == 0 || height == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.max((float) width / drawable.getIntrinsicWidth(),
                (float) height / drawable.getIntrinsicHeight());
        float extraHeight = drawable.getIntrinsicHeight() * scale - height;

        getLocationInWindow(location);
        int windowHeight = getRootView().getHeight();
        float range = windowHeight + height;
        float fraction = range > 0 ? Math.min(1f, Math.max(0f, (location[1] + height) / range)) : 0.5f;

        parallaxMatrix.setScale(scale, scale);
        parallaxMatrix.postTranslate((width - drawable.getIntrinsicWidth() * scale) / 2f, -extraHeight * fraction);
        setImageMatrix(parallaxMatrix);
    }
}
