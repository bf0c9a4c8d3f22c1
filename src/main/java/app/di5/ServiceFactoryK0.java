package app.di5;

import app.core.NtbTokenManager;
import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import dagger.internal.Preconditions;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryK0 {
	
	/**
	 * Builds NtbStepController through the module's provideFormatter, keeping the declared
	 * argument order. The result is checked with checkNotNullFromProvides.
	 */
	public static NtbStepController provideFormatterService(NtbApplicationIdModule module, u_2 instance,
                                                            a_2<String> context,
                                                            NtbRepository settings,
                                                            NtbTokenManager clock
    ) {
        return Preconditions.checkNotNullFromProvides(module.provideFormatter(instance, context, settings, clock));
	}

}
