/*
 * A RobotoTextView that paints a RippleEffect in the same way as RippleFrameLayout: startRipple
 * starts it and posts an invalidate, and onDraw keeps posting one every 8 ms while the effect
 * reports it is still running.
 */
package au.com.valrevan.view.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;

import au.com.valrevan.view.robotto.RobotoTextView;

import ripple.RippleEffect;
import ripple.RippleView;

public class RippleRobotoTextView extends RobotoTextView implements RippleView {
    private RippleEffect rippleDrawable;
    private final Handler handler = new Handler();
    private Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public RippleRobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple();
    }

    private void initRipple() {
        // The ripple takes the default text colour, read once here; colours set after construction
        // do not change it.
        rippleDrawable = new RippleEffect(this, getTextColors().getDefaultColor());
    }

    private void scheduleInvalidate(long delay) {
        // Clearing the queued runnable first leaves only one pending redraw.
        this.handler.removeCallbacks(this.invalidateRunnable);
        this.handler.postDelayed(this.invalidateRunnable, delay);
    }

    @Override
    public void startRipple() {
        this.rippleDrawable.start();
        this.scheduleInvalidate(0L);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ripple is drawn before super.onDraw, so the text appears over it.
        boolean invalidate = this.rippleDrawable.draw(canvas);
        super.onDraw(canvas);
        if (invalidate) {
            this.scheduleInvalidate(8L);
        }
    }
}
