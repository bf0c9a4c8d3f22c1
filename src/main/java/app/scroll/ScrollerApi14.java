package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

/**
 * Implementation of the Scroller from Ice Cream Sandwich (API 14).
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScrollerApi14 extends ScrollerApi9 {
    public ScrollerApi14(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // Steps the animation to the current time; returns false once it has finished.
        return scroller.computeScrollOffset();
    }
}
