package mfa.injection;

import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity;
import app.core.NtbTokenManager;

/**
 * The field is in another package, so it must stay public. The token manager is stored in
 * ntbSessionManager.
 */
public final class MfaChallengeInjector {
  public static void injectNtbSessionManager(ValrevanMfaChallengeActivity instance,
      NtbTokenManager ntbTokenManager) {
    instance.ntbSessionManager = ntbTokenManager;
  }
}
