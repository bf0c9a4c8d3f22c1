package au.com.valrevan.mfa.view.activity

import app.mfa.push.PushNotificationChallengeFragment

class PushNotificationFragment : PushNotificationChallengeFragment() {

    /**
     * Works only inside ValrevanMfaChallengeActivity, since the cast fails with any other host or
     * before attach.
     */
    override fun injectDependencies() {
        (requireActivity() as ValrevanMfaChallengeActivity).componentOrThrow.inject(this)
    }

    companion object {
        fun create() : PushNotificationFragment {
            return PushNotificationFragment()
        }
    }
}
