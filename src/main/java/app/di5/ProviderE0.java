package app.di5;

import dagger.internal.Preconditions;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies the BehaviorSubject<String> from NtbApplicationIdModule. Each get() asks the module again, because
 * this class caches nothing.
 */
public final class ProviderE0 implements Provider<BehaviorSubject<String>> {
	private final NtbApplicationIdModule module;
	
	public ProviderE0(NtbApplicationIdModule module) {
		this.module = module;
	}

    public static ProviderE0 create(NtbApplicationIdModule module) {
		return new ProviderE0(module);
	}

    public static BehaviorSubject<String> provideStringProvider(NtbApplicationIdModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationIdSubject());
	}

	@Override public BehaviorSubject<String> get() {
		return provideStringProvider(module);
	}
	
}
