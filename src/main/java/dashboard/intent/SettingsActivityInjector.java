/*
 * Two independent field setters for SettingsActivity: one stores the SettingsPresenter2 in
 * mSettingsPresenter, the other the IntentFactory in mBankingAppNavigator; each may be called
 * alone, and neither checks for null.
 */
package dashboard.intent;

import au.com.valrevan.banking.settings.view.activity.SettingsActivity;

import app.navigation.IntentFactory;

import account.settings.SettingsPresenter2;

public final class SettingsActivityInjector {
  public static void injectSecondarySettings(SettingsActivity instance, SettingsPresenter2 secondarySettings) {
    instance.mSettingsPresenter = secondarySettings;
  }

  public static void injectMainSettings(SettingsActivity instance, IntentFactory intentFactory) {
    instance.mBankingAppNavigator = intentFactory;
  }
}
