/*
 * Puts the given presenter into the security question fragment's field by direct assignment; null
 * is stored as given.
 */
package app.twofa.inject;

import app.twofa.presenter.BaseSecurityQuestionPresenter;

public final class PlainFieldInjector {

    public static void injectPresenter(SecurityQuestionFragment instance, BaseSecurityQuestionPresenter presenter) {
        instance.mRegisterSecurityQuestionsPresenter = presenter;
    }
}
