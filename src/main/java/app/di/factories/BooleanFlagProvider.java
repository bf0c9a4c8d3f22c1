/*
 * Adapts ApiModule.provideSslExceptionSubject to javax.inject.Provider. get() forwards to the
 * static provideBooleanFlag, which throws NullPointerException if the module returns null. Only
 * the module is held, so each get() asks the module again.
 */
package app.di.factories;

import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies the BehaviorSubject<Boolean> returned by ApiModule.provideSslExceptionSubject and needs no other
 * dependency.
 */
public final class BooleanFlagProvider implements Provider<BehaviorSubject<Boolean>> {

    public BooleanFlagProvider(ApiModule module) {
        this.module = module;
    }

    private final ApiModule module;

    public static BooleanFlagProvider create(ApiModule module) {
        return new BooleanFlagProvider(module);
    }

    public static BehaviorSubject<Boolean> provideBooleanFlag(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSslExceptionSubject());
    }

    @Override
    public BehaviorSubject<Boolean> get() {
        return provideBooleanFlag(module);
    }
}
