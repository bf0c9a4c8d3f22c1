/*
 * Assigns an AbstractReferencePresenter directly to CrnEntryFragment.crnPresenter, so that field
 * must stay reachable from this package.
 */
package accountselector;

import app.payment.confirm.AbstractReferencePresenter;

public final class CrnEntryFragmentInjector {
    public static void injectCrnPresenter(CrnEntryFragment crnEntryFragment, AbstractReferencePresenter abstractReferencePresenter) {
        crnEntryFragment.crnPresenter = abstractReferencePresenter;
    }
}
