/*
 * Supplies the PinValidator that ChangePinModule.createPinSetupHelper returns, and throws
 * NullPointerException when that method returns null. It works either through the static
 * providePinValidator, which ChangePinComponent calls, or as a javax.inject Provider whose get()
 * asks the stored module again on every call.
 */
package app.changepin.di;

import app.common.PinValidator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<PinValidator> {

    private final ChangePinModule module;

    public ServiceFactory(ChangePinModule module) {
        this.module = module;
    }

    public static ServiceFactory create(ChangePinModule module) {
        return new ServiceFactory(module);
    }

    public static PinValidator providePinValidator(ChangePinModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.createPinSetupHelper());
    }

    @Override
    public PinValidator get() {
        return providePinValidator(module);
    }
}
