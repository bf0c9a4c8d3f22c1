/*
 * Writes a RatingPresenterBase into a RatingFragment's presenter field without a null check.
 */
package app.feedback.status;

import app.feedback.presenter.RatingPresenterBase;

public final class LoanFieldInjector {
    public static void injectField(RatingFragment instance, RatingPresenterBase likePresenter) {
        instance.presenter = likePresenter;
    }
}
