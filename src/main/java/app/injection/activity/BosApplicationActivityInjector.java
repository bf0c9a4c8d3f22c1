/*
 * Static setters that write a presenter and an NtbTokenManager straight into
 * BosApplicationActivity's presenter and ntbSessionManager fields. Those fields must be public
 * because the activity sits in another package, and null arguments are stored as given.
 */
package app.injection.activity;

import app.core.NtbTokenManager;
import app.ntb.presenter.BaseNtbApplicationPresenter;

import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity;

public final class BosApplicationActivityInjector {
    public static void injectBosSettings(BosApplicationActivity bosApplicationActivity, BaseNtbApplicationPresenter bosSettings) {
        bosApplicationActivity.presenter = bosSettings;
    }

    public static void injectBosHelper(BosApplicationActivity bosApplicationActivity, NtbTokenManager ntbTokenManager) {
        bosApplicationActivity.ntbSessionManager = ntbTokenManager;
    }

}
