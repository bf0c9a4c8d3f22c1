/*
 * Writes the given BaseUnlockMacPresenter into a MacUnlockActivity's presenter field, overwriting
 * it.
 */
package app.recover.ui;

import hq.BaseUnlockMacPresenter;

public final class ExtraFieldInjector {
    public static void injectPresenter(MacUnlockActivity instance, BaseUnlockMacPresenter v) {
        instance.presenter = v;
    }
}
