/*
 * One static setter writes the given compat presenter into a WhatsNewDarkModeForeground's
 * presenter field, replacing whatever it held.
 */
package whatsnew.widget;

import au.com.valrevan.whatsnew.view.widget.WhatsNewDarkModeForeground;
import whatsnew.presenter.WidgetPresenterBaseCompat;

public final class WhatsNewDarkModeForegroundInjector {
    public static void injectPresenter(WhatsNewDarkModeForeground instance, WidgetPresenterBaseCompat presenter) {
        instance.presenter = presenter;
    }
}
