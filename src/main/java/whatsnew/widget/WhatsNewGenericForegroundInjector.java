/*
 * One static setter writes the given presenter into a WhatsNewGenericForeground's presenter field,
 * replacing whatever it held before.
 */
package whatsnew.widget;

import au.com.valrevan.whatsnew.view.widget.WhatsNewGenericForeground;
import whatsnew.presenter.GenericForegroundPresenterBase;

public final class WhatsNewGenericForegroundInjector {
    public static void injectPresenter(WhatsNewGenericForeground instance, GenericForegroundPresenterBase presenter) {
        instance.presenter = presenter;
    }
}
