/*
 * A ParallaxImageView whose height is always half its measured width, with the parallax refreshed
 * after each measure.
 */
package au.com.valrevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AspectRatioParallaxImageView extends ParallaxImageView {
    private static final float IMAGE_AR = 2f;

    public AspectRatioParallaxImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);

        // The height spec is ignored; for example a width of 1080 gives 1080 × 0.5 = 540.
        int height = (int) (width * (1/IMAGE_AR));

        setMeasuredDimension(width, height);

        // Refreshed after the new size is set, so the parallax sees the current dimensions.
        AspectRatioParallaxImageView.this.refreshParallax();

    }
}
