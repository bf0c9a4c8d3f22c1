/*
 * One static setter writes the given presenter into a WhatsNewDarkModeBackground's presenter
 * field, replacing whatever it held.
 */
package whatsnew.widget;

import au.com.valrevan.whatsnew.view.widget.WhatsNewDarkModeBackground;
import whatsnew.presenter.WidgetPresenterBase;

public final class WhatsNewDarkModeBackgroundInjector {
    public static void injectPresenter(WhatsNewDarkModeBackground instance, WidgetPresenterBase presenter) {
        instance.presenter = presenter;
    }
}
