/*
 * One static setter writes the given carousel presenter into a WhatsNewWallPaperForeground's
 * presenter field, replacing whatever it held.
 */
package whatsnew.widget;

import au.com.valrevan.whatsnew.view.widget.WhatsNewWallPaperForeground;
import whatsnew.presenter.WallPaperCarouselBase;

public final class WhatsNewWallPaperForegroundInjector {
    public static void injectPresenter(WhatsNewWallPaperForeground instance, WallPaperCarouselBase presenter) {
        instance.presenter = presenter;
    }
}
