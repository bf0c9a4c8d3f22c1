/*
 * Provider method that gets the BaseSecurityQuestionPresenter from TwoFaAnswerFactory, given only
 * the scheduler.
 */
package twofafactory;

import app.twofa.presenter.BaseSecurityQuestionPresenter;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import twofa.factory.TwoFaAnswerFactory;

/**
 * Provides the security question presenter from TwoFaAnswerFactory.
 */
public final class TwoFaSecurityQuestionFactory {
    public static BaseSecurityQuestionPresenter createPresenter(TwoFaAnswerFactory twoFaAnswerFactory, Scheduler scheduler) {
        // checkNotNullFromProvides throws on a null result.
        return Preconditions.checkNotNullFromProvides(twoFaAnswerFactory.createPresenter(scheduler));
    }
}
