/*
 * One static setter writes the given presenter into a WhatsNewWallPaperBackground's presenter
 * field, replacing whatever it held before.
 */
package whatsnew.widget;

import au.com.valrevan.whatsnew.view.widget.WhatsNewWallPaperBackground;
import whatsnew.presenter.WallPaperPresenterBase;

public final class WhatsNewWallPaperBackgroundInjector {
    public static void injectPresenter(WhatsNewWallPaperBackground instance, WallPaperPresenterBase presenter) {
        instance.presenter = presenter;
    }
}
