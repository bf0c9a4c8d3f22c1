package au.com.valrevan.mfa.view.activity

import app.mfa.push.SmsChallengeFragment

class SmsCodeFragment : SmsChallengeFragment() {

    /**
     * Works only inside ValrevanMfaChallengeActivity, since the cast fails with any other host.
     */
    override fun injectDependencies() {
        (requireActivity() as ValrevanMfaChallengeActivity).componentOrThrow.inject(this)
    }

    companion object {
        fun create(): SmsCodeFragment {
            return SmsCodeFragment()
        }
    }
}
