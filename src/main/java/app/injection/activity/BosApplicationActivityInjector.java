package app.injection.activity;

import app.bos.BosSettings;
import app.core.NtbTokenManager;

import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity;

/**
 * Plain static setters that write straight into BosApplicationActivity fields, with no null
 * checks.
 */
public final class BosApplicationActivityInjector {
    public static void injectBosSettings(BosApplicationActivity bosApplicationActivity, BosSettings bosSettings) {
        // BosSettings is stored in the field named presenter2.
        bosApplicationActivity.presenter2 = bosSettings;
    }

    /**
     * The method name, parameter type and target field all differ; the token manager lands in
     * ntbSessionManager.
     */
    public static void injectBosHelper(BosApplicationActivity bosApplicationActivity, NtbTokenManager ntbTokenManager) {
        bosApplicationActivity.ntbSessionManager = ntbTokenManager;
    }

}
