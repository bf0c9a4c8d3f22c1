/*
 * Assigns a DislikePresenterBase to a DislikeQuestionFragment's presenter field without a null
 * check.
 */
package app.feedback.status;

import app.feedback.presenter.DislikePresenterBase;

public final class AccountFieldInjector {
    public static void injectField(DislikeQuestionFragment instance, DislikePresenterBase dislikePresenter) {
        instance.presenter = dislikePresenter;
    }
}
