/*
 * Writes a LikePresenterBase into a LikeQuestionFragment's presenter field without a null check.
 */
package app.feedback.status;

import app.feedback.presenter.LikePresenterBase;

public final class CardFieldInjector {
    public static void injectField(LikeQuestionFragment instance, LikePresenterBase likePresenter) {
        instance.presenter = likePresenter;
    }
}
