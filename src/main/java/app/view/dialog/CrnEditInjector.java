/*
 * Sets the CRN presenter field on a CrnEditDialogFragment directly; it must run before the
 * fragment uses that presenter.
 */
package app.view.dialog;

import app.payment.template.PaymentViewPresenter;
import au.com.valrevan.payment.view.fragment.CrnEditDialogFragment;

public final class CrnEditInjector {

    public static void injectPresenter(CrnEditDialogFragment instance, PaymentViewPresenter presenter) {
        instance.mCrnEditPresenter = presenter;
    }

}
