package app.di5;

import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import app.core.NtbTokenManager;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory2 implements Provider {
    /**
     * Passes its arguments to the module in the order received: IO scheduler, repository, id
     * subject, token manager.
     */
    public static NtbStepController createService(final NtbApplicationModule module, final p00.u_2 ioScheduler, final NtbRepository ntbRepository, final q10.a_2<String> applicationIdSubject, final NtbTokenManager ntbTokenManager) {
        return Preconditions.checkNotNullFromProvides(module.provideNtbRequestHelper(ioScheduler, ntbRepository, applicationIdSubject, ntbTokenManager));
    }
}
