package accountselector;

import app.payment.confirm.AbstractPayeePresenter;

public final class PayeeEditorFragmentInjector {
    /**
     * Writes the field directly, so payeeEditorPresenter must stay visible from this package.
     */
    public static void injectPresenter(PayeeEditorFragment payeeEditorFragment, AbstractPayeePresenter abstractPayeePresenter) {
        payeeEditorFragment.payeeEditorPresenter = abstractPayeePresenter;
    }
}
