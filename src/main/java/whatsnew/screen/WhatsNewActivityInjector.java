/*
 * Static setters that write a presenter and a navigator straight into a WhatsNewActivity's fields;
 * each sets one field, so the two can be called in either order.
 */
package whatsnew.screen;

import app.navigation.IntentFactory;
import au.com.valrevan.whatsnew.view.activity.WhatsNewActivity;
import whatsnew.presenter.WhatsNewListPresenterBase;

public final class WhatsNewActivityInjector {
    public static void injectPresenter(WhatsNewActivity instance, WhatsNewListPresenterBase presenter) {
        instance.presenter = presenter;
    }

    public static void injectNavigator(WhatsNewActivity instance, IntentFactory navigator) {
        instance.navigator = navigator;
    }
}
