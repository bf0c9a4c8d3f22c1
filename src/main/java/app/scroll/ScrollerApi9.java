/*
 * Adapts ScrollerBase to an OverScroller created from the given context, with every override
 * forwarding its arguments or result unchanged. Callers start motion with fling, then call
 * computeScrollOffset on each frame and read getCurrX and getCurrY until it returns false or
 * isFinished is true. forceFinished stops the motion early.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * Implementation of the Scroller from Gingerbread (API 9).
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ScrollerApi9 extends ScrollerBase {
    /**
     * Protected so that subclasses such as ScrollerApi14 reuse the same instance.
     */
    protected final OverScroller scroller;

    public ScrollerApi9(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
                      int minX, int maxX, int minY, int maxY,
                      int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX,
                minY, maxY, overX, overY);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
