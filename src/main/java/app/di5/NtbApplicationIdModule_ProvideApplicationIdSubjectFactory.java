/*
 * Wraps NtbApplicationIdModule as a javax.inject.Provider of the application-id
 * BehaviorSubject<String>. Both get() and the static helper call provideApplicationIdSubject() on
 * the module.
 */
package app.di5;

import dagger.internal.Preconditions;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies the BehaviorSubject<String> from NtbApplicationIdModule. Each get() asks the module again, because
 * this class caches nothing.
 */
public final class NtbApplicationIdModule_ProvideApplicationIdSubjectFactory implements Provider<BehaviorSubject<String>> {
	private final NtbApplicationIdModule module;
	
	public NtbApplicationIdModule_ProvideApplicationIdSubjectFactory(NtbApplicationIdModule module) {
		this.module = module;
	}

    public static NtbApplicationIdModule_ProvideApplicationIdSubjectFactory create(NtbApplicationIdModule module) {
		return new NtbApplicationIdModule_ProvideApplicationIdSubjectFactory(module);
	}

    /**
     * Whether callers share one subject depends only on the module method. If the module returns
     * null, checkNotNullFromProvides throws NullPointerException.
     */
    public static BehaviorSubject<String> provideApplicationIdSubject(NtbApplicationIdModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationIdSubject());
	}

	@Override public BehaviorSubject<String> get() {
		return provideApplicationIdSubject(module);
	}
	
}
