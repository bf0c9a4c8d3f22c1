/*
 * Stores a DetailsPresenter in a RecoverMacBase's presenter field, without any null check.
 */
package app.auth.flow;

import app.onboarding2.DetailsPresenter;

public final class TypedFieldInjector<T> {

    public static <T> void setPresenter(RecoverMacBase<T> instance, DetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
