package app.di5;

import dagger.internal.Preconditions;
import reactive.subject.a_2;

import javax.inject.Provider;

/**
 * Supplies the a_2<String> from NtbApplicationIdModule. Each get() asks the module again, because
 * this class caches nothing.
 */
public final class ProviderE0 implements Provider<a_2<String>> {
	private final NtbApplicationIdModule module;
	
	public ProviderE0(NtbApplicationIdModule module) {
		this.module = module;
	}

    public static ProviderE0 create(NtbApplicationIdModule module) {
		return new ProviderE0(module);
	}

    public static a_2<String> provideStringProvider(NtbApplicationIdModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationIdSubject());
	}

	@Override public a_2<String> get() {
		return provideStringProvider(module);
	}
	
}
