/*
 * Gets an NtbStepController from NtbApplicationIdModule with an IO scheduler, the application id
 * subject, the NTB repository and the token manager.
 */
package app.di5;

import app.core.NtbTokenManager;
import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class NtbApplicationIdModule_ProvideNtbStepControllerFactory {
	
	/**
	 * Builds NtbStepController through the module's provideNtbStepController, keeping the declared
	 * argument order. The result is checked with checkNotNullFromProvides.
	 */
	public static NtbStepController provideNtbStepController(NtbApplicationIdModule module, Scheduler ioScheduler,
                                                            BehaviorSubject<String> applicationIdSubject,
                                                            NtbRepository ntbRepository,
                                                            NtbTokenManager ntbTokenManager
    ) {
        // The ioScheduler is the first value passed to the module. A null return makes
        // checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideNtbStepController(ioScheduler, applicationIdSubject, ntbRepository, ntbTokenManager));
	}

}
