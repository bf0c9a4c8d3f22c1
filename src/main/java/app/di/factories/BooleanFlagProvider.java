package app.di.factories;

import reactive.subject.BehaviorSubject;

import javax.inject.Provider;

/**
 * Supplies the BehaviorSubject<Boolean> returned by ApiModule.provideSslExceptionSubject and needs no other
 * dependency.
 */
public final class BooleanFlagProvider implements Provider<BehaviorSubject<Boolean>> {

    public BooleanFlagProvider(ApiModule component) {
        this.component = component;
    }

    private final ApiModule component;

    public static BooleanFlagProvider create(ApiModule component) {
        return new BooleanFlagProvider(component);
    }

    public static BehaviorSubject<Boolean> provideBooleanFlag(ApiModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideSslExceptionSubject());
    }

    @Override
    public BehaviorSubject<Boolean> get() {
        return provideBooleanFlag(component);
    }
}
