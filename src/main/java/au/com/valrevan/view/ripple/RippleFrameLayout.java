/*
 * A FrameLayout that draws a RippleEffect over its children. startRipple starts the effect and
 * asks for a redraw; each dispatchDraw then paints the ripple, and while it reports it is still
 * running another redraw is posted, until the effect ends.
 */
package au.com.valrevan.view.ripple;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import theme.Styleable;

import ripple.RippleEffect;
import ripple.RippleView;

public class RippleFrameLayout extends FrameLayout implements RippleView {

    private RippleEffect rippleDrawable;
    /**
     * The no-argument Handler uses the looper of the constructing thread, normally the UI thread,
     * so invalidate runs there.
     */
    private final Handler handler = new Handler();
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple(attrs);
    }

    private void initRipple(AttributeSet attrs) {

        int type;
        // The ripple type comes from the XML attributes; it defaults to 1 when the attribute is
        // absent or no TypedArray is returned.
        TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.RippleAttrs);
        if (array != null) {
            type = array.getInt(Styleable.rippleType, 1);
            array.recycle();
        } else {
            type = 1;
        }

        // Type 1 selects the first colour; any other value selects the second.
        int color = type == 1 ? 0x60ffffff : 0x60000000;
        rippleDrawable = new RippleEffect(this, color);
    }

    /**
     * Removing the pending runnable first keeps at most one redraw queued, however often this is
     * called.
     */
    private void scheduleInvalidate(long delay) {
        handler.removeCallbacks(invalidateRunnable);
        handler.postDelayed(invalidateRunnable, delay);
    }

    @Override
    public void startRipple() {
        rippleDrawable.start();
        scheduleInvalidate(0L);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the ripple is painted over them.
        super.dispatchDraw(canvas);
        // keep redrawing while the ripple is still animating
        if (rippleDrawable.draw(canvas)) {
            // 8 ms between redraws while the effect is running.
            scheduleInvalidate(8L);
        }
    }
}
