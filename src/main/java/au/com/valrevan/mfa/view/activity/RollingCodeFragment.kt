package au.com.valrevan.mfa.view.activity

import app.mfa.push.RollingCodeFragment as RollingCodeBaseFragment

class RollingCodeFragment : RollingCodeBaseFragment() {

    /**
     * Works only inside ValrevanMfaChallengeActivity, since the cast fails with any other host.
     */
    override fun injectDependencies() {
        (requireActivity() as ValrevanMfaChallengeActivity).componentOrThrow.inject(this)
    }

    companion object {
        fun create(): RollingCodeFragment {
            return RollingCodeFragment()
        }
    }

}
