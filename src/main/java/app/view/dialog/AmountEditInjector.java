/*
 * Sets the amount presenter field on an AmountEditDialogFragment directly; it must run before the
 * fragment uses that presenter.
 */
package app.view.dialog;

import app.payment.template.BaseAmountPresenter;
import au.com.valrevan.payment.view.fragment.AmountEditDialogFragment;

public final class AmountEditInjector {

    public static void injectPresenter(AmountEditDialogFragment instance, BaseAmountPresenter presenter) {
        instance.mAmountEditPresenter = presenter;
    }

}
