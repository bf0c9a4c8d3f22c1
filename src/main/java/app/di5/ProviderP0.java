package app.di5;

import dagger.internal.Preconditions;
import reactive.subject.a_2;

import javax.inject.Provider;

/**
 * Works like ProviderE0 but reads the subject from NtbApplicationModule. Each get() asks the
 * module again.
 */
public final class ProviderP0 implements Provider<a_2<String>> {
	private final NtbApplicationModule module;
	
	public ProviderP0(NtbApplicationModule module) {
		this.module = module;
	}

    public static ProviderP0 create(NtbApplicationModule module) {
		return new ProviderP0(module);
	}

    public static a_2<String> provideStringProvider(NtbApplicationModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationIdSubject());
	}

	@Override public a_2<String> get() {
		return provideStringProvider(module);
	}
	
}
