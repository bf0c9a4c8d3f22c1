/*
 * Stores a BaseRecoverPresenter in a RecoverPasswordBase's presenter field, without any null
 * check.
 */
package app.auth.flow;

import app.onboarding2.BaseRecoverPresenter;

public final class PresenterFieldInjector<T> {

    public static <T> void setPresenter(RecoverPasswordBase<T> instance, BaseRecoverPresenter presenter) {
        instance.presenter = presenter;
    }
}
