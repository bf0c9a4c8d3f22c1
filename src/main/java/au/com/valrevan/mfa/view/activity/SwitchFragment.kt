package au.com.valrevan.mfa.view.activity

import app.mfa.push.MfaMethodsFragment

class SwitchFragment : MfaMethodsFragment() {

    /**
     * Works only inside ValrevanMfaChallengeActivity, since the cast fails with any other host.
     */
    override fun injectDependencies() {
        (requireActivity() as ValrevanMfaChallengeActivity).componentOrThrow.inject(this)
    }

    companion object {
        fun create(): SwitchFragment {
            return SwitchFragment()
        }
    }

}
