/*
 * Asks NtbApplicationModule.provideNtbRequestHelper for an NtbStepController, passing the io
 * scheduler, repository, BehaviorSubject<String> and token manager unchanged. It throws
 * NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package app.di5;

import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import app.core.NtbTokenManager;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory2 {
    public static NtbStepController createService(final NtbApplicationModule module, final io.reactivex.Scheduler ioScheduler, final NtbRepository ntbRepository, final reactive.subject.BehaviorSubject<String> applicationIdSubject, final NtbTokenManager ntbTokenManager) {
        return Preconditions.checkNotNullFromProvides(module.provideNtbRequestHelper(ioScheduler, ntbRepository, applicationIdSubject, ntbTokenManager));
    }
}
