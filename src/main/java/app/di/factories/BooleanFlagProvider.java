package app.di.factories;

import reactive.subject.a_2;

import javax.inject.Provider;

/**
 * Supplies the a_2<Boolean> returned by ApiModule.provideSslExceptionSubject and needs no other
 * dependency.
 */
public final class BooleanFlagProvider implements Provider<a_2<Boolean>> {

    public BooleanFlagProvider(ApiModule component) {
        this.component = component;
    }

    private final ApiModule component;

    public static BooleanFlagProvider create(ApiModule component) {
        return new BooleanFlagProvider(component);
    }

    public static a_2<Boolean> provideBooleanFlag(ApiModule component) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideSslExceptionSubject());
    }

    @Override
    public a_2<Boolean> get() {
        return provideBooleanFlag(component);
    }
}
