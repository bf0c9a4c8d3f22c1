/*
 * Wraps NtbApplicationModule as a javax.inject.Provider of the application-id
 * BehaviorSubject<String>. get() forwards to the static helper, which calls the module's
 * provideApplicationIdSubject().
 */
package app.di5;

import dagger.internal.Preconditions;
import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Works like NtbApplicationIdModule_ProvideApplicationIdSubjectFactory but reads the subject from NtbApplicationModule. Each get() asks the
 * module again.
 */
public final class NtbApplicationModule_ProvideApplicationIdSubjectFactory implements Provider<BehaviorSubject<String>> {
	private final NtbApplicationModule module;
	
	public NtbApplicationModule_ProvideApplicationIdSubjectFactory(NtbApplicationModule module) {
		this.module = module;
	}

    public static NtbApplicationModule_ProvideApplicationIdSubjectFactory create(NtbApplicationModule module) {
		return new NtbApplicationModule_ProvideApplicationIdSubjectFactory(module);
	}

    /**
     * Whether repeated calls share one subject depends on the module. A null from the module makes
     * checkNotNullFromProvides throw NullPointerException.
     */
    public static BehaviorSubject<String> provideApplicationIdSubject(NtbApplicationModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideApplicationIdSubject());
	}

	@Override public BehaviorSubject<String> get() {
		return provideApplicationIdSubject(module);
	}
	
}
