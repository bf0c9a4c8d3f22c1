/*
 * Writes the given ContactUsPresenter straight into ContactUsActivity's presenter field, with no
 * null check.
 */
package injection;

import au.com.valrevan.banking.contactus.view.activity.ContactUsActivity;
import contactus.ContactUsPresenter;

public final class PresenterInjector {
    public static void inject(ContactUsActivity instance, ContactUsPresenter presenter) {
        instance.presenter = presenter;
    }
}
