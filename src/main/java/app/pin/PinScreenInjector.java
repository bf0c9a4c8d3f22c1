/*
 * Static setters that write the presenter and the cryptography manager straight into
 * PinEntryFragment's fields, one call per field, assigning each value as given.
 */
package app.pin;

import app.crypto.CryptographyManager;
import app.login.BiometricPresenterBase;

/**
 * Sets the injected fields of PinEntryFragment (the PIN screen).
 */
public final class PinScreenInjector {
    public static void setPresenter(PinEntryFragment instance, BiometricPresenterBase presenter) {
        instance.presenter = presenter;
    }

    public static void setCryptographyManager(PinEntryFragment instance, CryptographyManager cryptographyManager) {
        instance.cryptographyManager = cryptographyManager;
    }
}
