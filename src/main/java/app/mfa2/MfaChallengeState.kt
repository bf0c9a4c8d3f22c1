package app.mfa2

import java.io.Serializable

/**
 * The steps of an MFA challenge screen, as MfaChallengePresenter moves through them: Landing
 * requests a challenge, then the code is sent or the Authenticator is waited on, until the activity
 * is approved, declined, locked or cancelled.
 */
sealed class MfaChallengeState : Serializable {
    class Landing : MfaChallengeState()
    class Loading : MfaChallengeState()
    class ChooseMethod : MfaChallengeState()
    class ChallengeSent : MfaChallengeState()
    class WaitingForAuthenticator : MfaChallengeState()
    object Approved : MfaChallengeState()
    class Declined : MfaChallengeState()
    class SoftLocked(val lastOtpSendTime: Long, val softlockExpiryMs: Long) : MfaChallengeState()
    class Locked : MfaChallengeState()
    class Cancelled : MfaChallengeState()
}
