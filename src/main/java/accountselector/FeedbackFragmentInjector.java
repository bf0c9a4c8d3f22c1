/*
 * Puts an AbstractPayeeSelectorPresenter into FeedbackFragment.presenter by plain assignment, so
 * that field must stay visible from this package.
 */
package accountselector;

import app.payment.confirm.AbstractPayeeSelectorPresenter;

public final class FeedbackFragmentInjector {
    public static void injectPresenter(FeedbackFragment feedbackFragment, AbstractPayeeSelectorPresenter abstractPayeeSelectorPresenter) {
        feedbackFragment.presenter = abstractPayeeSelectorPresenter;
    }
}
