package mfa.injection;

import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity;
import app.core.NtbTokenManager;

/**
 * The field is in another package, so it must stay public. The handler is stored in
 * ntbSessionManager.
 */
public final class MfaChallengeInjector {
  public static void injectHandler(ValrevanMfaChallengeActivity instance,
      NtbTokenManager handler) {
    instance.ntbSessionManager = handler;
  }
}
