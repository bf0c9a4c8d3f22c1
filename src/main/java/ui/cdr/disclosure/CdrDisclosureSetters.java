package ui.cdr.disclosure;

import au.com.valrevan.banking.securitysettings.cdr.stopSharing.view.activity.CdrSharingDisclosureUpdateActivity;

import app.consent.presenter.ConsentPresenter;

import com.squareup.picasso.Picasso;

/**
 * Class to inject dependency on inject methods.
 */
public final class CdrDisclosureSetters {
    /**
     * Despite the method name, this stores the Picasso in the activity's picasso field.
     */
    public static void injectPresenter(CdrSharingDisclosureUpdateActivity activity, Picasso helper) {
        activity.picasso = helper;
    }

    /**
     * Despite the method name, this sets the activity's presenter.
     */
    public static void injectHelper(CdrSharingDisclosureUpdateActivity activity, ConsentPresenter presenter) {
        activity.presenter = presenter;
    }
}
