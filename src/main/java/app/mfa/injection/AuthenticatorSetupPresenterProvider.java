/*
 * Builds the authenticator-setup presenter by passing the auth app provider to the factory's
 * createAuthenticatorSetupUseCase; checkNotNullFromProvides throws NullPointerException if the
 * factory returns null.
 */
package app.mfa.injection;

import javax.inject.Provider;

import app.mfa2.AuthenticatorSetupBasePresenter;
import authenticator.AuthAppProvider;
import dagger.internal.Preconditions;

public final class AuthenticatorSetupPresenterProvider {
    public static AuthenticatorSetupBasePresenter provide(MfaChallengeFactory mfaChallengeFactory, AuthAppProvider authAppProvider) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createAuthenticatorSetupUseCase(authAppProvider));
    }
}
