package app.di5;

import dagger.internal.Preconditions;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Works like ProviderE0 but reads the subject from NtbApplicationModule. Each get() asks the
 * module again.
 */
public final class ProviderP0 implements Provider<BehaviorSubject<String>> {
	private final NtbApplicationModule module;
	
	public ProviderP0(NtbApplicationModule module) {
		this.module = module;
	}

    public static ProviderP0 create(NtbApplicationModule module) {
		return new ProviderP0(module);
	}

    public static BehaviorSubject<String> provideStringProvider(NtbApplicationModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationIdSubject());
	}

	@Override public BehaviorSubject<String> get() {
		return provideStringProvider(module);
	}
	
}
