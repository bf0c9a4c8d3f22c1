package ui.cdr.disclosure;

import au.com.valrevan.banking.securitysettings.cdr.stopSharing.view.activity.CdrSharingDisclosureUpdateActivity;

import app.consent.presenter.ConsentPresenter;

import com.squareup.picasso.Picasso;

/**
 * Class to inject dependency on inject methods.
 */
public final class CdrDisclosureSetters {
    /**
     * Stores the Picasso in the activity's picasso field.
     */
    public static void injectPicasso(CdrSharingDisclosureUpdateActivity activity, Picasso picasso) {
        activity.picasso = picasso;
    }

    /**
     * Sets the activity's presenter.
     */
    public static void injectPresenter(CdrSharingDisclosureUpdateActivity activity, ConsentPresenter presenter) {
        activity.presenter = presenter;
    }
}
