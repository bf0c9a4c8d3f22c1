/*
 * Sets the EFT presenter field on an EftEditDialogFragment directly; it must run before the
 * fragment uses that presenter.
 */
package app.view.dialog;

import app.payment.template.TemplateBasePresenter;
import au.com.valrevan.payment.view.fragment.EftEditDialogFragment;

public final class EftEditInjector {

    public static void injectPresenter(EftEditDialogFragment instance, TemplateBasePresenter presenter) {
        instance.eftEditPresenter = presenter;
    }

}
