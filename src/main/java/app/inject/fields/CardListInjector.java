/*
 * Sets a GenerateQrCodeDialog's viewModelFactory to the given ViewModelFactory2 of
 * AuthenticatorViewModel, replacing any earlier value.
 */
package app.inject.fields;

import app.authenticator.AuthenticatorViewModel;
import app.util.ViewModelFactory2;

public final class CardListInjector {

    public static void injectLoader(GenerateQrCodeDialog target, ViewModelFactory2<AuthenticatorViewModel> viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
