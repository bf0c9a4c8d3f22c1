/*
 * Builds the ServiceErrorMapper used by the main MFA presenter: the factory's createErrorHandler
 * receives the Android context, serializer and server environment. A null result becomes a
 * NullPointerException through checkNotNullFromProvides.
 */
package app.mfa.injection;

import android.content.Context;

import javax.inject.Provider;

import app.errors.ServiceErrorMapper;
import dagger.internal.Preconditions;
import app.serialization.Serializer;
import app.core.ServerEnvironment;

public final class MfaRepositoryProvider {
    public static ServiceErrorMapper provide(MfaChallengeFactory mfaChallengeFactory, Context context, Serializer serializer, ServerEnvironment serverEnvironment) {
        return Preconditions.checkNotNullFromProvides(mfaChallengeFactory.createErrorHandler(context, serializer, serverEnvironment));
    }
}
