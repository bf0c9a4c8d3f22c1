package app.scroll;

/**
 * The scrolling calls shared by the platform-level scrollers; each subclass forwards them to the
 * scroller its API level offers.
 */
public abstract class ScrollerBase {

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
                               int minX, int maxX, int minY, int maxY,
                               int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
